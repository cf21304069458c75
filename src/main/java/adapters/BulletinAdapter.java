package adapters;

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

/**
 * Rows show a bulletin image, heading and post date. A tap opens the PDF viewer through
 * ClickHandler kind 6.
 */
public final class BulletinAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<ManagementBulletin> items;

    public BulletinAdapter(Context context, List<ManagementBulletin> aryManagementBulletin) {
        super();
        q5.f_2.m(aryManagementBulletin, "aryManagementBulletin");
        this.context = context;
        // The caller's list is kept by reference; later changes to it show on the next bind.
        this.items = aryManagementBulletin;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder p(ViewGroup parent) {
        q5.f_2.m(parent, "parent");
        // The row is inflated without attaching it to parent, as RecyclerView requires.
        View view = ViewUtils.inflate(this.context, R.layout.activity_management_bulletin_adapter_kotlin, parent, false, "from(context)\n          \u2026er_kotlin, parent, false)");
        return new BulletinViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BulletinViewHolder bulletinViewHolder = (BulletinViewHolder) holder;
        // Without an image link the default drawable is shown
        RequestBuilder requestBuilder = (RequestBuilder) ((q5.f_2.e(this.items.get(position).getImagelink(), "") ? Glide.e(this.context).o(Integer.valueOf(R.drawable.css_home)) : Glide.e(this.context).p(this.items.get(position).getImagelink())).e(p1.m_2.c));
        // The request is rebuilt on every bind, so a recycled holder never keeps the previous
        // row's image.
        requestBuilder.A(bulletinViewHolder.image);

        String heading = this.items.get(position).getHeading();
        q5.f_2.m(heading, "strHeading");
        bulletinViewHolder.heading.setText(heading);
        // The date text is shown exactly as delivered, with no parsing or formatting.
        String datepost = this.items.get(position).getDatepost();
        q5.f_2.m(datepost, "strDatePost");
        bulletinViewHolder.datePost.setText(datepost);
        // Kind 6 must stay paired with this adapter, because ClickHandler casts to BulletinAdapter
        // for that kind.
        bulletinViewHolder.card.setOnClickListener(new ClickHandler(this, position, 6));

    }

    public static final class BulletinViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView heading;
        public final TextView datePost;
        public final CardView card;

        public BulletinViewHolder(View itemView) {
            super(itemView);
            View imageView = itemView.findViewById(R.id.ivManagementBulletin);
            q5.f_2.l(imageView, "itemView.findViewById(R.id.ivManagementBulletin)");
            image = (ImageView) imageView;
            View headingView = itemView.findViewById(R.id.tvHeading);
            q5.f_2.l(headingView, "itemView.findViewById(R.id.tvHeading)");
            heading = (TextView) headingView;
            View datePostView = itemView.findViewById(R.id.tvDatePost);
            q5.f_2.l(datePostView, "itemView.findViewById(R.id.tvDatePost)");
            datePost = (TextView) datePostView;
            View cardView = itemView.findViewById(R.id.cvContainer);
            q5.f_2.l(cardView, "itemView.findViewById(R.id.cvContainer)");
            card = (CardView) cardView;
        }
    }
}
