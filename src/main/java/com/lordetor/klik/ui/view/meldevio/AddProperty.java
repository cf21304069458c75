/*
 * Screen that links a property to the user's account: it shows the chosen project's company
 * details, takes a login code and password, posts them to the AddNewProject endpoint and saves the
 * returned user profile. onCreate reads the project connection from the launching Intent, fetches
 * company info synchronously into the company views, and starts the push-token requests whose
 * listeners write phoneId. The login button validates input and runs AddPropertyTask, which calls
 * addNewProject and then, only on status "1", loadUserInfo; these pass results through the static
 * fields, which onPostExecute reads to choose between a toast, going back, or saving settings and
 * showing a success dialog.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lordetor.klik.android.R;

import androidx.appcompat.app.AppCompatActivity;

import util.ApiUrlBuilder;
import util.DialogWindowHelper;

import util.DateParser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import network.RequestBodyFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import app.plot.AppSession;

import app.meldevio.AddPropertyDismissListener;
import app.meldevio.AddPropertyHomeListener;
import app.meldevio.LoadingDialog;

public class AddProperty extends AppCompatActivity {
    // Dialog components
    public View dialogView;
    public AlertDialog cssSupportDialog, addPropertyDialog;
    public TextView infoTextView,messageDetailsView,successTextView;
    public Button closeButton;

    /**
     * Preference file read in onCreate for the saved phone number and user key; assigned on every
     * onCreate because the field is static.
     */
    public static SharedPreferences appPrefs;

    public ImageView cssIcon,backButton;
    public TextView titleView,linkPropertyView,selectPropertyView,loginCssView,usernameLabel,passwordLabel,companyNameView,companyAddressView,telNo1View,telNo2View,faxView,emailView,remarksView;
    public EditText loginCodeInput,passwordInput;
    public Button projectListButton,loginButton,okayButton;

    public static int companyIndex;
    /**
     * Static connection and session values shared by onCreate, the static request methods,
     * AddPropertyTask and the token listeners; they outlive a single instance, so a later visit
     * starts with the previous visit's values until they are overwritten.
     */
    public static String serverName, databaseName, subscriberName, serverUrl, phoneId, loginCode;
    public static String password, phoneNo, statusCode, statusDescription, deptCode, deptDescription, cssUniqueKey, partyId;
    public static String contactId, loginUserName, lotNo, userLevel, subMemberContactId, cssUserId, errorMessage;
    /**
     * Company details from GetCompanyInfo; each is trimmed, and a null or empty value hides its
     * view.
     */
    public static String companyName, companyAddress, companyTelNo1, companyTelNo2, companyFax, companyEmail, companyRemarks;

    /**
     * Raw text of the last AddNewProject reply, parsed into userInfo.
     */
    public static String responseBody, savedPhoneNo, savedUserKey;
    public static AppSession appState;

    /**
     * JSON object currently being read: companyInfo for company entries, userInfo for the
     * AddNewProject reply and then each GetUserInfo2 entry.
     */
    public JSONObject companyInfo, userInfo;

    public LoadingDialog progressDialog;

    /**
     * Static so the token listeners and the static request methods can reach it; it is null until
     * an onCreate has run, so none of them may run before that.
     */
    public static SharedPreferences userSettingsPrefs;

    public JSONArray userInfoArray;

    public AddProperty() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // spUserSettings receives the values this screen saves, while KEY_KLIK_SHARED_PREF is only
        // read here, for the phone number and user key.
        userSettingsPrefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        appPrefs = getSharedPreferences("KEY_KLIK_SHARED_PREF", Context.MODE_PRIVATE);

        setContentView(R.layout.activity_add_property);

        titleView = (TextView) findViewById(R.id.tvTitle);
        linkPropertyView = (TextView) findViewById(R.id.tvLinkProperty);
        selectPropertyView = (TextView) findViewById(R.id.tvSelectProperty);
        loginCssView = (TextView) findViewById(R.id.tvLoginCSS);
        usernameLabel = (TextView) findViewById(R.id.tvUsername);
        passwordLabel = (TextView) findViewById(R.id.tvPassword);

        backButton = (ImageView) findViewById(R.id.btnBack);

        projectListButton = (Button) findViewById(R.id.btnProjectList);

        loginCodeInput = (EditText) findViewById(R.id.txtLogincode);
        passwordInput = (EditText) findViewById(R.id.txtPassword);

        loginButton = (Button) findViewById(R.id.btnLogin);

        messageDetailsView = (TextView) findViewById(R.id.tvMessageDetails);
        cssIcon = (ImageView) findViewById(R.id.ivCSSIcon);

        companyNameView = (TextView) findViewById(R.id.tvCompanyName);
        companyAddressView = (TextView) findViewById(R.id.tvCompanyAddress);
        telNo1View = (TextView) findViewById(R.id.tvCompanyTelNo1);
        telNo2View = (TextView) findViewById(R.id.tvCompanyTelNo2);
        faxView = (TextView) findViewById(R.id.tvCompanyFax);
        emailView = (TextView) findViewById(R.id.tvCompanyEmail);
        remarksView = (TextView) findViewById(R.id.tvCompanyRemarks);

        titleView.setText("Add Property");
        linkPropertyView.setText("Link Property with CSS Decisions");
        selectPropertyView.setText("Select your CSS property");
        loginCssView.setText("LOGIN with CSS Credentials");
        usernameLabel.setText("Username");
        passwordLabel.setText("Password");
        loginButton.setText("Login");

        appState = new AppSession();

        LinearLayout linearlayout = (LinearLayout) findViewById(R.id.llLoginMain);

        userSettingsPrefs.getString("MarketPlaceEmail", "");
        savedPhoneNo = appPrefs.getString("KEY_PHONE_NO_SHARED_PREF", "");
        savedUserKey = appPrefs.getString("KEY_USER_SHARED_PREF", "");

        // A non-empty saved phone number becomes phoneNo, later sent as telephoneno by
        // addNewProject, and is copied into spUserSettings; when it is empty phoneNo keeps
        // whatever static value it had.
        if (!savedPhoneNo.equals("")) {
            phoneNo = savedPhoneNo;
            userSettingsPrefs.edit().putString("PhoneNo", savedPhoneNo).apply();
        }

        // The saved key seeds cssUniqueKey, which addNewProject later replaces with the key from
        // its reply before loadUserInfo uses it in its query.
        if (!savedUserKey.equals("")) {
            cssUniqueKey = savedUserKey;
            userSettingsPrefs.edit().putString("CssUniquekey", savedUserKey).apply();
        }

        // Two token requests run; every listener writes AddProperty.phoneId and the PhoneID
        // preference, and addNewProject rereads PhoneID from preferences, so a token only reaches
        // the server if it arrived before login.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new PhoneIdTokenListener());

        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new PhoneIdSuccessListener())
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed lookup only shows a message; phoneId and the stored PhoneID
                        // keep their earlier values.
                        Toast.makeText(getApplicationContext(), "Cannot retrieve PhoneID successfully. Please try again later.", Toast.LENGTH_LONG).show();
                    }
                })
                .addOnCompleteListener(new PhoneIdCompleteListener());

        // Check for the bundle passed through an Intent from the previous Activity. If there is one, display the details
        Bundle extras = getIntent().getExtras();
        // Without extras no connection field is set and the company views are left as the layout
        // defines them.
        if (extras != null) {
            databaseName = extras.getString("database");
            serverName = extras.getString("server");
            // The regex matches one backslash and the replacement writes two, doubling each
            // backslash so the name stays valid inside the JSON string built below, e.g. HOST\SQL
            // becomes HOST\\SQL; the server extra must be present.
            serverName = serverName.replaceAll("\\\\","\\\\\\\\");
            serverUrl = extras.getString("serverurl");
            subscriberName = extras.getString("subscriber");

            projectListButton.setText(subscriberName);

            // With no subscriber name the company lookup is skipped and every company view is
            // hidden.
            if (!projectListButton.getText().equals("")) {
                // Lifting the thread policy lets the blocking network call below run on the thread
                // executing onCreate without StrictMode rejecting it.
                StrictMode.ThreadPolicy tp2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(tp2);

                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

                OkHttpClient client = builder.build();

                MediaType mediaType = MediaType.get("application/json");
                // The myconnection object carries server, database, blank database credentials and
                // the server URL; serverUrl and the closing text are handed to
                // RequestBodyFactory.create next to the prefix.
                RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n  \"myconnection\": {\n    \"servername\": \"")
                        .append(serverName).append("\",\n    \"dbname\": \"").append(databaseName)
                        .append("\",\n    \"dbusername\": \"\",\n    \"dbpassword\": \"\",\n    \"serverurl\": \""),
                        serverUrl, "\"\n  }\n}", mediaType);
                Request.Builder requestBuilder = new Request.Builder();
                ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/CSSMAINAPI-CORE/api/CssProject/GetCompanyInfo", requestBuilder);
                requestBuilder.method("POST", body);
                requestBuilder.addHeader("Content-Type", "application/json");
                Request request = requestBuilder.build();

                Response response;

                // Stays false when the server returns no company, so nothing is shown
                boolean hasCompanyInfo = true;

                try {
                    // Blocks until the reply arrives; a network or JSON error goes to the outer
                    // catch, which leaves hasCompanyInfo true so the views are filled from
                    // whatever the static company fields already hold.
                    response = client.newCall(request).execute();

                    JSONArray resultJson = new JSONArray(response.body().string());

                    // An empty array sets hasCompanyInfo false, leaving every company view as it
                    // was.
                    if (resultJson.length() > 0) {
                        // Each entry overwrites the same static fields, so with two entries only
                        // the second one's details are shown; companyIndex is static and ends
                        // equal to the array length.
                        for (companyIndex = 0; companyIndex < resultJson.length(); companyIndex++) {
                            try {
                                companyInfo = resultJson.getJSONObject(companyIndex);

                                companyName = companyInfo.getString("companyname").trim();
                                companyAddress = companyInfo.getString("companyaddress").trim();
                                companyTelNo1 = companyInfo.getString("companytelno1").trim();
                                companyTelNo2 = companyInfo.getString("companytelno2").trim();
                                companyFax = companyInfo.getString("companyfax").trim();
                                companyEmail = companyInfo.getString("companyemail").trim();
                                companyRemarks = companyInfo.getString("companyremarks").trim();

                            } catch (Exception e) {
                                Toast.makeText(AddProperty.this, "We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    } else {
                        hasCompanyInfo = false;
                    }
                } catch (Exception e) {
                    Toast.makeText(AddProperty.this, "We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG)
                            .show();
                }

                // Each field is shown only when non-null and non-empty; because values were
                // trimmed, a field holding only spaces counts as empty and its view is hidden.
                if (hasCompanyInfo) {
                    if (companyName == null || companyName.equals("")) {
                        companyNameView.setVisibility(View.GONE);
                    } else {
                        companyNameView.setVisibility(View.VISIBLE);
                        companyNameView.setText(companyName);
                    }

                    if (companyAddress == null || companyAddress.equals("")) {
                        companyAddressView.setVisibility(View.GONE);
                    } else {
                        companyAddressView.setVisibility(View.VISIBLE);
                        companyAddressView.setText(companyAddress);
                    }

                    if (companyTelNo1 == null || companyTelNo1.equals("")) {
                        telNo1View.setVisibility(View.GONE);
                    } else {
                        telNo1View.setVisibility(View.VISIBLE);
                        telNo1View.setText(companyTelNo1);
                    }

                    if (companyTelNo2 == null || companyTelNo2.equals("")) {
                        telNo2View.setVisibility(View.GONE);
                    } else {
                        telNo2View.setVisibility(View.VISIBLE);
                        telNo2View.setText(companyTelNo2);
                    }

                    if (companyFax == null || companyFax.equals("")) {
                        faxView.setVisibility(View.GONE);
                    } else {
                        faxView.setVisibility(View.VISIBLE);
                        faxView.setText(companyFax);
                    }

                    if (companyEmail == null || companyEmail.equals("")) {
                        emailView.setVisibility(View.GONE);
                    } else {
                        emailView.setVisibility(View.VISIBLE);
                        emailView.setText(companyEmail);
                    }

                    if (companyRemarks == null || companyRemarks.equals("")) {
                        remarksView.setVisibility(View.GONE);
                    } else {
                        remarksView.setVisibility(View.VISIBLE);
                        remarksView.setText(companyRemarks);
                    }
                }
            } else {
                companyNameView.setVisibility(View.GONE);
                companyAddressView.setVisibility(View.GONE);
                telNo1View.setVisibility(View.GONE);
                telNo2View.setVisibility(View.GONE);
                faxView.setVisibility(View.GONE);
                emailView.setVisibility(View.GONE);
                remarksView.setVisibility(View.GONE);
            }
        }

        projectListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the project picker; this screen only learns a project through the
                // database, server, serverurl and subscriber extras of the Intent that starts it.
                Intent intent = new Intent(getApplicationContext(), AddPropertyProjectList.class);
                startActivity(intent);
            }
        });

        // **********************
        // **** Login Button ****
        // **********************
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View focusView = null;

                // Trimmed and upper-cased before validation and sending, so " ab12 " is checked
                // and posted as "AB12".
                loginCode = loginCodeInput.getText().toString().trim().toUpperCase();
                password = DateParser.getText(passwordInput);

                // Checks run in order project, username, password, and only the first failing
                // field gets an error and focus; the task starts only when all three are
                // non-empty.
                if (projectListButton.getText().toString().equals("")) {
                    projectListButton.setError("Please select project list");
                    focusView = projectListButton;
                    focusView.requestFocus();
                } else if (loginCode.equals("")) {
                    loginCodeInput.setError("Please enter username");
                    focusView = loginCodeInput;
                    focusView.requestFocus();
                } else if (password.equals("")) {
                    passwordInput.setError("Please enter password");
                    focusView = passwordInput;
                    focusView.requestFocus();
                } else {
                    // Perform login
                    new AddPropertyTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        // ***********************
        // **** Back Button ******
        // ***********************
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        System.gc();

        finish();

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // AppSession.showCssSupport has three states: true shows the support dialog on every
        // resume, false does nothing, and null is turned into false.
        if (AppSession.showCssSupport != null) {
            if (AppSession.showCssSupport == true) {
                // A new dialog is inflated on each resume, rewiring closeButton,
                // messageDetailsView and cssIcon to the dialog's views instead of the ones found
                // in onCreate.
                dialogView = LayoutInflater.from(this).inflate(R.layout.css_support_dialog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setView(dialogView);
                cssSupportDialog = alertDialogBuilder.create();

                DialogWindowHelper.applyBackground(0, cssSupportDialog.getWindow());

                closeButton = (Button) dialogView.findViewById(R.id.btnClose);
                messageDetailsView = (TextView) dialogView.findViewById(R.id.tvMessageDetails);
                cssIcon = (ImageView) dialogView.findViewById(R.id.ivCSSIcon);

                messageDetailsView.setText("meldeVio is managed by CSS Decisions Sdn Bhd. If you are facing issue with login or adding property, please reach out to them at support@helpdesk.example");

                closeButton.setText("Close");

                com.bumptech.glide.Glide.with(this)
                        .load(R.drawable.cssecommunityicon)
                        .into(cssIcon);

                // The dialog cannot be cancelled by back or an outside touch, so the close
                // button's AddPropertyDismissListener is the way out of it.
                closeButton.setOnClickListener(new AddPropertyDismissListener(AddProperty.this));

                cssSupportDialog.show();
                // The cancel flags are set after show; the dialog exists from create, so they
                // apply to the showing dialog.
                cssSupportDialog.setCancelable(false);
                cssSupportDialog.setCanceledOnTouchOutside(false);
            }
        } else {
            AppSession.showCssSupport = false;
        }
    }

    // Escapes a value for use inside a JSON string literal
    static String jsonEscape(String value) {
        // JSONObject.quote escapes the value and wraps it in quotes, and the substring removes the
        // two outer quotes, e.g. a"b becomes "a\"b" and then a\"b, ready to sit between quotes
        // already in the body.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Needs userSettingsPrefs from onCreate and loginCode and password from the login click; on
     * success it leaves statusCode, statusDescription and cssUniqueKey in the static fields for
     * AddPropertyTask to read.
     */
    public static void addNewProject(AddProperty addprop) {
        phoneId = userSettingsPrefs.getString("PhoneID", "");

        OkHttpClient client = new OkHttpClient();

        StrictMode.ThreadPolicy tp2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(tp2);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Each of connect, read and write may take up to 180 seconds before the call fails into
        // the catch below.
        builder.connectTimeout(180, TimeUnit.SECONDS);
        builder.readTimeout(180, TimeUnit.SECONDS);
        builder.writeTimeout(180, TimeUnit.SECONDS);

        OkHttpClient client2 = builder.build();

        MediaType mediaType = MediaType.get("application/json");
        // Sends the same connection as onCreate, plus the escaped login code and password, a blank
        // email, the stored PhoneID and phoneNo; only the two user-typed values go through
        // jsonEscape.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n  \"connection\": {\r\n    \"servername\": \"")
                .append(serverName).append("\",\r\n    \"dbname\": \"").append(databaseName)
                .append("\",\r\n    \"dbusername\": \"\",\r\n    \"dbpassword\": \"\",\r\n    \"serverurl\": \"")
                .append(serverUrl).append("\"\r\n  },\r\n  \"username\": \"").append(jsonEscape(loginCode)).append("\",\r\n  \"password\": \"")
                .append(jsonEscape(password)).append("\",\r\n  \"email\": \"\",\r\n  \"phoneid\": \"").append(phoneId)
                .append("\",\r\n  \"telephoneno\": \""), phoneNo, "\"\r\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.applyUrl(new StringBuilder(), serverUrl, "/cssmainapi-core/api/CssEcomUser/AddNewProject", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            responseBody = client2.newCall(request).execute().body().string();

            addprop.userInfo = new JSONObject(responseBody);

            // getString throws when a key is missing, so statusCode keeps the empty value set in
            // onPreExecute and onPostExecute takes its non-success branch.
            statusCode = addprop.userInfo.getString("statuscode");
            statusDescription = addprop.userInfo.getString("statusdscp");
            cssUniqueKey = addprop.userInfo.getString("cssuniquekey");
        } catch (Exception e) {
            // statusDescription here is whatever the field held before, since a failed call never
            // assigns it.
            Toast.makeText(addprop, statusDescription, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called only after addNewProject returned status "1"; it fills the profile fields from
     * GetUserInfo2 for the new cssUniqueKey and the stored PhoneID.
     */
    public static void loadUserInfo(AddProperty addprop) {
        phoneId = userSettingsPrefs.getString("PhoneID", "");

        OkHttpClient client = new OkHttpClient();

        StrictMode.ThreadPolicy tp2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(tp2);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(180, TimeUnit.SECONDS);
        builder.readTimeout(180, TimeUnit.SECONDS);
        builder.writeTimeout(180, TimeUnit.SECONDS);

        OkHttpClient client2 = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        // The URL holds the server URL, endpoint path and the cssuniquekey from the AddNewProject
        // reply; the PhoneID is given to applyUrl separately to complete the phoneid parameter.
        ApiUrlBuilder.applyUrl(new StringBuilder().append(serverUrl).append("/CSSMAINAPI-CORE/api/CssEcomUser/GetUserInfo2?cssuniquekey=")
                .append(cssUniqueKey).append("&phoneid="), phoneId, "", requestBuilder);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();

        Response response;

        try {
            response = client2.newCall(request).execute();

            addprop.userInfoArray = new JSONArray(response.body().string());

            // With several entries each one overwrites the same fields, so the last entry wins; an
            // empty array leaves deptCode as the empty value set in onPreExecute.
            if (addprop.userInfoArray.length() > 0) {
                for (int i = 0; i < addprop.userInfoArray.length(); i++) {
                    addprop.userInfo = addprop.userInfoArray.getJSONObject(i);

                    // A missing key throws into the catch, leaving fields from earlier keys of
                    // that entry set and later ones at their previous values.
                    deptCode = addprop.userInfo.getString("deptcode");
                    subscriberName = addprop.userInfo.getString("subscribername");
                    partyId = addprop.userInfo.getString("partyid");
                    contactId = addprop.userInfo.getString("contactid");
                    loginUserName = addprop.userInfo.getString("username");
                    String password = addprop.userInfo.getString("password");
                    deptDescription = addprop.userInfo.getString("deptdscp");
                    lotNo = addprop.userInfo.getString("lotno");
                    userLevel = addprop.userInfo.getString("userlevel");
                    subMemberContactId = addprop.userInfo.getString("submembercontactid");
                    cssUserId = addprop.userInfo.getString("cssuserid");
                    errorMessage = addprop.userInfo.getString("errormessage");
                }
            }
        } catch (Exception e) {
            Toast.makeText(addprop, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Login flow: a loading dialog before, the two blocking requests in the background, and the
     * outcome decided from statusCode and deptCode afterwards.
     */
    public final class AddPropertyTask extends AsyncTask<Void, Void, Void>{

        @Override
        public void onPreExecute() {
            System.gc();

            progressDialog = new LoadingDialog(AddProperty.this);
            progressDialog.show();

            // Clearing both first keeps values from an earlier attempt from deciding this
            // attempt's outcome.
            statusCode = "";
            deptCode = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Create a new property
                addNewProject(AddProperty.this);

                // The profile is fetched only for status "1"; any other code skips it and is
                // reported from statusDescription.
                if (statusCode.equals("1")) {
                    loadUserInfo(AddProperty.this);
                }
            } catch (Exception e) {
                // Any unexpected error resets both fields, so onPostExecute treats the attempt as
                // failed.
                statusCode = "";
                deptCode = "";
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.cancel();

            // Three outcomes: status "1" with empty deptCode shows errorMessage and goes back,
            // status "1" with a department saves the profile and shows the success dialog, and any
            // other status, e.g. "0" or "", shows statusDescription.
            if (statusCode.equals("1")) {
                if (deptCode.equals("")) {
                    Toast.makeText(AddProperty.this, errorMessage, Toast.LENGTH_LONG).show();

                    onBackPressed();
                } else if (!deptCode.equals("")) {
                    // Saves the connection and profile under the keys listed here; each put is its
                    // own edit, so the order of these writes does not matter.
                    userSettingsPrefs.edit().putString("Deptcode", deptCode).apply();
                    userSettingsPrefs.edit().putString("ServerName", serverName).apply();
                    userSettingsPrefs.edit().putString("Databasename", databaseName).apply();
                    userSettingsPrefs.edit().putString("Subscribername", subscriberName).apply();
                    userSettingsPrefs.edit().putString("Serverurl", serverUrl).apply();
                    userSettingsPrefs.edit().putString("Partyid", partyId).apply();
                    userSettingsPrefs.edit().putString("Contactid", contactId).apply();
                    userSettingsPrefs.edit().putString("LoginUserName", loginUserName).apply();
                    // The password is removed rather than saved, so no earlier stored password
                    // stays behind.
                    userSettingsPrefs.edit().remove("LoginUserPassword").apply();
                    userSettingsPrefs.edit().putString("Deptdscp", deptDescription).apply();
                    userSettingsPrefs.edit().putString("Lotno", lotNo).apply();
                    userSettingsPrefs.edit().putString("Userlevel", userLevel).apply();
                    userSettingsPrefs.edit().putString("Submembercontactid", subMemberContactId).apply();
                    userSettingsPrefs.edit().putString("Cssuserid", cssUserId).apply();

                    // Success dialog whose Okay button is handled by AddPropertyHomeListener.
                    dialogView = LayoutInflater.from(AddProperty.this).inflate(R.layout.add_property_dialog, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddProperty.this).setView(dialogView);
                    addPropertyDialog = alertDialogBuilder.create();

                    DialogWindowHelper.applyBackground(0, addPropertyDialog.getWindow());

                    infoTextView = (TextView) dialogView.findViewById(R.id.tvInformation);
                    successTextView = (TextView) dialogView.findViewById(R.id.tvSuccessText);
                    okayButton = (Button) dialogView.findViewById(R.id.btnOkay);

                    infoTextView.setText("Information");
                    successTextView.setText("Property is successfully added!");

                    okayButton.setText("Okay");

                    okayButton.setOnClickListener(new AddPropertyHomeListener(AddProperty.this));

                    addPropertyDialog.show();
                    // As with the support dialog, back and outside touches are disabled, leaving
                    // the Okay button as the only way out.
                    addPropertyDialog.setCancelable(false);
                    addPropertyDialog.setCanceledOnTouchOutside(false);
                }
            } else {
                Toast.makeText(AddProperty.this, statusDescription, Toast.LENGTH_LONG).show();
            }
        }
    }
}
