/*
 * Shows banner news cards, each with an image, a title and two text lines, in a RecyclerView.
 * onCreateViewHolder inflates one card and keeps its views in BannerNewsViewHolder.
 * onBindViewHolder fills those views from newsItems at the given position and gives the card a
 * click listener bound to that position. The adapter also acts as a Koin component, so
 * analyticsDelegate can resolve the analytics repository lazily through getKoin.
 */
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
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetBannersResponse;


import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * RecyclerView Adapter to display a list of news items (with images).
 */

public final class BannerNewsAdapter extends RecyclerView.Adapter implements KoinComponent {
   public final Context context;
   /**
    * The list is kept by reference, so item count and binding always follow its current contents.
    */
   public final List<GetBannersResponse.Items> newsItems;
   public final Function1<String, Unit> onLinkClick;
   /**
    * Nothing is resolved when the adapter is built; the repository lookup runs only when getValue
    * is first called.
    */
   public final Lazy analyticsDelegate;

   public BannerNewsAdapter(Context context, List<GetBannersResponse.Items> newsItems, Function1<? super String, Unit> onLinkClick) {
      super();
      this.context = context;
      this.newsItems = newsItems;
      this.onLinkClick = (Function1<String, Unit>) onLinkClick;
      // The provider is given this adapter as its KoinComponent, so its lookup goes through
      // getKoin below.
      this.analyticsDelegate = DependencyLocator.lazy(new NewsAnalyticsProvider(this));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = ViewUtils.inflate2(context, R.layout.item_banner_news, parent, false, "from(context).inflate(R.…nner_news, parent, false)");
      return new BannerNewsViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      BannerNewsViewHolder vh = (BannerNewsViewHolder)holder;
      String imgUrl = newsItems.get(position).getImageURL();
      Context context = this.context;

      ((RequestBuilder)Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into(vh.image);
      vh.title.setText(newsItems.get(position).getTitle());
      // footer fills the view with id tvNewsAuthor and header fills tvNewsDate, as wired in the
      // view holder.
      vh.footer.setText(newsItems.get(position).getFooter());
      vh.header.setText(newsItems.get(position).getHeader());
      // A new listener is made on every bind so the card carries its current position; 7 is the
      // code passed with it.
      vh.container.setOnClickListener(new ClickHandler(this, position, 7));
   }

   @Override
   public int getItemCount() {
      return newsItems.size();
   }

   @Override
   public Koin getKoin() {
      // Returns the container that Koin's default global context holds.
      return KoinComponent.DefaultImpls.getKoin(this);
   }

   /**
    * ViewHolder to bind and manage news item views.
    */
   public static final class BannerNewsViewHolder extends RecyclerView.ViewHolder {
      /**
       * The views are looked up once per holder and reused on every bind.
       */
      public final ImageView image;
      public final TextView title;
      public final TextView footer;
      public final TextView header;
      public final CardView container;

      public BannerNewsViewHolder(View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.ivNewsImg);
         this.image = (ImageView)view;
         view = itemView.findViewById(R.id.tvNewsTitle);
         this.title = (TextView)view;
         view = itemView.findViewById(R.id.tvNewsAuthor);
         this.footer = (TextView)view;
         view = itemView.findViewById(R.id.tvNewsDate);
         this.header = (TextView)view;
         view = itemView.findViewById(R.id.cvContainer);
         this.container = (CardView)view;
      }
   }
}
