/*
 * Supplies the two pages of a ViewPager2: page 0 is the bank-in slip status fragment and page 1
 * the history fragment. Because getItemCount fixes the count at two, ViewPager2 requests only
 * positions 0 and 1. Any other position throws Resources.NotFoundException with a user-facing
 * message.
 */
package adapters;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.callbacks.BankInSlipHistoryFragment;
import app.ui.callbacks.BankInSlipStatusFragment;

public class StatementPagerAdapter extends FragmentStateAdapter {
    public StatementPagerAdapter(@NonNull final FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(final int position) {
        switch (position) {
            case 0:
                return new BankInSlipStatusFragment();
            case 1:
                return new BankInSlipHistoryFragment();
            default:
                throw new Resources.NotFoundException("An error occurred while loading data. " +
                                                              "Please try again later.");
        }
    }
}
