package app.home;

import android.content.Intent;

import com.lordetor.klik.data.model.GetToopProductsResponse;
import com.lordetor.klik.ui.view.BillPaymentActivity;
import com.lordetor.klik.ui.view.PrepaidTopupActivity;
import com.lordetor.klik.ui.view.SelectTelcoActivity;

/**
 * Routes a chosen telco product to the prepaid top-up or bill payment screen, depending on the
 * activity's payment type.
 */
public final class SelectTelcoResultHandler extends xa.h_2 implements wa.l {
    public SelectTelcoResultHandler(Object obj) {
        super(1, obj, SelectTelcoActivity.class, "onSelectTelco", "onSelectTelco(Lcom/lordetor/klik/data/model/GetToopProductsResponse;)V");
    }

    @Override
    public final Object k(Object obj) {
        GetToopProductsResponse p0 = (GetToopProductsResponse) obj;
        Intent intent;
        q5.f_2.m(p0, "p0");
        SelectTelcoActivity activity = (SelectTelcoActivity) this.r;
        SelectTelcoActivity.Payment payment = activity.paymentType;
        // With no payment type set, i stays 0, i3 becomes -1, and no screen opens.
        int i = payment != null ? payment.paymentType : 0;
        // 1 opens the prepaid top-up screen, 2 the bill payment screen
        int i3 = i == 0 ? -1 : SelectTelcoActivity.PaymentTypeCodes.paymentTypeCodes[o.g_2.b(i)];
        if (i3 == 1) {
            intent = new Intent(activity, PrepaidTopupActivity.class);
        } else if (i3 != 2) {
            return na.k_2.a;
        } else {
            intent = new Intent(activity, BillPaymentActivity.class);
        }
        intent.putExtra("INTENT_TOOP_PROD_DETAILS", p0);
        activity.startActivity(intent);
        return na.k_2.a;
    }
}
