/*
 * Serves as the single click listener for many list adapters and picks its action from the kind
 * number given at construction. Each branch casts the stored adapter to the adapter type for that
 * kind and reads the row at the stored position from that adapter's list. It then either builds an
 * Intent and starts an Activity from the adapter's context, or hands the row's data to a callback
 * or listener held by the adapter. The category and banner branches also send a tracking event
 * through the adapter's lazily held MarketplaceRepository. Any kind other than 0 to 10 falls to
 * the recent-visitor branch.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.data.model.NavigationTypeMerchants;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDNewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyLoginActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorDetailsActivity;

import java.util.Locale;

import app.helper.MarketplaceRepository;
import kotlin.text.StringsKt;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Stored as the base adapter type. The branch for the kind casts it, so a kind paired with the
     * wrong adapter throws ClassCastException on the click.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Row index captured when the listener is created during binding. It is not recomputed, so if
     * the list changes without a rebind, it points at whatever row now holds that index.
     */
    public final int position;
    public final int kind;

    // kind tells which adapter this listener was created for
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Flag used by the two banner branches: it starts at 1 and is cleared when the row's
        // redirect URL is empty. Every branch returns, so no other branch reads it.
        int one = 1;
        switch (kind) {
            case 0:
                PropertyProjectAdapter propertyProjectAdapter = (PropertyProjectAdapter) adapter;
                int projectIndex = position;
                Intrinsics.checkNotNullParameter(propertyProjectAdapter, "this$0");
                // All four values are read from filteredProjects, so position must index that
                // list. They are passed to PropertyLoginActivity under the same key names.
                String server = propertyProjectAdapter.filteredProjects.get(projectIndex).getServer();
                String database = propertyProjectAdapter.filteredProjects.get(projectIndex).getDatabase();
                String subscriber = propertyProjectAdapter.filteredProjects.get(projectIndex).getSubscriber();
                String serverurl = propertyProjectAdapter.filteredProjects.get(projectIndex).getServerurl();
                Intent intent = new Intent(propertyProjectAdapter.context, PropertyLoginActivity.class);
                intent.putExtra("server", server);
                intent.putExtra("database", database);
                intent.putExtra("subscriber", subscriber);
                intent.putExtra("serverurl", serverurl);
                propertyProjectAdapter.context.startActivity(intent);
                return;
            case 1:
                HistoryAdapter historyAdapter = (HistoryAdapter) adapter;
                int historyIndex = position;
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                Intent slipIntent = new Intent(historyAdapter.context, BankInSlipViewByIDNewActivity.class);
                // The slip screen receives both the item id and the task id of the tapped history
                // row.
                slipIntent.putExtra("itemid", historyAdapter.history.get(historyIndex).getItemid());
                slipIntent.putExtra("taskid", historyAdapter.history.get(historyIndex).getTaskid());
                historyAdapter.context.startActivity(slipIntent);
                return;
            case 2:
                UploadedFilesAdapter uploadedFilesAdapter = (UploadedFilesAdapter) adapter;
                int fileIndex = position;
                Intrinsics.checkNotNullParameter(uploadedFilesAdapter, "this$0");
                // Lower-casing with Locale.ROOT makes the test independent of letter case and of
                // the device language; "SLIP.PDF" becomes "slip.pdf" and opens the PDF viewer.
                String lowerCaseName = uploadedFilesAdapter.files.get(fileIndex).getFileName().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCaseName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // This is a contains test, not an ends-with test, so "scan.pdf.jpg" also goes to
                // ViewPDFActivity. Only names with no ".pdf" anywhere open
                // FullScreenImageActivity.
                if (StringsKt.contains(lowerCaseName, ".pdf", false)) {
                    intent = new Intent(uploadedFilesAdapter.context, ViewPDFActivity.class);
                    // The extra holds the file name as stored, not the lower-cased name.
                    String pdfUrl = uploadedFilesAdapter.files.get(fileIndex).getFileName();
                    Intrinsics.checkNotNullExpressionValue(pdfUrl, "getFileName()");
                    intent.putExtra("pdfurl", pdfUrl);
                    intent.putExtra("title", "Bank In Slip");
                } else {
                    intent = new Intent(uploadedFilesAdapter.context, FullScreenImageActivity.class);
                    String imageFile = uploadedFilesAdapter.files.get(fileIndex).getFileName();
                    Intrinsics.checkNotNullExpressionValue(imageFile, "getFileName()");
                    intent.putExtra("imagefile", imageFile);
                }
                uploadedFilesAdapter.context.startActivity(intent);
                return;
            case 3:
                BannerCategoriesAdapter bannerCategoriesAdapter = (BannerCategoriesAdapter) adapter;
                int merchantIndex = position;
                Intrinsics.checkNotNullParameter(bannerCategoriesAdapter, "this$0");
                NavigationTypeMerchants navigationTypeMerchants = bannerCategoriesAdapter.merchants.get(merchantIndex).getNavigationTypeMerchants();
                // The callback runs before the tracking event, so if it throws, no event is sent.
                // The event label is the merchant's title.
                bannerCategoriesAdapter.onMerchantClick.invoke(navigationTypeMerchants, bannerCategoriesAdapter.merchants.get(merchantIndex).getRedirectURL(), bannerCategoriesAdapter.categories);
                ((MarketplaceRepository) bannerCategoriesAdapter.lazyService.getValue()).trackEvent("Category", "Tap", bannerCategoriesAdapter.merchants.get(merchantIndex).getTitle(), "MarketPlace");
                return;
            case 4:
                CommunityNewsAdapter communityNewsAdapter = (CommunityNewsAdapter) adapter;
                int newsIndex = position;
                Intrinsics.checkNotNullParameter(communityNewsAdapter, "this$0");
                Intent newsIntent = new Intent(communityNewsAdapter.context, CommunityNewsDetailsActivity.class);
                newsIntent.putExtra("pdfId", communityNewsAdapter.communityNews.get(newsIndex).getId());
                communityNewsAdapter.context.startActivity(newsIntent);
                return;
            case 5:
                BannerAdapter2 foodBannerAdapter = (BannerAdapter2) adapter;
                int foodIndex = position;
                Intrinsics.checkNotNullParameter(foodBannerAdapter, "this$0");
                // An empty redirect URL skips the callback, but the tap is still tracked below.
                if (!(foodBannerAdapter.banners.get(foodIndex).getRedirectURL().length() > 0)) {
                    one = 0;
                }
                if (one != 0) {
                    foodBannerAdapter.onItemClick.invoke(foodBannerAdapter.banners.get(foodIndex).getRedirectURL());
                }
                ((MarketplaceRepository) foodBannerAdapter.lazyService.getValue()).trackEvent("Carousel", "Tap", "Food|" + foodIndex, "MarketPlace");
                return;
            case 6:
                BulletinAdapter bulletinAdapter = (BulletinAdapter) adapter;
                int bulletinIndex = position;
                Intrinsics.checkNotNullParameter(bulletinAdapter, "this$0");
                Intent bulletinIntent = new Intent(bulletinAdapter.context, ViewPDFActivity.class);
                bulletinIntent.putExtra("heading", bulletinAdapter.items.get(bulletinIndex).getHeading());
                bulletinIntent.putExtra("pdfurl", bulletinAdapter.items.get(bulletinIndex).getReflink());
                bulletinIntent.putExtra("pdfId", bulletinAdapter.items.get(bulletinIndex).getId());
                bulletinIntent.putExtra("title", "Management Bulletin");
                bulletinAdapter.context.startActivity(bulletinIntent);
                return;
            case 7:
                BannerNewsAdapter bannerNewsAdapter = (BannerNewsAdapter) adapter;
                int bannerIndex = position;
                Intrinsics.checkNotNullParameter(bannerNewsAdapter, "this$0");
                if (!(bannerNewsAdapter.newsItems.get(bannerIndex).getRedirectURL().length() > 0)) {
                    one = 0;
                }
                if (one != 0) {
                    bannerNewsAdapter.onLinkClick.invoke(bannerNewsAdapter.newsItems.get(bannerIndex).getRedirectURL());
                }
                ((MarketplaceRepository) bannerNewsAdapter.analyticsDelegate.getValue()).trackEvent("Carousel", "Tap", "News|" + bannerIndex, "MarketPlace");
                return;
            case 8:
                PropertyAdapter propertyAdapter = (PropertyAdapter) adapter;
                int propertyIndex = position;
                Intrinsics.checkNotNullParameter(propertyAdapter, "this$0");
                String deptdscp = propertyAdapter.userInfos.get(propertyIndex).getDeptdscp();
                String deptdscp2 = propertyAdapter.userInfos.get(propertyIndex).getDeptdscp2();
                String cssuserid = propertyAdapter.userInfos.get(propertyIndex).getCssuserid();
                String propertyServerurl = propertyAdapter.userInfos.get(propertyIndex).getServerurl();
                // Unlike the other Intent branches, this one does not start the Activity itself;
                // it hands the Intent to the adapter's onActionListener instead.
                Intent propertyIntent = new Intent(propertyAdapter.context, PropertyActivity.class);
                propertyIntent.putExtra("deptdscp", deptdscp);
                propertyIntent.putExtra("deptdscp2", deptdscp2);
                propertyIntent.putExtra("cssuserid", cssuserid);
                propertyIntent.putExtra("serverurl", propertyServerurl);
                propertyAdapter.onActionListener.onAction(propertyIntent);
                return;
            case 9:
                TelcoAdapter telcoAdapter = (TelcoAdapter) adapter;
                int telcoIndex = position;
                Intrinsics.checkNotNullParameter(telcoAdapter, "this$0");
                // Passes the row's whole product object, not an index, to the adapter's callback.
                telcoAdapter.onItemClick.invoke(telcoAdapter.items.get(telcoIndex));
                return;
            case 10:
                VisitorApprovalAdapter visitorApprovalAdapter = (VisitorApprovalAdapter) adapter;
                int approvalIndex = position;
                Intrinsics.checkNotNullParameter(visitorApprovalAdapter, "this$0");
                // The listener gets the row's access pass type, approval code and approving user
                // id, with the fixed string "1" as the last argument.
                visitorApprovalAdapter.approvalListener.onApprovalAction(visitorApprovalAdapter.approvals.get(approvalIndex).getAccesspasstype(), visitorApprovalAdapter.approvals.get(approvalIndex).getApprovalcode(), visitorApprovalAdapter.approvals.get(approvalIndex).getApprovalcssuserid(), "1");
                return;
            default:
                // Reached for any kind outside 0 to 10, so an unexpected kind is treated as a
                // recent-visitor adapter and fails on the cast if the adapter is not one.
                RecentVisitorAdapter recentVisitorAdapter = (RecentVisitorAdapter) adapter;
                int visitorIndex = position;
                Intrinsics.checkNotNullParameter(recentVisitorAdapter, "this$0");
                Intent visitorIntent = new Intent(recentVisitorAdapter.context, VisitorDetailsActivity.class);
                visitorIntent.putExtra("itemid", recentVisitorAdapter.visitors.get(visitorIndex).getItemid());
                visitorIntent.putExtra("recentactive", recentVisitorAdapter.visitors.get(visitorIndex).getRecentactive());
                recentVisitorAdapter.context.startActivity(visitorIntent);
        }
    }

    /**
     * Adapters build this in onBindViewHolder from themselves, the bound position and their branch
     * number, as TelcoAdapter does with 9 and BulletinAdapter with 6.
     */
    public ClickHandler(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
}
