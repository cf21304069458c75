/*
 * Updates a bill-payment statement screen from observed Resource values, choosing one of two
 * behaviors by an integer code. Both behaviors read the status ordinal: 2 hides the list and shows
 * the loading views, 1 hides loading and toasts the resource message, 0 reads the data, and other
 * values do nothing. With data, code 0 fills the description texts, colors, email and bill list.
 * Any other code collects the items marked to pay into the activity's pay lists and
 * AppSession.aryPaymentItems. Both toast errordscp when the response code is not "1".
 */
package app.ui.callbacks;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.BillPaymentAdapter;

import androidx.core.content.ContextCompat;
import app.repo.RepoResult;
import app.util.Resource;
import status.ResourceStatus;
import app.plot.AppSession;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ListDetails;
import com.lordetor.klik.data.model.Paylist;
import com.lordetor.klik.data.model.StatementBillPaymentResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementBillPaymentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * The code set at construction picks the branch in onChanged; every value other than 0 runs the
 * payment branch.
 */
public final class StatementBillPaymentObserver implements Observer {
    public final int action;
    public final StatementBillPaymentActivity activity;

    public StatementBillPaymentObserver(StatementBillPaymentActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int action = this.action;
        int i = 0;
        switch (action) {
            case 0: {
                StatementBillPaymentActivity activity = this.activity;
                Resource resource = (Resource) obj;
                String tag = StatementBillPaymentActivity.TAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int status = ResourceStatus.ordinal(resource.status);
                String message;
                if (status != 0) {
                    if (status != 1) {
                        if (status != 2) {
                            return;
                        }
                        // 8 is View.GONE and 0 is View.VISIBLE, so the list leaves the layout
                        // while the loading indicator shows.
                        activity.getRecyclerView().setVisibility(8);
                        activity.getLoadingLayout().setVisibility(0);
                        activity.getLoadingIndicator().setVisibility(0);
                        return;
                    }
                    activity.hideLoading();
                    // With status 1 the resource's own message is toasted, not the response's
                    // errordscp.
                    message = resource.message;
                } else {
                    RepoResult.StatementResult result = (RepoResult.StatementResult) resource.data;
                    // A missing result or response returns without hiding loading, so loading
                    // views shown earlier stay visible.
                    if (result == null) {
                        return;
                    }
                    StatementBillPaymentResponse response = result.response;
                    if (response == null) {
                        return;
                    }
                    // Only code "1" fills the screen. Any other code skips to the errordscp toast,
                    // and code "1" with an empty list fills the texts and colors but still reaches
                    // that toast.
                    if (Intrinsics.areEqual(response.getCode(), "1")) {
                        activity.hideLoading();
                        // description1, description2 and customerEmail are stored on activity
                        // fields, not only shown; description2 is stored without being displayed
                        // here.
                        activity.description1 = result.response.getDescription1();
                        activity.description2 = result.response.getDescription2();
                        activity.getDescription1View().setText(activity.description1);
                        ((TextView) activity.description3View.getValue()).setText(result.response.getDescription3());
                        ((TextView) activity.description4View.getValue()).setText(result.response.getDescription4());
                        activity.getDescription5View().setText(result.response.getDescription5());
                        activity.customerEmail = result.response.getCustomeremail();
                        activity.getEmailView().setText(activity.customerEmail);
                        TextView view;
                        int textColor;
                        // An empty color string picks default_white; any other value must parse
                        // with Color.parseColor, such as #RRGGBB, or it throws
                        // IllegalArgumentException.
                        if (!Intrinsics.areEqual(result.response.getDescription1textcolor(), "")) {
                            view = activity.getDescription1View();
                            textColor = Color.parseColor(result.response.getDescription1textcolor());
                        } else {
                            view = activity.getDescription1View();
                            textColor = ContextCompat.getColor(activity, R.color.default_white);
                        }
                        view.setTextColor(textColor);
                        Drawable background;
                        int tintColor;
                        // The same rule applies to the background tint, which falls back to
                        // default_button_blue.
                        if (!Intrinsics.areEqual(result.response.getDescription1color(), "")) {
                            background = activity.getDescription1View().getBackground();
                            tintColor = Color.parseColor(result.response.getDescription1color());
                        } else {
                            background = activity.getDescription1View().getBackground();
                            tintColor = ContextCompat.getColor(activity, R.color.default_button_blue);
                        }
                        // This needs the view to have a background drawable, since getBackground
                        // returns null otherwise.
                        background.setTint(tintColor);
                        if (!result.response.getListDetails().isEmpty()) {
                            // The activity fills the four trailing adapter parameters, so it must
                            // implement each type the adapter takes there.
                            activity.billAdapter = new BillPaymentAdapter(activity, result.response.getListDetails(),
                                    activity, activity, activity, activity);
                            activity.getRecyclerView().setAdapter(activity.billAdapter);
                            // Orientation 1 is vertical and the list is not reversed.
                            activity.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity, 1, false));
                            activity.getRecyclerView().setNestedScrollingEnabled(false);
                            return;
                        }
                    }
                    activity.hideLoading();
                    message = result.response.getErrordscp();
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, message, 1).show();
                return;
            }
            default: {
                StatementBillPaymentActivity activity = this.activity;
                Resource resource = (Resource) obj;
                String tag = StatementBillPaymentActivity.TAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int status = ResourceStatus.ordinal(resource.status);
                String message;
                if (status != 0) {
                    if (status != 1) {
                        if (status != 2) {
                            return;
                        }
                        activity.getRecyclerView().setVisibility(8);
                        activity.getLoadingLayout().setVisibility(0);
                        activity.getLoadingIndicator().setVisibility(0);
                        return;
                    }
                    activity.hideLoading();
                    message = resource.message;
                } else {
                    RepoResult.StatementResult result = (RepoResult.StatementResult) resource.data;
                    if (result == null) {
                        return;
                    }
                    StatementBillPaymentResponse response = result.response;
                    if (response == null) {
                        return;
                    }
                    // Both a code of "1" and a non-empty list are required; otherwise errordscp is
                    // shown.
                    if (Intrinsics.areEqual(response.getCode(), "1") && !result.response.getListDetails().isEmpty()) {
                        activity.hideLoading();
                        new JSONObject();
                        // Each tap lists the chosen bills anew, so a second tap does not list them twice.
                        AppSession.aryPaymentItems.clear();
                        int hasPayment = 0;
                        // First pass: each item whose willpay is TRUE becomes a JSON object with
                        // glcode, glcodefullname and a two-decimal amountwillpay. The object is
                        // appended to payListArray and, as text, to AppSession.aryPaymentItems. A
                        // null willpay counts as not chosen.
                        for (int index = 0; index < result.response.getListDetails().size(); index++) {
                            JSONObject object = new JSONObject();
                            ListDetails details = (ListDetails) result.response.getListDetails().get(index);
                            if (Intrinsics.areEqual(details.getWillpay(), Boolean.TRUE)) {
                                try {
                                    object.put("glcode", details.getGlcode());
                                    object.put("glcodefullname", details.getItemdscp());
                                    // Two decimals, e.g. 12.5 becomes "12.50". Locale.US keeps the
                                    // decimal separator a dot on every device.
                                    String amount = String.format(Locale.US, "%.2f",
                                            Arrays.copyOf(new Object[]{Double.valueOf(details.getAmountwillpay())},
                                            1));
                                    Intrinsics.checkNotNullExpressionValue(amount, "format(format, *args)");
                                    object.put("amountwillpay", amount);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                activity.payListArray.put(object);
                                ArrayList<String> list = AppSession.aryPaymentItems;
                                Intrinsics.checkNotNull(list);
                                // Each entry is the object's JSON text, so aryPaymentItems holds
                                // strings, not JSONObject instances.
                                list.add(object.toString());
                                hasPayment = 1;
                            }
                        }
                        // A second pass over the same items builds Paylist entries from the chosen
                        // ones into a new list, replacing any list from an earlier result.
                        activity.aryPayList = new ArrayList<>();
                        int size = result.response.getListDetails().size();
                        // i starts at 0 from its declaration at the top of onChanged.
                        for (; i < size; i++) {
                            if (Intrinsics.areEqual(((ListDetails) result.response.getListDetails().get(i)).getWillpay(), Boolean.TRUE)) {
                                // Paylist gets the raw amountwillpay number, unlike the JSON pass,
                                // which stores it as two-decimal text.
                                Paylist paylist = new Paylist(((ListDetails) result.response.getListDetails().get(i))
                                        .getGlcode(), ((ListDetails) result.response.getListDetails().get(i)).getItemdscp(),
                                        ((ListDetails) result.response.getListDetails().get(i)).getAmountwillpay());
                                ArrayList<Paylist> list = activity.aryPayList;
                                if (list == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("aryPayList");
                                    throw null;
                                }
                                list.add(paylist);
                                hasPayment = 1;
                            }
                        }
                        // hasPayment becomes 1 once any item is chosen. Three items with one
                        // chosen end here silently, while none chosen shows "No payment has been
                        // chosen."
                        if (hasPayment != 0) {
                            return;
                        }
                        message = "No payment has been chosen.";
                    } else {
                        activity.hideLoading();
                        message = result.response.getErrordscp();
                    }
                }
                // Shows whichever text the taken branch set: the status message, errordscp, or the
                // no-payment notice.
                Toast.makeText(activity, message, 1).show();
                return;
            }
        }
    }
}
