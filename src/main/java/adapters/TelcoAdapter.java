/*
 * Lists telco products in a RecyclerView; each row shows the product's name and an icon that Glide
 * loads from its image path. Rows come from item_telco_list, and TelcoViewHolder finds the icon,
 * name and container once. Binding attaches a ClickHandler with kind 9, whose branch passes the
 * tapped GetToopProductsResponse to onItemClick.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetToopProductsResponse;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class TelcoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<GetToopProductsResponse> items;
    public final Function1<GetToopProductsResponse, Unit> onItemClick;

    public TelcoAdapter(Context context, List<GetToopProductsResponse> telcoList,
                        Function1<? super GetToopProductsResponse, Unit> onItemClick) {
        super();
        // Only the list is null-checked. The context and callback are stored as given, and the
        // callback is first used when a row is tapped.
        Intrinsics.checkNotNullParameter(telcoList, "telcoList");
        this.context = context;
        this.items = telcoList;
        // An unchecked cast from the wildcard parameter, so ClickHandler can invoke the callback
        // with an element of items.
        this.onItemClick = (Function1<GetToopProductsResponse, Unit>) onItemClick;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(this.context, R.layout.item_telco_list, parent, false,
                "from(context).inflate(R.\u2026elco_list, parent, false)");
        return new TelcoViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TelcoViewHolder telcoViewHolder = (TelcoViewHolder) viewHolder;
        String name = this.items.get(position).getName();
        // A null name fails this check before setText; the image path is checked the same way
        // before the load.
        Intrinsics.checkNotNullParameter(name, "name");
        telcoViewHolder.name.setText(name);
        String imagepath = this.items.get(position).getImagepath();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(imagepath, "imgUrl");
        Intrinsics.checkNotNullParameter(context, "context");
        ((RequestBuilder) (Glide.with(context).load(imagepath).diskCacheStrategy(DiskCacheStrategy.ALL))).into(telcoViewHolder.icon);
        // Kind 9 routes the tap to ClickHandler's telco branch, which reads items at this captured
        // position.
        telcoViewHolder.container.setOnClickListener(new ClickHandler(this, position, 9));
    }

    public static final class TelcoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;
        public final RelativeLayout container;

        /**
         * Each id must exist in item_telco_list with the matching view type, or the null check or
         * the cast throws when the holder is created.
         */
        public TelcoViewHolder(View itemView) {
            super(itemView);
            View iconView = itemView.findViewById(R.id.ivTelcoIc);
            Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.ivTelcoIc)");
            this.icon = (ImageView) iconView;
            View nameView = itemView.findViewById(R.id.tvTelcoName);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.tvTelcoName)");
            this.name = (TextView) nameView;
            View containerView = itemView.findViewById(R.id.rlContainer);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.rlContainer)");
            this.container = (RelativeLayout) containerView;
        }
    }
}
