/*
 * Handles a tap on the category "see more" control on the home screen. It first checks the shared
 * timestamp, and only when at least one second has passed does it open a CategorySeeMoreFragment
 * over the given categories and log a Category/Tap/Seemore event. The LongRef throttle is passed
 * in by the caller, so listeners built with the same LongRef share one throttle window.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.os.SystemClock;
import android.view.View;

import category.CategorySeeMoreFragment;
import com.lordetor.klik.data.model.GetCategoryResponse;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CategorySeeMoreClickListener extends Lambda implements Function1 {
    public final List<GetCategoryResponse.Category> categories;
    /**
     * Holds the elapsedRealtime value of the last accepted tap; it is overwritten only when a tap
     * passes the check.
     */
    public final Ref.LongRef throttle;
    public final HomeFragment homeFragment;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Ignore taps that come within a second of the last handled one.
        if (SystemClock.elapsedRealtime() - this.throttle.element >= 1000) {
            // The new time is stored before the dialog is shown, so a tap at 5999 after one
            // accepted at 5000 gives 999 < 1000 and is dropped.
            this.throttle.element = SystemClock.elapsedRealtime();
            CategorySeeMoreFragment categorySeeMoreFragment = new CategorySeeMoreFragment(this.categories);
            categorySeeMoreFragment.show(this.homeFragment.getChildFragmentManager(), categorySeeMoreFragment.getTag());
            this.homeFragment.getRepository().logEvent("Category", "Tap", "Seemore", "MarketPlace");
        }
        return Unit.INSTANCE;
    }

    public CategorySeeMoreClickListener(Ref.LongRef longRef, List<GetCategoryResponse.Category> list, HomeFragment homeFragment) {
        super(1);
        this.throttle = longRef;
        this.categories = list;
        this.homeFragment = homeFragment;
    }
}
