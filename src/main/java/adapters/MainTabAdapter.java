/*
 * Supplies the home, messages and account tabs to a ViewPager2 from a fixed array of TabItem
 * records, each pairing a fragment with an icon resource and a label. The page count is the array
 * length. createFragment returns the fragment already stored at a position rather than building a
 * new one. TabItem is a value holder whose equality and hash cover all three fields.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lordetor.klik.android.R;

import app.home.HomeFragment;
import app.home.ProfileFragment;
import app.ui.callbacks.MessageFragment;

import java.util.Objects;

public final class MainTabAdapter extends FragmentStateAdapter {

    /**
     * The fragments are constructed together with the adapter, one per tab, in display order.
     */
    public final TabItem[] tabs = {
            new TabItem(
                    new HomeFragment(),
                    R.drawable.ic_tab_home,
                    "Home"
            ),
            new TabItem(
                    new MessageFragment(),
                    R.drawable.ic_tab_msg,
                    "Messages"
            ),
            new TabItem(
                    new ProfileFragment(),
                    R.drawable.ic_tab_profile,
                    "Account"
            )};

    public MainTabAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return tabs.length;
    }

    @Override
    public Fragment createFragment(int position) {
        // Indexes the array directly, so a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return tabs[position].fragment;
    }

    public static final class TabItem {
        public final Fragment fragment;
        public final int iconSrc;
        public final String text;

        public TabItem(Fragment fragment, int iconSrc, String text) {
            this.fragment = fragment;
            this.iconSrc = iconSrc;
            this.text = text;
        }

        @NonNull
        @Override
        public String toString() {
            return "TabProperty(fragment=" + fragment + ", iconSrc=" + iconSrc + ", text=" + text + ')';
        }

        /**
         * A reference match returns true first; otherwise the fragment is compared with
         * Objects.equals, then the icon id, then the text.
         */
        @Override public boolean equals(Object o) {
            if (this != o) {
                if (!(o instanceof TabItem)) {
                    return false;
                } else {
                    TabItem other = (TabItem) o;
                    if (!Objects.equals(fragment, other.fragment)) {
                        return false;
                    } else if (iconSrc != other.iconSrc) {
                        return false;
                    } else return Objects.equals(text, other.text);
                }
            } else {
                return true;
            }
        }

        @Override public int hashCode() {
            // Computes (fragment hash * 31 + icon) * 31 + text hash; for example, hashes 1, 2 and
            // 3 give (31 + 2) * 31 + 3 = 1026. A null fragment or text throws NullPointerException
            // here.
            return ((fragment.hashCode() * 31 + Integer.hashCode(iconSrc)) * 31) + text.hashCode();
        }
    }
}
