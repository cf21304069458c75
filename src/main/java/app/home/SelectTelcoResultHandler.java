/*
 * Bound reference to SelectTelcoActivity.onSelectTelco. Given the chosen product, it opens either
 * the prepaid top-up screen or the bill payment screen according to the activity's payment type,
 * and passes the product as an extra.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.lordetor.klik.data.model.GetToopProductsResponse;
import com.lordetor.klik.ui.view.BillPaymentActivity;
import com.lordetor.klik.ui.view.PrepaidTopupActivity;
import com.lordetor.klik.ui.view.SelectTelcoActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SelectTelcoResultHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1, with the activity as the bound receiver, plus the referenced method's name and JVM
     * signature.
     */
    public SelectTelcoResultHandler(Object obj) {
        super(1, obj, SelectTelcoActivity.class, "onSelectTelco", "onSelectTelco(Lcom/lordetor/klik/data/model/GetToopProductsResponse;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        GetToopProductsResponse p0 = (GetToopProductsResponse) obj;
        Intent intent;
        Intrinsics.checkNotNullParameter(p0, "p0");
        SelectTelcoActivity activity = (SelectTelcoActivity) this.receiver;
        SelectTelcoActivity.Payment payment = activity.paymentType;
        // A missing payment object counts as type 0. Otherwise the type picks an entry of the
        // mapping array one below it; for example, type 1 reads mapping[0].
        int i = payment != null ? payment.paymentType : 0;
        // 1 opens the prepaid top-up screen, 2 the bill payment screen
        int i3 = i == 0 ? -1 : SelectTelcoActivity.WhenMappings.mapping[i - 1];
        if (i3 == 1) {
            intent = new Intent(activity, PrepaidTopupActivity.class);
        } else if (i3 != 2) {
            // Reached when there is no payment object, when the type is 0 (giving -1), or when the
            // mapping holds anything other than 1 or 2; no screen opens.
            return Unit.INSTANCE;
        } else {
            intent = new Intent(activity, BillPaymentActivity.class);
        }
        intent.putExtra("INTENT_TOOP_PROD_DETAILS", p0);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
