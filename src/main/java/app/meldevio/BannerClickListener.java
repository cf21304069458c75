/*
 * Responds to a tap on a community news card. It records the item's PDF URL on the adapter and
 * writes the item id into two static AppSession fields. It then opens BannerDetails with that URL
 * as the "pdfurl" extra.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import app.plot.AppSession;

import com.lordetor.klik.ui.view.meldevio.BannerDetails;

public final class BannerClickListener implements View.OnClickListener {
   public final CommunityNewsAdapter owner;
   public final CommunityNewsItem item;

   public BannerClickListener(CommunityNewsAdapter owner, CommunityNewsItem item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void onClick(View it) {
      owner.pdfUrl = item.pdfUrl;
      AppSession.choice = item.id;
      AppSession.defaultBannerId = item.id;
      Intent intent = new Intent(owner.context, BannerDetails.class);
      intent.addFlags(268435456 | 67108864);
      // The extra is read back from the adapter field just set, so it equals item.pdfUrl for this
      // tap.
      intent.putExtra("pdfurl", owner.pdfUrl);
      owner.context.startActivity(intent);
   }
}
