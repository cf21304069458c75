/*
 * Binds promotions from promos into RecyclerView rows made of an image, a title and body text.
 * Each row is inflated once, its views are kept in PromoViewHolder, and on every bind they are
 * filled from the item at that position. The image comes through Glide with full disk caching, and
 * the row container gets a click listener bound to the row's position.
 */
package adapters;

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
import com.lordetor.klik.data.model.PromoListResponse;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * RecyclerView Adapter for displaying a list of promotional items (promo list).
 *
 * Each item shows a promotional image, title, and description.
 */
public final class PromoListAdapter extends RecyclerView.Adapter {
   public final Context context;
   /**
    * Held by reference; getItemCount and binding read the list as it is now, so a list changed
    * without a notify call can get out of step with what is shown.
    */
   public final List<PromoListResponse> promos;
   public final Function1<String, Unit> onLinkClick;

   public PromoListAdapter(Context context, List<PromoListResponse> promoList, Function1<? super String, Unit> onLinkClick) {
      super();
      this.context = context;
      this.promos = promoList;
      // The callback takes String, so the wildcard type from the caller can be narrowed here
      // without changing how it is called.
      this.onLinkClick = (Function1<String, Unit>) onLinkClick;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated without attaching, because RecyclerView adds the row to the parent itself.
      View view = ViewUtils.inflate2(context, R.layout.item_promo_list, parent, false, "from(context)\n          …romo_list, parent, false)");
      return new PromoViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PromoViewHolder vh = (PromoViewHolder)holder;
      String imgUrl = promos.get(position).getImageURL();
      Context context = this.context;

      ((RequestBuilder)Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into(vh.image);
      String title = promos.get(position).getTitle();
      vh.title.setText(title);

      String content = promos.get(position).getContent();
      vh.content.setText(content);
      // A new listener is made on every bind, so a recycled row always carries its current
      // position; 4 is the code passed with it.
      vh.container.setOnClickListener(new ItemClickListener(this, position, 4));
   }

   @Override
   public int getItemCount() {
      return promos.size();
   }

   /**
    * ViewHolder for binding individual promo list items.
    */
   public static final class PromoViewHolder extends RecyclerView.ViewHolder {
      public final ImageView image;
      public final TextView title;
      public final TextView content;
      public final RelativeLayout container;

      /**
       * Each cast assumes the layout's view type for that id, and a type mismatch throws
       * ClassCastException when the holder is created.
       */
      public PromoViewHolder(View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.ivBannerImg);
         this.image = (ImageView)view;
         view = itemView.findViewById(R.id.tvPromotionTitle);
         this.title = (TextView)view;
         view = itemView.findViewById(R.id.tvPromotionContent);
         this.content = (TextView)view;
         view = itemView.findViewById(R.id.rlContainer);
         this.container = (RelativeLayout)view;
      }
   }
}
