package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsActivity;

/**
 * Opens CommunityNewsActivity with no extras.
 */
public final class CommunityNewsClickHandler extends xa.i_2 implements wa.l {

    public final HomeFragment this$0;

    public CommunityNewsClickHandler(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Object k(Object obj) {
        q5.f_2.m((View) obj, "it");
        Context context = this.this$0.m();
        // A click while no Context is available is ignored rather than crashing.
        if (context != null) {
            context.startActivity(new Intent(context, CommunityNewsActivity.class));
        }
        return na.k_2.a;
    }
}
