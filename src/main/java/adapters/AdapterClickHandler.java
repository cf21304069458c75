/*
 * Turns a tap on a list row into the action for the adapter that made the row, with one listener
 * class shared by several adapters. The integer type picks the branch, owner is cast to that
 * branch's adapter, and position indexes that adapter's list at click time. Branches either start
 * an activity with row fields as extras, hand an intent or value to a callback, or update
 * selection state. The banner and promotion branches also record an analytics event.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDNewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSAddPropertyActivity;

import app.helper.MarketplaceRepository;

public final class AdapterClickHandler implements View.OnClickListener {
   /**
    * Selects the switch branch in onClick; codes 0 to 7 have their own branch and any other value
    * falls to the default.
    */
   public final int type;
   /**
    * Must be an instance of the adapter class the chosen branch casts to, or onClick throws
    * ClassCastException.
    */
   public final Object owner;
   /**
    * Read when the tap happens, not when the row was bound, so if the adapter's list shrank since
    * binding, the get calls can throw IndexOutOfBoundsException.
    */
   public final int position;

   public AdapterClickHandler(Object owner, int position, int type) {
      super();
      this.type = type;
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int clickType = this.type;
      Object target = this.owner;
      int index = this.position;
      // Each branch returns straight after acting, so no branch runs into the next.
      switch (clickType) {
         case 0:
            {
               PurposeAdapter adapter = (PurposeAdapter) target;
               int position = index;
               // Only the index goes out; the listener has to look the item up itself.
               adapter.listener.onItemSelected(position);
            }
            return;
         case 1:
            {
               InProgressAdapter adapter = (InProgressAdapter) target;
               int position = index;
               Intent intent = new Intent(adapter.context, BankInSlipViewByIDNewActivity.class);
               // Reads the same row twice, once for itemid and once for taskid, and sends both as
               // string-keyed extras.
               intent.putExtra("itemid", adapter.inProgressItems.get(position).getItemid());
               intent.putExtra("taskid", adapter.inProgressItems.get(position).getTaskid());

               adapter.context.startActivity(intent);
            }
            return;
         case 2:
            {
               PropertyAdapter2 adapter = (PropertyAdapter2) target;
               int position = index;
               String propertyId = adapter.propertyList.get(position).getCssuserid();

               // The intent is not started here; it carries cssuserid and is passed to
               // clickCallback, which decides what to do with it.
               Intent intent = new Intent(adapter.context, PropertyAdapter2.class);

               intent.putExtra("cssuserid", propertyId);
               adapter.clickCallback.onPropertySelected(intent);
            }
            return;
         case 3:
            {
               CategoryTitlesAdapter adapter = (CategoryTitlesAdapter) target;
               int position = index;
               // The new selection is stored before refresh so the redraw can show it, and only
               // then is the callback told.
               adapter.selectedPosition = position;
               adapter.refresh();
               adapter.onCategoryClick.invoke(position);
            }
            return;
         case 4:
            {
               BannerAdapter adapter = (BannerAdapter) target;
               int position = index;
               // An empty redirect URL skips the callback, but the tap is still tracked below.
               if (adapter.items.get(position).getRedirectURL().length() > 0) {
                  adapter.onItemClick.invoke(adapter.items.get(position).getRedirectURL());
               }

               // Track Carousel Tap event
               MarketplaceRepository analytics = (MarketplaceRepository) adapter.analyticsLazy.getValue();
               String action = "Carousel";
               String label = "Tap";
               // Example: a tap on position 2 sends the message "Location|2".
               StringBuilder sb = new StringBuilder("Location|");
               sb.append(position);
               String message = sb.toString();
               String page = "MarketPlace";

               analytics.trackEvent(action, label, message, page);
            }
            return;
         case 5:
            {
               MessageParentAdapter adapter = (MessageParentAdapter) target;
               // The header callback takes no arguments, so the position is ignored in this
               // branch.
               adapter.headerCallback.invoke();
            }
            return;
         case 6:
            {
               PromotionAdapter adapter = (PromotionAdapter) target;
               int position = index;
               if (adapter.promoItems.get(position).getRedirectURL().length() > 0) {
                  adapter.onItemClick.invoke(adapter.promoItems.get(position).getRedirectURL());
               }

               // Track Carousel Tap event
               MarketplaceRepository analytics = (MarketplaceRepository) adapter.service.getValue();
               String action = "Carousel";
               String label = "Tap";
               // Same flow as the banner branch, with a different prefix: position 0 gives
               // "Promotion|0".
               StringBuilder sb = new StringBuilder("Promotion|");
               sb.append(position);
               String message = sb.toString();
               String page = "MarketPlace";

               analytics.trackEvent(action, label, message, page);
            }
            return;
         case 7:
            {
               PropertyProjectListAdapter adapter = (PropertyProjectListAdapter) target;
               int position = index;
               // Indexes filteredProjects, so position must come from the filtered list that was
               // bound, not from any unfiltered list.
               String server = adapter.filteredProjects.get(position).getServer();
               String database = adapter.filteredProjects.get(position).getDatabase();
               String subscriber = adapter.filteredProjects.get(position).getSubscriber();
               String serverUrl = adapter.filteredProjects.get(position).getServerurl();

               Intent intent = new Intent(adapter.context, CSSAddPropertyActivity.class);

               intent.putExtra("server", server);
               intent.putExtra("database", database);
               intent.putExtra("subscriber", subscriber);
               intent.putExtra("serverurl", serverUrl);
               adapter.context.startActivity(intent);
            }
            return;
         default:
            {
               VisitorActiveAdapter adapter = (VisitorActiveAdapter) target;
               int position = index;
               // Sends the row's item id and its recent-active value together in one listener
               // call.
               adapter.listener.onVisitorSelected(adapter.visitors.get(position).getItemid(), adapter.visitors.get(position).getRecentactive());
            }
      }
   }
}
