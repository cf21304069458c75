/*
 * Opens BankinslipInfo for a tapped bank-in slip row. It passes the row's item id and task id as
 * string extras and starts the Activity from the owning BankinslipAdapter's context.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.BankinslipInfo;

public final class BankinslipClickListener implements View.OnClickListener {
   public final BankinslipAdapter owner;
   public final BankinslipItem item;

   public BankinslipClickListener(BankinslipAdapter owner, BankinslipItem item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void onClick(View it) {
      // Each click builds its own Bundle, so nothing is stored on the adapter between taps.
      Bundle bundle = new Bundle();
      bundle.putString("BankinslipItemid", item.bankinslipItemid);
      bundle.putString("BankinslipTaskid", item.bankinslipTaskid);
      Intent intent = new Intent(owner.context, BankinslipInfo.class);
      intent.putExtras(bundle);
      intent.addFlags(268435456 | 67108864);
      owner.context.startActivity(intent);
   }
}
