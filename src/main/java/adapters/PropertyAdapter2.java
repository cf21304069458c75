/*
 * Lists the user's properties, each row with a title line, a second line and a check icon. The
 * icon is shown only on the property whose default flag is the string "1". The default row gets an
 * ItemClickListener and the others an AdapterClickHandler. Both are built with this adapter, the
 * row position and a code of 1 or 2. The constructor stores a PropertyClickCallback in
 * clickCallback.
 */
package adapters;

import app.plot.AppSession;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetUserInfo3Response;

import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


public final class PropertyAdapter2 extends RecyclerView.Adapter {

    public final Context context;
    public final PropertyClickCallback clickCallback;
    public final List<GetUserInfo3Response> propertyList;

    public PropertyAdapter2(final Context context, final List<GetUserInfo3Response> userInfoList, final PropertyClickCallback clickCallback) {
        super();
        AppSession.checkParameterNotNull(userInfoList, "userInfoList");
        this.context = context;
        this.propertyList = userInfoList;
        this.clickCallback = clickCallback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        AppSession.checkParameterNotNull(parent, "parent");

        final View view = ViewUtils.inflate2(
                context,
                R.layout.activity_manage_property_adapter,
                parent,
                false,
                "from(context)\n          …y_adapter, parent, false)"
        );
        return new PropertyViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final PropertyViewHolder holder = (PropertyViewHolder) viewHolder;
        // Only a flag equal to "1" marks the default row; any other value takes the else branch.
        if (AppSession.isEqual(propertyList.get(position).getPropertydefault(), "1")) {
            holder.selectedIcon.setVisibility(View.VISIBLE);

            ((RequestBuilder) Glide.with(context)
                .load(R.drawable.ic_check)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.selectedIcon);

            // Click handlers are set again on every bind because they capture the position. The
            // distinct classes and codes separate the default row from the others.
            holder.container.setOnClickListener(new ItemClickListener(this, position, 1));
        } else {
            // Hiding the icon here clears one left visible on a recycled holder that last showed
            // the default row.
            holder.selectedIcon.setVisibility(View.GONE);
            holder.container.setOnClickListener(new AdapterClickHandler(this, position, 2));
        }

        // getDeptdscp fills the title label and getDeptdscp2 fills the second label. Each value is
        // checked with checkParameterNotNull first.
        final String checkNotNull = propertyList.get(position).getDeptdscp();
        AppSession.checkParameterNotNull(checkNotNull, "title");
        holder.propertyText.setText(checkNotNull);

        final String checkNotNull2 = propertyList.get(position).getDeptdscp2();
        AppSession.checkParameterNotNull(checkNotNull2, "content");
        holder.blockText.setText(checkNotNull2);
    }

    @Override
    public final int getItemCount() {
        return this.propertyList.size();
    }

    /**
     * Holds the four views found once per inflated row. Each lookup is checked with
     * checkExpressionNotNull before its cast.
     */
    public static final class PropertyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView selectedIcon;
        public final TextView propertyText;
        public final TextView blockText;
        public final ConstraintLayout container;

        public PropertyViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.ivSelected);
            AppSession.checkExpressionNotNull(viewById, "itemView.findViewById(R.id.ivSelected)");
            this.selectedIcon = (ImageView) viewById;
            final View viewById2 = view.findViewById(R.id.tvProperty);
            AppSession.checkExpressionNotNull(viewById2, "itemView.findViewById(R.id.tvProperty)");
            this.propertyText = (TextView) viewById2;
            final View viewById3 = view.findViewById(R.id.tvBlockNo);
            AppSession.checkExpressionNotNull(viewById3, "itemView.findViewById(R.id.tvBlockNo)");
            this.blockText = (TextView) viewById3;
            final View viewById4 = view.findViewById(R.id.clProperty);
            AppSession.checkExpressionNotNull(viewById4, "itemView.findViewById(R.id.clProperty)");
            this.container = (ConstraintLayout) viewById4;
        }
    }

    /**
     * Single-method callback that takes an Intent. The adapter keeps the instance it was given in
     * clickCallback.
     */
    public interface PropertyClickCallback {
        void onPropertySelected(Intent intent);
    }
}
