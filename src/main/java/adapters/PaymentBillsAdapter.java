/*
 * Lists paid bill items, with each row showing the item name and an amount prefixed with "RM ".
 * Every double-quote character is removed from both strings before display, using Kotlin's
 * StringsKt.replace with case-sensitive matching.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.PaymentPaidBillsItems;

import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class PaymentBillsAdapter extends RecyclerView.Adapter<PaymentBillsAdapter.PaymentViewHolder> {

    public final Context context;
    /**
     * Held by reference, so the row count is the list's size whenever RecyclerView asks.
     */
    public final ArrayList<PaymentPaidBillsItems> items;

    public PaymentBillsAdapter(
            @NonNull Context context,
            ArrayList<PaymentPaidBillsItems> items
    ) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.activity_statement_payment_response_adapter, parent, false);
        return new PaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(
            PaymentViewHolder holder,
            int position
    ) {
        // The item name is passed through StringsKt.replace with "\"" and "" before display.
        String itemName = StringsKt.replace(items.get(position).getItemName(), "\"", "", false);
        holder.itemNameText.setText(itemName);

        // Example: an amount of "\"12.50\"" becomes "12.50" and is shown as "RM 12.50"; an amount
        // without quotes passes through unchanged.
        String quotedNull = StringsKt.replace(items.get(position).getAmount(), "\"", "", false);
        // The prefix is fixed text and no number formatting is applied, so the amount keeps
        // whatever digits and decimals the item carries.
        String amount = "RM " + quotedNull;
        holder.amountText.setText(amount);
    }

    public static final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemNameText;
        public final TextView amountText;
        final ConstraintLayout containerDetails;

        public PaymentViewHolder(View v) {
            super(v);
            itemNameText = v.findViewById(R.id.tvItemName);
            amountText = v.findViewById(R.id.tvAmount);
            containerDetails = v.findViewById(R.id.containerDetails);
        }
    }
}
