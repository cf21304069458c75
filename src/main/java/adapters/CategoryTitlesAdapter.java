/*
 * Binding gives the row equal to selectedPosition blue text and the selected drawable, and every
 * other row grey text and the unselected drawable. Each bind also attaches an AdapterClickHandler
 * built from this adapter, the row's position and 3. selectedPosition is public state: after it
 * changes, refresh must be called so the rows restyle. onCategoryClick takes an Integer; this
 * class stores it but does not call it.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetCategoryResponse;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Category tabs. Each row shows its category's name, and the row at selectedPosition is
 * highlighted.
 */
public final class CategoryTitlesAdapter extends RecyclerView.Adapter {
    public final List<GetCategoryResponse.Category> categories;
    public final Context context;
    public final Function1<Integer, Unit> onCategoryClick;
    /**
     * Defaults to 0, so the first tab is highlighted until this is set. A value outside 0 to
     * size-1 highlights no tab.
     */
    public int selectedPosition;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryTitleViewHolder holder = (CategoryTitleViewHolder) viewHolder;
        holder.titleView.setText(this.categories.get(position).getName());
        // A new handler is built on each bind, so it carries the position this holder currently
        // shows.
        holder.containerView.setOnClickListener(new AdapterClickHandler(this, position, 3));
        int background;
        String textColor;
        // Both branches set a color and a background. Holders are recycled, so a reused row that
        // was once highlighted has to be reset to the unselected style.
        if (this.selectedPosition == position) {
            background = R.drawable.bg_bottom_sheet_title_selected;
            textColor = "#50B1E8";
        } else {
            background = R.drawable.bg_bottom_sheet_title_unselected;
            textColor = "#9E9E9E";
        }
        applyTitleStyle(textColor, background, holder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewUtils.inflate2(this.context, R.layout.item_bottom_sheet_category_titles, viewGroup, false,
                "from(context)\n          \u2026ry_titles, parent, false)");
        return new CategoryTitleViewHolder(itemView);
    }

    public final void applyTitleStyle(String str, int i, CategoryTitleViewHolder categoryTitleViewHolder) {
        // Color.parseColor reads #RRGGBB and #AARRGGBB strings and throws IllegalArgumentException
        // on unreadable ones. Both literals passed from onBindViewHolder are #RRGGBB.
        categoryTitleViewHolder.titleView.setTextColor(Color.parseColor(str));
        categoryTitleViewHolder.containerView.setBackgroundResource(i);
    }

    /** Rebinds every row, so the selected row and the one before it restyle. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    public CategoryTitlesAdapter(Context context, List<GetCategoryResponse.Category> categories,
            Function1<? super Integer, Unit> onCategoryClick) {
        super();
        // Only categories is checked for null; its size sets the tab count.
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.context = context;
        this.categories = categories;
        this.onCategoryClick = (Function1<Integer, Unit>) onCategoryClick;
    }

    public static final class CategoryTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RelativeLayout containerView;

        public CategoryTitleViewHolder(View view) {
            super(view);
            View titleNode = view.findViewById(R.id.tvCategory);
            Intrinsics.checkNotNullExpressionValue(titleNode, "itemView.findViewById(R.id.tvCategory)");
            this.titleView = (TextView) titleNode;
            View containerNode = view.findViewById(R.id.rlTitleContainer);
            Intrinsics.checkNotNullExpressionValue(containerNode, "itemView.findViewById(R.id.rlTitleContainer)");
            this.containerView = (RelativeLayout) containerNode;
        }
    }
}
