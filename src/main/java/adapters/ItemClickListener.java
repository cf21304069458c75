/*
 * Handles row taps for several list adapters through one click listener class. Each instance
 * carries an action code, the object it acts on, and a row position fixed when it was built.
 * onClick switches on the code and casts target to the type that code expects. It then reads the
 * row at that position from the target's list and either starts an activity with the row's fields
 * as extras or passes them to a callback the target holds. The code and the target type must
 * agree, because a mismatched pair fails with a ClassCastException at tap time.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.CSSUpdateUserPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;
import com.lordetor.klik.ui.view.meldevio.BannerDetails;
import app.helper.MarketplaceRepository;
import kotlin.text.StringsKt;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 through 7 each name one target type, and every other value
     * falls to the default branch.
     */
    public final int action;
    /**
     * Held as Object and cast per action, so one listener class serves unrelated adapters and
     * listeners.
     */
    public final Object target;
    /**
     * Index into the target's list, captured when the listener is created during binding rather
     * than read from the view at tap time.
     */
    public final int position;

    public ItemClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        switch (action) {
            case 0:
                BankInSlipAdapter adapter1 = (BankInSlipAdapter) target;
                int position1 = position;
                // Forwards only the index; the adapter's own listener decides what a tap on this
                // row means.
                adapter1.listener.onItemClick(position1);
                break;
            case 1:
                PropertyAdapter2 adapter2 = (PropertyAdapter2) target;
                int position2 = position;
                // Each extra below reads the same row again, so ten fields of the property go to
                // the update screen under lowercase keys.
                Intent intent = new Intent(adapter2.context, CSSUpdateUserPropertyActivity.class);
                intent.putExtra("deptcode", adapter2.propertyList.get(position2).getDeptcode());
                intent.putExtra("server", adapter2.propertyList.get(position2).getServername());
                intent.putExtra("database", adapter2.propertyList.get(position2).getDatabasename());
                intent.putExtra("serverurl", adapter2.propertyList.get(position2).getServerurl());
                intent.putExtra("username", adapter2.propertyList.get(position2).getUsername());
                intent.putExtra("password", adapter2.propertyList.get(position2).getPassword());
                intent.putExtra("deptdscp", adapter2.propertyList.get(position2).getDeptdscp());
                intent.putExtra("lotno", adapter2.propertyList.get(position2).getLotno());
                intent.putExtra("userlevel", adapter2.propertyList.get(position2).getUserlevel());
                intent.putExtra("cssuserid", adapter2.propertyList.get(position2).getCssuserid());
                adapter2.context.startActivity(intent);
                break;

            case 2:
                OpenEcommListener openEcommListener = (OpenEcommListener) target;
                int bannerPosition = this.position;
                // The banner id is the only data the details screen receives from this branch.
                String bannerId = openEcommListener.banners.get(bannerPosition).getId();

                Intent intent1 = new Intent(openEcommListener.context, BannerDetails.class);
                intent1.putExtra("bannerID", bannerId);
                openEcommListener.context.startActivity(intent1);
                // The repository is fetched with getValue and cast at tap time, then logs the tap
                // with the row index in the label, so a tap on the third banner is recorded as
                // Location|2.
                MarketplaceRepository marketplaceAPIViewModel = (MarketplaceRepository) openEcommListener.marketplaceRepository.getValue();
                marketplaceAPIViewModel.trackEvent("Carousel", "Tap", "Location|" + bannerPosition, "MarketPlace");
                break;

            case 3:
                MessageAdapter adapter3 = (MessageAdapter) target;
                int position3 = position;
                // [FRTS] messages open the visitor dialog instead of the message details screen
                if (StringsKt.contains(adapter3.messageBodies.get(position3).getHeading(), "[FRTS]", false)) {
                    // The message content goes in the third argument, which the listener names
                    // strApprovalcode.
                    adapter3.visitorDialogListener.openVisitorDialog(position3, adapter3.messageBodies.get(position3).getNotificationid(), adapter3.messageBodies.get(position3).getContent());
                } else {
                    String strNotificationID = adapter3.messageBodies.get(position3).getNotificationid();
                    String strImageFile = adapter3.messageBodies.get(position3).getImagefile();
                    String strHeading = adapter3.messageBodies.get(position3).getHeading();
                    String strDate = adapter3.messageBodies.get(position3).getDatepost();
                    String strDetails = adapter3.messageBodies.get(position3).getContent();
                    String strPDFURL = adapter3.messageBodies.get(position3).getReflink();
                    Intent intent2 = new Intent(adapter3.context, MessageDetailsActivity.class);
                    intent2.putExtra("notificationid", strNotificationID);
                    intent2.putExtra("imagefile", strImageFile);
                    intent2.putExtra("heading", strHeading);
                    intent2.putExtra("datepost", strDate);
                    intent2.putExtra("content", strDetails);
                    intent2.putExtra("pdfurl", strPDFURL);
                    // The read flag is the same string MessageAdapter compares with "False" when
                    // it chooses the row icon.
                    intent2.putExtra("userread", adapter3.messageBodies.get(position3).getUserread());
                    adapter3.context.startActivity(intent2);
                }
                break;

            case 4:

                PromoListAdapter promoAdapter = (PromoListAdapter) target;
                // Only the promo's redirect URL is handed to the adapter's callback; opening it is
                // left to that callback.
                promoAdapter.onLinkClick.invoke(promoAdapter.promos.get(position).getRedirectURL());

                break;

            case 5:
                PropertyAdapter propertyAdapter = (PropertyAdapter) target;
                String strCssEmail = propertyAdapter.userInfos.get(position).getCssuserid();
                // This intent is never started here; it only carries the cssuserid extra to the
                // adapter's onSelect callback.
                Intent intent3 = new Intent(propertyAdapter.context, PropertyAdapter.class);
                intent3.putExtra("cssuserid", strCssEmail);
                propertyAdapter.onSelectListener.onSelect(intent3);

                break;

            case 6:
                AmountAdapter amountAdapter = (AmountAdapter) target;
                // The choice is stored before the refresh so that a full rebind sees the new index
                // in every row.
                amountAdapter.selectedPosition = position;
                amountAdapter.notifyDataSetChanged();

                // The callback receives the value at the tapped row, not its index.
                amountAdapter.onItemClick.invoke(amountAdapter.values.get(position));
                break;

            case 7:
                VisitorApprovalAdapter visitorApprovalAdapter = (VisitorApprovalAdapter) target;
                // The fourth argument is always the fixed string "0"; the other three come from
                // the approval row.
                visitorApprovalAdapter.approvalListener.onApprovalAction(visitorApprovalAdapter.approvals.get(position).getAccesspasstype(), visitorApprovalAdapter.approvals.get(position).getApprovalcode(), visitorApprovalAdapter.approvals.get(position).getApprovalcssuserid(), "0");
                break;

            default:
                // Any action code other than 0 to 7 lands here, so the target must then be a
                // RecentVisitorAdapter.
                RecentVisitorAdapter recentVisitorAdapter = (RecentVisitorAdapter) target;
                recentVisitorAdapter.visitorListener.onVisitorClick(recentVisitorAdapter.visitors.get(position).getItemid());
                break;
        }
    }
}
