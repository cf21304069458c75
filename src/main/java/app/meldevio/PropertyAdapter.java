/*
 * Lists the user's properties in swipeable card rows, and the arrow icon on a row opens
 * ManageProperty for that property. Binding labels each row with its department and then either
 * the admin role or the lot number, and attaches two listeners. PropertyBundleClick fills the
 * shared extras field with the row's profile data and calls openManageProperty, which copies that
 * bundle into the intent. The card itself gets a ProfileBundleClickListener.
 */
package app.meldevio;

import android.view.LayoutInflater;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.ManageProperty;

import java.util.ArrayList;


/**
 * Adapter class for property list
 */
public final class PropertyAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    public ArrayList<UserProfile> items;
    public Context context;
    /**
     * Suffix shown in place of a lot number when the row's user level is 2.
     */
    public String adminRole = "Admin";
    /**
     * Filled by PropertyBundleClick just before openManageProperty reads it, so it holds the
     * bundle of the last row tapped.
     */
    public Bundle extras;

    public PropertyAdapter(Context context, ArrayList<UserProfile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipeAddPropertyList;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_property_list_adapter, parent, false);
        PropertyHolder holder = new PropertyHolder(v);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int pos) {
        PropertyHolder viewHolder = (PropertyHolder) viewHolder1;
        final UserProfile item = items.get(pos);
        // userLevel must not be null, because equals is called on it. Example: with department
        // Block A, level 2 shows Block A - Admin, and any other level with lot 7 shows Block A -
        // 7.
        if(item.userLevel.equals("2")) {
            viewHolder.nameView.setText(new StringBuilder().append(item.deptDescription).append(" - ").append(adminRole).toString());
        }else {
            viewHolder.nameView.setText(new StringBuilder().append(item.deptDescription).append(" - ").append(item.lotNo).toString());
        }
        // setting the onclick listeners
        viewHolder.cardView.setOnClickListener(new ProfileBundleClickListener(this, item));
        viewHolder.nextIcon.setOnClickListener(new PropertyBundleClick(this, item));
        mItemManger.bindView(viewHolder.itemView, pos); // register the row with the swipe manager
    }

    /**
     * Start ManageProperty activity conveying extras
     */
    public static void openManageProperty(PropertyAdapter adapter) {
        // Callers must fill adapter.extras first, because the intent takes its extras from
        // whatever bundle is there when this runs.
        Intent intent = new Intent(adapter.context, ManageProperty.class);
        intent.putExtras(adapter.extras);
        adapter.context.startActivity(intent);
    }

    public static final class PropertyHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView nameView;
        public ImageView nextIcon;

        public PropertyHolder(View itemView) {
            super(itemView);
            LinearLayout wrapper = (LinearLayout) itemView.findViewById(R.id.bottom_wraper);
            SwipeLayout swipeLayout = itemView.findViewById(R.id.swipeAddPropertyList);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            nameView = (TextView) itemView.findViewById(R.id.tvProjectName);
            nextIcon = (ImageView) itemView.findViewById(R.id.ivNext);
        }
    }
}
