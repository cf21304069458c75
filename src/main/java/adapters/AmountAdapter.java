/*
 * Shows a list of integer amounts as selectable tiles in a RecyclerView. onCreateViewHolder
 * inflates item_topup_amount_deno, and AmountViewHolder looks up its text and container views once
 * per inflated view. onBindViewHolder then fills the text from values and styles the tile by
 * comparing its position with selectedPosition. Each tile's container gets an ItemClickListener
 * built from this adapter, the row's position and the number 6, and the onItemClick callback is
 * held in a public field.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AmountAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<Integer> values;
    public final Function1<Integer, Unit> onItemClick;
    /**
     * Index of the highlighted row. The constructor sets -1, which matches no position, so every
     * row draws unselected until this field is changed and the rows are bound again.
     */
    public int selectedPosition;

    public AmountAdapter(Context context, List<Integer> acceptAmtDenoList,
                         Function1<? super Integer, Unit> onItemClick) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(acceptAmtDenoList, "acceptAmtDenoList");
        this.context = context;
        this.values = acceptAmtDenoList;
        // The unchecked cast narrows the wildcard type so the field can be invoked with an
        // Integer.
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return this.values.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(this.context, R.layout.item_topup_amount_deno, parent, false, "from(context)\n          \u2026ount_deno, parent, false)");
        return new AmountViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AmountViewHolder amountViewHolder = (AmountViewHolder) holder;

        // The value is unboxed before formatting, so a null element in values throws
        // NullPointerException here; an element of 25 shows as "25".
        amountViewHolder.amountText.setText(String.valueOf(this.values.get(position).intValue()));
        amountViewHolder.container.setOnClickListener(new ItemClickListener(this, position, 6));
        int background;
        TextView amountText;
        String colorHex;
        // Both branches set the background and the text color because holders are recycled.
        // Without that, a tile that was selected and is reused for another row would keep the
        // selected look.
        if (this.selectedPosition == position) {
            background = R.drawable.bg_accepted_amount_deno_selected;
            amountText = amountViewHolder.amountText;
            colorHex = "#50B1E8";
        } else {
            background = R.drawable.bg_accepted_amount_deno_unselected;
            amountText = amountViewHolder.amountText;
            colorHex = "#000000";
        }
        amountText.setTextColor(Color.parseColor(colorHex));
        amountViewHolder.container.setBackgroundResource(background);

    }

    /**
     * Caches the amount text and the container once per inflated view. A missing id fails the
     * Intrinsics check, and a view of another type fails the cast.
     */
    public static final class AmountViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;

        public LinearLayout container;

        public AmountViewHolder(View itemView) {
            super(itemView);
            View amountView = itemView.findViewById(R.id.tvAcceptedAmountDeno);
            Intrinsics.checkNotNullExpressionValue(amountView, "itemView.findViewById(R.id.tvAcceptedAmountDeno)");
            amountText = (TextView) amountView;
            View containerView = itemView.findViewById(R.id.llContainer);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.llContainer)");
            container = (LinearLayout) containerView;
        }
    }
}
