/*
 * Activity that turns a serialized PaymentRequest into an encrypted form post and loads the
 * resulting page in a WebView, with a toolbar, progress bar, logo and status label above it.
 * onCreate reads the request, callback and method from the intent, builds an ampersand-joined
 * field string with app and installer details, encrypts it into a single key, and posts it to a
 * URL chosen by method and country. The loaded page reports back through the JavascriptBridge
 * exposed as cpjs. ActivateNextScreen parses the reported fields into the activity's string
 * fields, picks cancel, success or failure on the PaymentCallback, sets RESULT_OK and finishes.
 */
package com.dorbetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lordetor.klik.android.R;

import crypto.University;

import payment.BackButtonListener;
import payment.DialogOkListener;
import payment.ErrorDialogListener;
import payment.PaymentCallback;
import payment.PaymentChromeClient;
import payment.PaymentRequest;

import views.ViewIdGenerator;

import webclient.PaymentWebViewClient;

import java.io.UnsupportedEncodingException;

import org.apache.http.util.EncodingUtils;

/**
 * Shows the iPay payment page in a WebView and reports
 * the result to the payment callback.
 */
public class IPayIHActivity extends Activity {

    /**
     * Both are read from the starting intent and stay null when the intent or extra is absent; a
     * null payment leads to the error dialog, and a null resultDelegate makes ActivateNextScreen
     * throw when it reports.
     */
    public PaymentRequest payment;
    public PaymentCallback resultDelegate;

    /**
     * Only value 0 selects a gateway URL below; any other value leaves the URL empty.
     */
    public int paymentMethod;
    public static final int DEFAULT_METHOD = 0;

    /**
     * Filled by JavascriptBridge.ActivateNextScreen; they start as empty strings so any field the
     * page does not report is passed to the callback as "".
     */
    public String refNo = "", amount = "", remark = "", transId = "";
    public String authCode = "", status = "", errDesc = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the Intent that started this activity
        Intent intent = getIntent();
        if (intent != null) {
            payment = (PaymentRequest) intent
                    .getSerializableExtra("com.dorbetor.android.IPAY_PAYMENT");
            resultDelegate = (PaymentCallback) intent
                    .getSerializableExtra("com.paypal.android.RESULT_DELEGATE");

            paymentMethod = intent.getIntExtra("com.dorbetor.android.IPAY_METHOD",
                    DEFAULT_METHOD);
        }

        // Clearing all cookies before the post means the page starts without cookies left by
        // earlier loads in this app's WebView.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        // May be null, for example when no installer is recorded; it is normalised to "na" before
        // it is sent.
        String storeName = getPackageManager().getInstallerPackageName(
                this.getPackageName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootLp);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent and added as the first child of the vertical root, so it sits
        // above everything else.
        Toolbar toolbar = (Toolbar) inflater.inflate(R.layout.tool_bar, null, false);
        ImageView ivBack = toolbar.findViewById(R.id.iv_back);
        root.addView(toolbar);
        ivBack.setOnClickListener(new BackButtonListener(this));

        // Added hidden; it is handed to PaymentWebViewClient through the views array.
        final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        root.addView(progressBar);
        progressBar.setVisibility(View.GONE);

        // LayoutParams sizes are raw pixels, so the logo is 200 by 200 px with a 300 px top
        // margin, not density-scaled.
        LayoutParams lpLogo = new LayoutParams(200, 200);
        lpLogo.setMargins(0, 300, 0, 0);
        lpLogo.gravity = Gravity.CENTER;
        ImageView logo = new ImageView(this);
        logo.setLayoutParams(lpLogo);
        logo.setImageDrawable(getResources().getDrawable(R.drawable.ic_ipay));
        root.addView(logo);

        LayoutParams lpLabelI = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpLabelI.setMargins(0, 20, 0, 0);
        lpLabelI.gravity = Gravity.CENTER;
        final TextView labelI = new TextView(this);
        labelI.setLayoutParams(lpLabelI);
        labelI.setGravity(Gravity.CENTER);
        labelI.setText("Your request is in process...");
        labelI.setTextSize(18);
        root.addView(labelI);

        WebView myWebView = new WebView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        myWebView.setLayoutParams(layoutParams);

        myWebView.setId(ViewIdGenerator.generateViewId());
        // A scale of 0 leaves the initial zoom to the WebView's default behaviour.
        myWebView.setInitialScale(0);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows supported, new-window requests from the page go to the
        // WebChromeClient set below instead of replacing the current page.
        webSettings.setSupportMultipleWindows(true);

        root.addView(myWebView);

        setContentView(root);

        // PaymentWebViewClient receives the views in this order: progress bar, web view, logo,
        // label.
        View[] views = new View[]{progressBar, myWebView, logo, labelI};
		
		myWebView.setWebChromeClient(new PaymentChromeClient(this, myWebView));

        if (payment != null) {

            String postString = "";
            // Values are appended as-is with no URL encoding; a null field becomes the text "null"
            // through string concatenation.
            postString = postString + "MerchantCode=" + payment.merchantCode;
            postString = postString + "&PaymentId=" + payment.paymentId;
            postString = postString + "&RefNo=" + payment.refNo;
            postString = postString + "&Amount=" + payment.amount;
            postString = postString + "&Currency=" + payment.currency;
            postString = postString + "&ProdDesc=" + payment.prodDesc;
            postString = postString + "&UserName=" + payment.userName;
            postString = postString + "&UserEmail=" + payment.userEmail;
            postString = postString + "&Remark=" + payment.remark;
            postString = postString + "&Lang=" + payment.lang;
            postString = postString + "&Country=" + payment.country;
            postString = postString + "&BackendURL=" + payment.backendUrl;
            postString = postString + "&ResponseURL=" + payment.responseUrl;
            // card details, fixed payment id and promo code are sent with fixed values
            postString = postString + "&CCHolderName=" + "";
            postString = postString + "&CCNo=" + "";
            // Int literals are appended as their decimal text, so each of these fields is sent as
            // "0".
            postString = postString + "&CCCVV=" + 0;
            postString = postString + "&CCMonth=" + 0;
            postString = postString + "&CCYear=" + 0;
            // Concatenating a null String appends the four letters "null", so these fields always
            // carry that text.
            postString = postString + "&FixPaymentID=" + (String) null;
            postString = postString + "&PromoCode=" + (String) null;
            postString = postString + "&appdeeplink=" + payment.appDeepLink;

            // Null is checked before trim, which would throw on null; a blank name such as "  "
            // also becomes "na".
            storeName = storeName == null ? "na" : storeName;
            storeName = storeName.trim().equalsIgnoreCase("") ? "na"
                    : storeName;
            postString = postString + "&StoreNameStr=" + storeName;

            PackageManager pkgManager = this.getPackageManager();  /* get the package name, version code, and version name */
            String pname = "";
            String pvcode = "";
            String pvname = "";
            try {
                final PackageInfo packageInfo = pkgManager.getPackageInfo (this.getPackageName(), 0);

                pname = packageInfo.packageName;
                // Appending the int to "" turns it into text, e.g. versionCode 12 gives "12".
                pvcode = pvcode + packageInfo.versionCode;
                pvname = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Null checks run first because the trim calls below would throw on null; versionName
            // can be null.
            pname = (pname == null) ? "na" : pname;
            pvname = (pvname == null) ? "na" : pvname;

            pname = (pname.trim().equalsIgnoreCase("") ? "na" : pname);
            pvcode = (pvcode.trim().equalsIgnoreCase("") ? "na" : pvcode);
            pvname = (pvname.trim().equalsIgnoreCase("") ? "na" : pvname);

            postString = postString + "&pname=" + pname;
            postString = postString + "&pvcode=" + pvcode;
            postString = postString + "&pvname=" + pvname;

            /* pname, pvcode, pvname appended to post string */
            University encryptionUtils = new University();
            String key = "";
            try {
                // The whole field string is encrypted and then encoded into one value; on any
                // exception the key stays "" and the post is still sent with an empty key.
                key = University.encode(encryptionUtils.encrypt(postString));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The plain fields travel only inside key; the body itself carries just the platform
            // marker and the key.
            String postStr = "platform=android&key=" + key;
            final byte[] post = EncodingUtils.getBytes(postStr, "UTF-8");

            // Interfaces added with addJavascriptInterface become visible to page script on the
            // next load, so it is registered before postUrl.
            myWebView.addJavascriptInterface(new JavascriptBridge(), "cpjs");
            Log.d("IPayIHActivity", "postString prepared");

            // Clears remembered decisions about SSL certificate errors, so an earlier choice to
            // proceed is not reused for this load.
            myWebView.clearSslPreferences();

            try {

                String url = "";
                // Only case 0 assigns a URL; for other methods url stays "" and postUrl is still
                // called with it.
                switch (paymentMethod) {
                    case 0:
                        byte[] base64DecodedBytes = null;
                        String postUrl = "";

                        // Country "KH" selects the first encoded URL and any other country the
                        // second; a null country throws here.
                        if (payment.country.equals("KH")) {
                            base64DecodedBytes = Base64.decode("aHR0cHM6Ly9tb2JpbGUuaXBheTg4LmNvbS5raDo4MjQzL0lQYXlNb2JpbGVQYXltZW50R2F0ZXdheS9pcGF5X21vYmlsZV9pbi5qc3A=", Base64.DEFAULT);

                            if (base64DecodedBytes != null) {
                                // This String constructor is what can throw
                                // UnsupportedEncodingException, handled by the dialog in the catch
                                // below.
                                postUrl = new String(base64DecodedBytes, "UTF-8");
                            }
                        } else {
                            base64DecodedBytes = Base64.decode("aHR0cHM6Ly91YXQtbW9iaWxlLXBheW1lbnQuaXBheTg4LmNvbTo4MjQzL1BheW1lbnRHYXRld2F5L2lwYXlfbW9iaWxlX2luLmpzcA==", Base64.DEFAULT);

                            if (base64DecodedBytes != null) {
                                postUrl = new String(base64DecodedBytes, "UTF-8");
                            }
                        }

                        url = postUrl;

                        break;

                    default:
                        break;
                }
                myWebView.postUrl(url, post);
                // The client is given the activity, the four views and the same URL that was
                // posted.
                myWebView.setWebViewClient(new PaymentWebViewClient(this, views, url));

            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
                // A non-cancelable dialog forces the user to press OK, which runs
                // ErrorDialogListener with this activity.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(getResources().getString(R.string.msg_decode_error));
                dialog.setCancelable(false);
                dialog.setPositiveButton(getResources().getString(R.string.strOK), new ErrorDialogListener(this));
                dialog.show();
            }

        } else {
            // Without a payment request nothing is loaded; the dialog's OK button uses
            // DialogOkListener.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(getResources().getString(R.string.msg_transition_empty));
            dialog.setCancelable(false);
            dialog.setPositiveButton(getResources().getString(R.string.strOK), new DialogOkListener());
            dialog.create().show();

        }
        Log.d("IPayIHActivity", "onCreate:>>>>>>>>>>> ");
        // When the intent carries a data URI, the activity finishes right after setup, even if a
        // post was started above.
        if (getIntent().getData() != null) {
            Log.d("IPayIHActivity", "onCreate: " + getIntent().getDataString());
            finish();
        }
    }
	
	/**
	 * Methods marked with JavascriptInterface are callable from page script as cpjs and run on the
	 * WebView's background bridge thread, not the UI thread; they write the outer activity's
	 * result fields.
	 */
	public final class JavascriptBridge {

        @JavascriptInterface
        public void ActivateNextScreen(String rawdata) {

            // Expects "Key:Value;Key:Value", e.g. "Status:1;TransId:T9" sets status to "1" and
            // transId to "T9"; a null rawdata throws here.
            String[] splt = rawdata.split(";");

            for(int i = 0; i < splt.length; i++) {
                String[] result = splt[i].split(":");
                String value = "";

                // An entry without a colon gives value ""; a value that itself contains a colon
                // keeps only the text between the first and second colon.
                if(result.length > 1) {
                    value = result[1];
                }
                // Keys match case-insensitively, a repeated key keeps its last value, and CCName,
                // CCNo, S_bankname, S_country and unknown keys change nothing.
                if(result[0].toString().equalsIgnoreCase("RefNo")) {
                    refNo = value;

                } else if(result[0].toString().equalsIgnoreCase("Amount")) {
                    amount = value;

                } else if(result[0].toString().equalsIgnoreCase("Remark")) {
                    remark = value;

                } else if(result[0].toString().equalsIgnoreCase("TransId")) {
                    transId = value;

                } else if(result[0].toString().equalsIgnoreCase("AuthCode")) {
                    authCode = value;

                } else if(result[0].toString().equalsIgnoreCase("Status")) {
                    status = value;

                } else if(result[0].toString().equalsIgnoreCase("ErrDesc")) {
                    errDesc = value;

                } else if(result[0].toString().equalsIgnoreCase("CCName")) {

                } else if(result[0].toString().equalsIgnoreCase("CCNo")) {

                } else if(result[0].toString().equalsIgnoreCase("S_bankname")) {

                } else if(result[0].toString().equalsIgnoreCase("S_country")) {
                }

            }

            // The returned intent has no extras; the outcome reaches the caller only through the
            // callback, and the result code is RESULT_OK in all three cases.
            final Intent data = new Intent();
            // Cancel is checked first, so an errDesc of "Customer Cancel Transaction" reports a
            // cancel even when status is "1"; otherwise status "1" means success and anything
            // else, including "", means failure.
            if (errDesc.toLowerCase().indexOf("customer cancel transaction") > -1) {
                resultDelegate.onPaymentCanceled(transId, refNo, amount, remark, errDesc);
            }else if (status.equalsIgnoreCase("1")) {
                resultDelegate.onPaymentSucceeded(transId, refNo, amount, remark, authCode);
            }else {
                resultDelegate.onPaymentFailed(transId, refNo, amount, remark, errDesc);
            }
            // When hosted inside a parent activity, the result is set on the parent.
            if(getParent() == null) {
                IPayIHActivity.this.setResult(Activity.RESULT_OK, data);
            } else {
                getParent().setResult(Activity.RESULT_OK, data);
            }

            finish();

        }

        @JavascriptInterface
        public void sendToAndroid(String msg) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }


    }
}
