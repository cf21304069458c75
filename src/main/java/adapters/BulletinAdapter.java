/*
 * Lists management bulletins in a RecyclerView, each row showing an image, a heading and a post
 * date. onCreateViewHolder inflates the row layout, and BulletinViewHolder finds its four views
 * once. onBindViewHolder fills them from the item at the position. Taps on the card are handled by
 * ClickHandler with kind 6, which opens ViewPDFActivity with the bulletin's heading, reference
 * link and id.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ManagementBulletin;

import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BulletinAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<ManagementBulletin> items;

    public BulletinAdapter(Context context, List<ManagementBulletin> aryManagementBulletin) {
        super();
        // Only the list is checked for null; the context is used unchecked by inflation and by
        // Glide.
        Intrinsics.checkNotNullParameter(aryManagementBulletin, "aryManagementBulletin");
        this.context = context;
        this.items = aryManagementBulletin;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(this.context, R.layout.activity_management_bulletin_adapter_kotlin, parent, false, "from(context)\n          \u2026er_kotlin, parent, false)");
        return new BulletinViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BulletinViewHolder bulletinViewHolder = (BulletinViewHolder) holder;
        // Without an image link the default drawable is shown
        RequestBuilder requestBuilder = (RequestBuilder) ((Intrinsics.areEqual(this.items.get(position).getImagelink(), "") ? Glide.with(this.context).load(Integer.valueOf(R.drawable.css_home)) : Glide.with(this.context).load(this.items.get(position).getImagelink())).diskCacheStrategy(DiskCacheStrategy.ALL));
        requestBuilder.into(bulletinViewHolder.image);

        String heading = this.items.get(position).getHeading();
        // Heading and post date must be non-null. A null value fails the check, and the exception
        // stops the bind before the remaining views are set.
        Intrinsics.checkNotNullParameter(heading, "strHeading");
        bulletinViewHolder.heading.setText(heading);
        String datepost = this.items.get(position).getDatepost();
        Intrinsics.checkNotNullParameter(datepost, "strDatePost");
        bulletinViewHolder.datePost.setText(datepost);
        // Kind 6 selects the bulletin branch in ClickHandler, which casts the adapter back to
        // BulletinAdapter and reads items at this position.
        bulletinViewHolder.card.setOnClickListener(new ClickHandler(this, position, 6));

    }

    /**
     * Holds the image, heading, date and card views. Each lookup is null-checked and cast, so the
     * layout must contain these ids with these view types.
     */
    public static final class BulletinViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView heading;
        public final TextView datePost;
        public final CardView card;

        public BulletinViewHolder(View itemView) {
            super(itemView);
            View imageView = itemView.findViewById(R.id.ivManagementBulletin);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.ivManagementBulletin)");
            image = (ImageView) imageView;
            View headingView = itemView.findViewById(R.id.tvHeading);
            Intrinsics.checkNotNullExpressionValue(headingView, "itemView.findViewById(R.id.tvHeading)");
            heading = (TextView) headingView;
            View datePostView = itemView.findViewById(R.id.tvDatePost);
            Intrinsics.checkNotNullExpressionValue(datePostView, "itemView.findViewById(R.id.tvDatePost)");
            datePost = (TextView) datePostView;
            View cardView = itemView.findViewById(R.id.cvContainer);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.cvContainer)");
            card = (CardView) cardView;
        }
    }
}
