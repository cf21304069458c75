package app.home;

import android.os.SystemClock;
import android.view.View;

import category.CategorySeeMoreFragment;
import com.lordetor.klik.data.model.GetCategoryResponse;

import java.util.List;

/**
 * Opens the category see-more sheet on tap. The throttle holder comes in from outside, so
 * listeners that share it also share the one-second window.
 */
public final class CategorySeeMoreClickListener extends xa.i_2 implements wa.l {
    public final List<GetCategoryResponse.Category> categories;
    public final xa.n_2 throttle;
    public final HomeFragment homeFragment;

    @Override
    public final Object k(Object obj) {
        q5.f_2.m((View) obj, "it");
        // Ignore taps that come within a second of the last handled one.
        if (SystemClock.elapsedRealtime() - this.throttle.q >= 1000) {
            // elapsedRealtime is monotonic, so changes to the wall clock cannot open or block the
            // window.
            this.throttle.q = SystemClock.elapsedRealtime();
            CategorySeeMoreFragment categorySeeMoreFragment = new CategorySeeMoreFragment(this.categories);
            categorySeeMoreFragment.p0(this.homeFragment.r(), categorySeeMoreFragment.N);
            this.homeFragment.getRepository().logEvent("Category", "Tap", "Seemore", "MarketPlace");
        }
        return na.k_2.a;
    }

    public CategorySeeMoreClickListener(xa.n_2 longRef, List<GetCategoryResponse.Category> list, HomeFragment homeFragment) {
        super(1);
        this.throttle = longRef;
        this.categories = list;
        this.homeFragment = homeFragment;
    }
}
