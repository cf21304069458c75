/*
 * Renders one row per category, each holding a title and a container that is filled at bind time
 * with one inflated view per merchant. Each merchant view gets its name, a Glide-loaded icon and,
 * for active merchants, a MerchantClickHandler that receives the merchant and this adapter.
 * Nothing is cached between binds: every bind rebuilds the merchant views from categories.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetCategoryResponse;
import com.lordetor.klik.data.model.NavigationTypeMerchants;

import listeners.MerchantClickHandler;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CategoryMenuAdapter extends RecyclerView.Adapter {
    public final List<GetCategoryResponse.Category> categories;
    public final Context context;
    /**
     * Takes a navigation type and a string; this class stores it but does not call it.
     */
    public final Function2<NavigationTypeMerchants, String, Unit> onMerchantClick;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryMenuViewHolder holder = (CategoryMenuViewHolder) viewHolder;
        holder.titleView.setText(this.categories.get(position).getName());
        // Holders are recycled, so the previous category's merchant views must be cleared first.
        // Without this, a reused row would show the old merchants with the new ones appended.
        holder.containerLayout.removeAllViews();
        for (GetCategoryResponse.Merchants merchant : this.categories.get(position).getMerchants()) {
            // Inflated with no parent, so the layout's root params are dropped; the WRAP_CONTENT
            // params set below take their place.
            View merchantView = LayoutInflater.from(this.context).inflate(R.layout.layout_bottom_sheet_category_menu_merchants, (ViewGroup) null);
            Intrinsics.checkNotNullExpressionValue(merchantView, "merchantView");
            View titleNode = merchantView.findViewById(R.id.tvMerchantTitle);
            Intrinsics.checkNotNullExpressionValue(titleNode, "merchantView.findViewById(R.id.tvMerchantTitle)");
            ((TextView) titleNode).setText(merchant.getName());
            View iconNode = merchantView.findViewById(R.id.ivMerchantIcon);
            Intrinsics.checkNotNullExpressionValue(iconNode, "merchantView.findViewById(R.id.ivMerchantIcon)");
            ImageView imageView = (ImageView) iconNode;
            // One Glide request is made per merchant per bind. DiskCacheStrategy.ALL keeps fetched
            // icons on disk, so rebinding a row can reuse them.
            RequestManager requestManager = Glide.with(this.context);
            // The full URL is loaded as given.
            String iconUrl = merchant.getIconURL();
            ((RequestBuilder) requestManager.load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            View containerNode = merchantView.findViewById(R.id.rlContainer);
            Intrinsics.checkNotNullExpressionValue(containerNode, "merchantView.findViewById(R.id.rlContainer)");
            RelativeLayout container = (RelativeLayout) containerNode;
            // Inactive merchants get a disabled container and no listener. Each view here is
            // freshly inflated, so no listener from a past bind is carried over.
            if (merchant.isActiveMerchants()) {
                container.setOnClickListener(new MerchantClickHandler(merchant, this, 1));
            } else {
                container.setEnabled(false);
            }
            // -2 is WRAP_CONTENT for both width and height, so each merchant view takes only the
            // space its content needs.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            holder.containerLayout.addView(merchantView, layoutParams);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewUtils.inflate2(this.context, R.layout.item_bottom_sheet_category_menu_titles, viewGroup, false,
                "from(context)\n          \u2026nu_titles, parent, false)");
        return new CategoryMenuViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        // One row per category. A category with an empty merchant list still gets a row, showing
        // its title above an empty container.
        return this.categories.size();
    }

    public CategoryMenuAdapter(Context context, List<GetCategoryResponse.Category> categories,
            Function2<? super NavigationTypeMerchants, ? super String, Unit> onMerchantClick) {
        super();
        // A null categories list throws here. Context is stored unchecked and is used later for
        // inflating and for Glide.
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.context = context;
        this.categories = categories;
        this.onMerchantClick = (Function2<NavigationTypeMerchants, String, Unit>) onMerchantClick;
    }

    public static final class CategoryMenuViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout containerLayout;
        public TextView titleView;

        public CategoryMenuViewHolder(View view) {
            super(view);
            View containerNode = view.findViewById(R.id.llContainer);
            Intrinsics.checkNotNullExpressionValue(containerNode, "itemView.findViewById(R.id.llContainer)");
            this.containerLayout = (LinearLayout) containerNode;
            View titleNode = view.findViewById(R.id.tvCategoryTitle);
            Intrinsics.checkNotNullExpressionValue(titleNode, "itemView.findViewById(R.id.tvCategoryTitle)");
            this.titleView = (TextView) titleNode;
        }
    }
}
