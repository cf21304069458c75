/*
 * Shows payments as rows, each with its transaction date and a nested vertical list of that
 * payment's details. Binding a row creates a BillBreakdownAdapter for the payment's detail list
 * and attaches it to the row's inner RecyclerView, along with a new vertical LinearLayoutManager.
 * Nested scrolling is turned off on the inner list, so scrolling is left to the outer list.
 */
package adapters;

import app.plot.AppSession;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ListPaymentDetails;

import java.util.List;


public final class PaymentBreakdownAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<ListPaymentDetails> paymentList;

    public PaymentBreakdownAdapter(final Context context, final List<ListPaymentDetails> aryListPaymentDetails) {
        super();
        AppSession.checkParameterNotNull(aryListPaymentDetails, "aryListPaymentDetails");
        this.context = context;
        this.paymentList = aryListPaymentDetails;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        AppSession.checkParameterNotNull(parent, "parent");
        final View view = ViewUtils.inflate2(context, R.layout.activity_statement_bill_payment_breakdown_parent_adapter,
                parent, false, "from(context)\n          …  false\n                )");
        return new ParentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ParentViewHolder holder = (ParentViewHolder) viewHolder;
        // The date is passed through checkParameterNotNull before it is shown in the label.
        final String checkNotNull = paymentList.get(position).getDatetrnx();
        AppSession.checkParameterNotNull(checkNotNull, "dateTrnx");
        holder.dateText.setText(checkNotNull);
        // A new inner adapter is made on each bind, so a recycled row shows the details of the
        // payment now at this position.
        final BillBreakdownAdapter billBreakdownAdapter = new BillBreakdownAdapter(context,
                paymentList.get(position).getListDetails());
        holder.detailsList.setAdapter(billBreakdownAdapter);
        holder.detailsList.setLayoutManager(new LinearLayoutManager(holder.detailsList.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.detailsList.setNestedScrollingEnabled(false);
    }

    @Override
    public final int getItemCount() {
        return paymentList.size();
    }

    public static final class ParentViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final RecyclerView detailsList;

        /**
         * Finds the date label and inner list once per inflated row. Each lookup goes through
         * checkExpressionNotNull before its cast.
         */
        public ParentViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.tvDateTrnx);
            AppSession.checkExpressionNotNull(viewById, "itemView.findViewById(R.id.tvDateTrnx)");
            this.dateText = (TextView) viewById;
            final View viewById2 = view.findViewById(R.id.rvBillPaymentBreakdownChild);
            AppSession.checkExpressionNotNull(viewById2, "itemView.findViewById(R.\u2026illPaymentBreakdownChild)");
            this.detailsList = (RecyclerView) viewById2;
        }
    }
}
