package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The tab titles of the paged screens: the statement's one page, the visitors' active and recent pages, the bank-in
 * slips' in-progress and history pages.
 */
public enum TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    INSTANCE("Statement"),
    VISITOR("Active", "Recent"),
    BANK_IN_SLIP("In Progress", "History");

    private final String[] titles;

    TabTitleStrategy(String... titles) {
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }
}
