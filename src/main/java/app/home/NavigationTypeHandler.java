/*
 * Routes a home-screen tile tap to a screen chosen by its NavigationTypeMerchants value. The class
 * is a bound reference to HomeFragment.onClickByNavigationType: invoke passes its three arguments
 * to i, which casts them and reads the bound HomeFragment from receiver. Each mapped value does
 * one of three things: it shows a dialog fragment, opens a web view, or builds an Intent that
 * falls through to a shared setFlags and startActivity tail. Unmapped values do nothing.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import app.ui.callbacks.SosDialogFragment;
import category.CategorySeeMoreFragment;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetCategoryResponse;
import com.lordetor.klik.data.model.NavigationTypeMerchants;
import com.lordetor.klik.ui.view.SelectTelcoActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.EmergencyContactActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ManagementBulletinActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorActivity;
import com.lordetor.klik.ui.view.meldevio.ByLaw;
import com.lordetor.klik.ui.view.meldevio.Committee;
import com.lordetor.klik.ui.view.meldevio.FacilitiesBooking;
import com.lordetor.klik.ui.view.meldevio.Forms;
import com.lordetor.klik.ui.view.meldevio.MeetingMinutes;
import com.lordetor.klik.ui.view.meldevio.ServiceRequest;

import java.util.List;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class NavigationTypeHandler extends BoundMethodReference
        implements Function3 {
    public NavigationTypeHandler(Object obj) {
        // The method name and JVM signature go to the superclass; invoke itself does not use them
        // and calls i directly.
        super(3, obj, HomeFragment.class, "onClickByNavigationType", "onClickByNavigationType(Lcom/lordetor/klik/data/model/NavigationTypeMerchants;Ljava/lang/String;Ljava/util/List;)V");
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        i(o, o1, o2);
        return Unit.INSTANCE;
    }

    /**
     * All three arguments must be non-null even when the chosen case ignores them; for example, a
     * Bills tap still needs a non-null string and list.
     */
    public final void i(Object o, Object o1, Object o2) {
        NavigationTypeMerchants navigationTypeMerchants = (NavigationTypeMerchants) o;
        String str = (String) o1;
        List list = (List) o2;
        Context requireContext;
        Intent intent;
        Intrinsics.checkNotNullParameter(navigationTypeMerchants, "p0");
        Intrinsics.checkNotNullParameter(str, "p1");
        Intrinsics.checkNotNullParameter(list, "p2");
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        // The ordinal is translated through HomeFragment's switch map, so the case numbers are
        // positions in that map rather than enum ordinals. A value that maps outside 1 to 17
        // reaches default and returns silently.
        switch (HomeFragment.WhenMappings.$SwitchMap$com$lordetor$klik$data$model$NavigationTypeMerchants[navigationTypeMerchants.ordinal()]) {
            case 1:
                // The list goes to the dialog as given. Unlike CategorySeeMoreClickListener, this
                // path uses the parent fragment manager and applies no tap throttle.
                CategorySeeMoreFragment categorySeeMoreFragment = new CategorySeeMoreFragment(list);
                categorySeeMoreFragment.show(homeFragment.getParentFragmentManager(), categorySeeMoreFragment.getTag());
                homeFragment.getRepository().logEvent("Category", "Tap", "Seemore", "MarketPlace");
                return;
            case 2:
                // Returns at once, so this case never reaches the shared setFlags and
                // startActivity tail.
                homeFragment.openWebviewActivity(str);
                return;
            case 3:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, SelectTelcoActivity.class);
                // Top Up and Bills open the same SelectTelcoActivity and differ only in the title
                // extra and in the Payment value, 1 here and 2 in the next case.
                intent.putExtra("INTENT_SCREEN_TITLE", "Top Up");
                intent.putExtra("INTENT_PAYMENT_TYPE", new SelectTelcoActivity.Payment(1));
                break;
            case 4:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, SelectTelcoActivity.class);
                intent.putExtra("INTENT_SCREEN_TITLE", "Bills");
                intent.putExtra("INTENT_PAYMENT_TYPE", new SelectTelcoActivity.Payment(2));
                break;
            // Cases 5 to 14, 16 and 17 only build an Intent for their target activity and break to
            // the shared tail.
            case 5:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, ServiceRequest.class);
                break;
            case 6:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, VisitorActivity.class);
                break;
            case 7:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, Committee.class);
                break;
            case 8:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, ByLaw.class);
                break;
            case 9:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, MeetingMinutes.class);
                break;
            case 10:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, BankInSlipActivity.class);
                break;
            case 11:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, StatementActivity.class);
                break;
            case 12:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, FacilitiesBooking.class);
                break;
            case 13:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, Forms.class);
                break;
            case 14:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, EmergencyContactActivity.class);
                break;
            case 15:
                SosDialogFragment sosDialogFragment = new SosDialogFragment();
                // The style is set before show so that the dialog is created with
                // DialogFragmentTheme.
                sosDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
                sosDialogFragment.show(homeFragment.getParentFragmentManager(), sosDialogFragment.getTag());
                sosDialogFragment.setCancelable(false);
                // show only commits a fragment transaction, so the dialog may not exist yet; the
                // null check avoids a NullPointerException in that case.
                Dialog dialog = sosDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
                return;
            case 16:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, ManagementBulletinActivity.class);
                break;
            case 17:
                requireContext = homeFragment.requireContext();
                intent = new Intent(requireContext, CommunityNewsActivity.class);
                break;
            default:
                return;
        }
        // This line is reached only by cases that broke out with both requireContext and intent
        // assigned. The returning cases never get here, which is why those locals need no initial
        // value.
        intent.setFlags(604045312);
        requireContext.startActivity(intent);
    }
}
