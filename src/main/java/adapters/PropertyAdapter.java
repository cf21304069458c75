/*
 * Lists the user's properties and marks the default one with a check icon. Each bind reads the
 * entry at the position. When its default flag is the string "1", the icon is shown and loaded and
 * the row click goes to ClickHandler; otherwise the icon is hidden and the click goes to
 * ItemClickListener. The two nested interfaces are callback types taking an Intent, and the
 * adapter keeps the implementations passed to its constructor.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetUserInfo3Response;

import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.PropertyViewHolder> {
    final Context context;
    final List<GetUserInfo3Response> userInfos;
    final PropertyAdapter.OnPropertySelectListener onSelectListener;
    final PropertyAdapter.OnPropertyActionListener onActionListener;

    public PropertyAdapter(Context context,
                           List<GetUserInfo3Response> userInfoList,
                           PropertyAdapter.OnPropertySelectListener onSelectListener,
                           PropertyAdapter.OnPropertyActionListener onActionListener) {
        this.context = context;
        this.userInfos = userInfoList;
        this.onSelectListener = onSelectListener;
        this.onActionListener = onActionListener;
    }

    @NonNull
    @Override
    public PropertyAdapter.PropertyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                                        .inflate(R.layout.activity_property_adapter,
                                                 parent,
                                                 false);

        return new PropertyAdapter.PropertyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PropertyAdapter.PropertyViewHolder holder, int position) {

        // Only the exact string "1" counts as default; "0", an empty string or null all take the
        // else branch, and "1".equals(...) does not throw on null. Example: flags ["0", "1"] show
        // the check only on the second row.
        if ("1".equals(this.userInfos.get(position).getPropertydefault())) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            // The icon is requested again on every bind of a default row; the cache strategy lets
            // repeat loads come from Glide's cache.
            Glide.with(context)
                 .load(R.drawable.ic_check)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(holder.selectedIcon);
            // The listener is reset in both branches so a recycled row never keeps the handler
            // chosen for its previous entry. The codes 8 and 5 are passed through unchanged.
            holder.propertyLayout.setOnClickListener(new ClickHandler(this, position, 8));
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.propertyLayout.setOnClickListener(new ItemClickListener(this, position, 5));
        }

        // Two description fields fill the property name and block number views.
        holder.propertyView.setText(this.userInfos.get(position).getDeptdscp());
        holder.blockNoView.setText(this.userInfos.get(position).getDeptdscp2());
    }

    @Override
    public int getItemCount() {
        return this.userInfos.size();
    }

    public static class PropertyViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedIcon;
        ConstraintLayout propertyLayout;
        TextView propertyView;
        TextView blockNoView;

        public PropertyViewHolder(@NonNull final View itemView) {
            super(itemView);

            this.selectedIcon = itemView.findViewById(R.id.ivSelected);
            this.propertyView = itemView.findViewById(R.id.tvProperty);
            this.blockNoView = itemView.findViewById(R.id.tvBlockNo);
            // These ids must exist in the property row layout; the icon and row layout are used in
            // both bind branches.
            this.propertyLayout = itemView.findViewById(R.id.clProperty);
        }
    }

    /**
     * Callback type taking an Intent; the adapter stores the instance given to its constructor.
     */
    public interface OnPropertySelectListener {
        void onSelect(Intent intent);
    }

    public interface OnPropertyActionListener {
        void onAction(Intent intent);
    }
}
