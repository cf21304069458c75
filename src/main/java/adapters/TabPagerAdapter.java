/*
 * Feeds a ViewPager2 with fragments chosen by a tab type fixed at construction. Type 0 gives a
 * single statement page, and every other type gives two pages: active visitors, then recent
 * visitors. createFragment builds a new fragment on each call and throws
 * Resources.NotFoundException for a position past the page count.
 */
package adapters;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.callbacks.StatementFragment;
import app.ui.callbacks.VisitorActiveFragment;
import app.ui.callbacks.VisitorRecentFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public final int tabType;

    public TabPagerAdapter(FragmentActivity activity, int tabType) {
        super(activity);
        this.tabType = tabType;
    }

    @Override
    public int getItemCount() {
        int total;

        // Only 0 is special-cased: tabType 0 gives 1 page, while 1, 2 or -1 all give 2.
        switch (tabType) {
            case 0:
                total = 1;
                break;
            default:
                total = 2;
        }

        return total;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (tabType) {
            case 0:
                switch (position) {
                    case 0:
                        return new StatementFragment();
                    default:
                        // ViewPager2 asks only for positions below getItemCount, so this is
                        // reached only by a direct call with an out-of-range position, for example
                        // 1 when tabType is 0.
                        throw new Resources.NotFoundException("An error occurred while loading data. Please try again later.");
                }
            default:
                switch (position) {
                    case 0:
                        return new VisitorActiveFragment();
                    case 1:
                        return new VisitorRecentFragment();
                    default:
                        // For the two-page types, any position from 2 upward lands here.
                        throw new Resources.NotFoundException("An error occurred while loading data. Please try again later.");
                }

        }
    }

}
