/*
 * Click callback for the news banner that opens the promo list screen. It passes its own fixed
 * section string and the title of the banner captured at construction, and does nothing when the
 * fragment is detached.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.data.model.GetBannersResponse;
import com.lordetor.klik.ui.view.PromoListActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NewsBannerClickHandler extends Lambda implements Function1 {

    public final GetBannersResponse $it;
    public final HomeFragment this$0;

    /**
     * The fragment is held to read its context at click time, and the banner is held for its
     * title.
     */
    public NewsBannerClickHandler(HomeFragment homeFragment, GetBannersResponse getBannersResponse) {
        super(1);
        this.this$0 = homeFragment;
        this.$it = getBannersResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // A null context means the fragment is no longer attached, so the click returns without
        // starting anything instead of throwing.
        Context context = this.this$0.getContext();
        if (context != null) {
            GetBannersResponse getBannersResponse = this.$it;
            Intent intent = new Intent(context, PromoListActivity.class);
            intent.putExtra("INTENT_FEATURED_PROMO_URL", "News-Update-2");
            intent.putExtra("INTENT_FEATURED_TITLE", getBannersResponse.getTitle());
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
