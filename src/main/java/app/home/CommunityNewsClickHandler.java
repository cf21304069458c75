/*
 * Click callback for the home screen that opens the community news screen when a view is tapped.
 * It uses the fragment's context at the moment of the click, and the tap does nothing when that
 * context is null.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CommunityNewsClickHandler extends Lambda implements Function1 {

    public final HomeFragment this$0;

    /**
     * Arity 1 matches the single View argument. The fragment is kept so its context is read at
     * click time rather than captured early.
     */
    public CommunityNewsClickHandler(HomeFragment homeFragment) {
        super(1);
        this.this$0 = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Context context = this.this$0.getContext();
        if (context != null) {
            context.startActivity(new Intent(context, CommunityNewsActivity.class));
        }
        return Unit.INSTANCE;
    }
}
