/*
 * Lets a signed-in user change the username and/or password of one property account, or remove
 * that property, through a remote API. onCreate reads connection and account details from the
 * launching Intent's extras. It recovers the current password from its numeric encoded form and
 * wires the buttons. Each AsyncTask clears its status code in onPreExecute, then runs a request
 * method on a worker thread. That method fills the shared status fields from the JSON reply, and
 * onPostExecute reads them to show a toast, refresh local state or open another screen.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;

import base.BaseActivity;

import util.DateParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.plot.AppSession;


import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;
import app.meldevio.TimeFormatter;

public class ManageProperty extends BaseActivity {

    ImageView backButton;

    TimeFormatter helper;

    TextView titleView, cssPropertyView, usernameTitleView, newUsernameLabel, alphanumericHintView, alphanumericHint2View,
            oldPasswordLabel, newPasswordLabel, repeatPasswordLabel, propertyNameView, usernameView;

    EditText oldPasswordField, newUsernameField, newPasswordField, repeatPasswordField;

    Button updateButton, deleteButton;

    LoadingDialog progressDialog;

    /**
     * Holds the last parsed reply; the update and delete requests share it and each one overwrites
     * it.
     */
    JSONObject response;

    /**
     * These values live in fields so the click handler, the request methods and the task
     * callbacks, which run at different times and on different threads, all see the same values.
     * currentPassword holds the decoded, lower-cased password that the old-password check compares
     * against.
     */
    String deptCode, serverName, databaseName, serverUrl, cssUserId, currentUsername, currentPassword, deptDescription,
            lotNo, userLevel, cssUniqueKey, responseBody, newUsername, newPassword, repeatPassword, updateStatusCode,
            updateStatusDescription, deleteStatusCode, deleteStatusDescription;

    AppSession session;

    /**
     * The field is static, but every onCreate reassigns it from the same preferences file.
     */
    private static SharedPreferences userSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_property);
        userSettings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        helper = new TimeFormatter();

        backButton = findViewById(R.id.btnBack);
        titleView = findViewById(R.id.tvTitle);
        cssPropertyView = findViewById(R.id.tvCSSProperty);
        usernameTitleView = findViewById(R.id.tvUsernameTitle);
        newUsernameLabel = findViewById(R.id.tvNewUsername);
        alphanumericHintView = findViewById(R.id.tvAlphanumericCharacter);
        alphanumericHint2View = findViewById(R.id.tvAlphanumericCharacter2);
        oldPasswordLabel = findViewById(R.id.tvOldPassword);
        newPasswordLabel = findViewById(R.id.tvNewPasword);
        repeatPasswordLabel = findViewById(R.id.tvRepeatPassword);
        propertyNameView = findViewById(R.id.tvPropertyName);
        usernameView = findViewById(R.id.tvUsername);
        oldPasswordField = findViewById(R.id.txtOldPassword);
        newUsernameField = findViewById(R.id.txtNewUsername);
        newPasswordField = findViewById(R.id.txtNewPassword);
        repeatPasswordField = findViewById(R.id.txtRepeatPassword);
        updateButton = findViewById(R.id.btnUpdateProfile);
        deleteButton = findViewById(R.id.btnDeleteProfile);

        titleView.setText("Manage Property");
        cssPropertyView.setText("CSS Property");
        usernameTitleView.setText("Username");
        newUsernameLabel.setText("New Username");
        alphanumericHintView.setText("* Alphanumeric characters only");
        alphanumericHint2View.setText("* Alphanumeric characters only");
        oldPasswordLabel.setText("Old Password");
        newPasswordLabel.setText("New Password");
        repeatPasswordLabel.setText("Repeat Password");
        updateButton.setText("Update Profile");
        deleteButton.setText("Delete Profile");

        session = new AppSession();
        // The launching Intent must carry these extras; serverName, password, userLevel and
        // username are dereferenced directly.
        Bundle extras = getIntent().getExtras();
        deptCode = extras.getString("deptcode");
        serverName = extras.getString("servername");
        // The regex matches one backslash and the replacement writes two, so "SRV\SQL" becomes
        // "SRV\\SQL". That is the form a backslash needs inside the JSON string literal that
        // updateUserProfile builds by concatenation.
        serverName = serverName.replaceAll("\\\\", "\\\\\\\\");
        databaseName = extras.getString("databasename");
        String dbUsername = extras.getString("dbusername");
        String dbPassword = extras.getString("dbpassword");
        String subscriberName = extras.getString("subscribername");
        serverUrl = extras.getString("serverurl");
        String partyId = extras.getString("partyid");
        String contactId = extras.getString("contactid");
        currentUsername = extras.getString("username");

        String pwdOldSplitNoStr = extras.getString("password");

        // Decode the stored numeric password
        String unSplitPwdStr = pwdOldSplitNoStr.trim();
        // Scratch variables for the two decoding passes; result stays "" unless the second pass
        // completes.
        char charI;
        int number, shift;
        String codeA, charIStr, length3, length2, result = "";

        // Only input made of digits, optionally with one decimal part, is decoded; anything else
        // leaves result empty, so currentPassword becomes "".
        if (unSplitPwdStr.length() != 0 && !unSplitPwdStr.equals(null) && unSplitPwdStr.matches("\\d+(?:\\.\\d+)?")) {
            String beforeSplitPwd = "";
            // The first pass consumes the input in groups of three digits and writes each group
            // back as its value minus one.
            do {
                length3 = unSplitPwdStr.substring(0, 3);
                unSplitPwdStr = unSplitPwdStr.substring(3);

                charIStr = "";
                // Zero-padding is rebuilt by hand because parseInt drops leading zeros: "066" gets
                // prefix "0", and "005" gets "00", which overrides the single zero.
                charI = length3.charAt(0);
                if (charI == '0')
                    charIStr = "0";

                charI = length3.charAt(1);
                if (charI == '0' && length3.charAt(0) == '0')
                    charIStr = "00";

                // Worked example: "124" gives "123", "066" gives "0"+"65" = "065", and "005" gives
                // "00"+"4" = "004".
                codeA = charIStr + (Integer.parseInt(length3) - 1);
                beforeSplitPwd = beforeSplitPwd + codeA;

            } while (unSplitPwdStr.length() > 2);

            // The loop stops once two or fewer characters remain, and those leftovers are appended
            // unchanged.
            unSplitPwdStr = beforeSplitPwd + unSplitPwdStr;

            // The first six digits of the rebuilt string form a key; each key digit tells how many
            // characters to skip before the next pair.
            String pwdKey = unSplitPwdStr.substring(0, 6);
            unSplitPwdStr = unSplitPwdStr.substring(6);
            number = 1;
            shift = 0;

            // The second pass repeatedly skips key[shift] characters, reads two digits as a
            // character code, and continues after that pair until the string is used up.
            do {
                // number and shift cycle together through the six key digits, wrapping back to the
                // first after the sixth.
                if (number == 7) {
                    shift = 0;
                    number = 1;
                }

                length3 = unSplitPwdStr.substring(Integer.parseInt(pwdKey.charAt(shift) + ""));
                length2 = length3.substring(0, 2);

                // A non-numeric pair abandons decoding and clears result, so a malformed input
                // yields an empty password.
                if (!length2.matches("\\d+(?:\\.\\d+)?")) {
                    result = "";
                    break;
                } else {
                    // The two digits are taken as a char code; for example, "65" gives 'A'.
                    charI = (char) Integer.parseInt(length2);
                    result += (charI + "");
                    unSplitPwdStr = length3.substring(2);
                    number++;
                    shift++;
                }

            } while (!unSplitPwdStr.equals(""));
        }

        // The value is lower-cased to match the lower-cased old-password input, so the comparison
        // ignores case.
        currentPassword = result.toLowerCase();

        deptDescription = extras.getString("deptdscp");
        lotNo = extras.getString("lotno");
        userLevel = extras.getString("userlevel");
        String subMemberContactId = extras.getString("submembercontactid");
        cssUserId = extras.getString("cssuserid");

        cssUniqueKey = userSettings.getString("CssUniquekey", "");

        if (userLevel.equals("2"))
            propertyNameView.setText(deptDescription + " - Admin");
        else
            propertyNameView.setText(deptDescription);

        usernameView.setText(currentUsername.trim().toUpperCase());

        // At least one of a new username or a new password is required. A password change also
        // needs a matching repeat and the correct old password. A username-only change goes
        // straight to the request.
        updateButton.setOnClickListener(v -> {

            newUsername = newUsernameField.getText().toString().trim().toUpperCase();
            newPassword = DateParser.readText(newPasswordField);
            repeatPassword = DateParser.readText(repeatPasswordField);

            String oldPassword = oldPasswordField.getText().toString().trim().toLowerCase();

            // Both fields are flagged because either one alone would satisfy the rule.
            if (newUsername.equals("") && newPassword.equals("")) {
                newUsernameField.setError("Please enter username or password at least one");
                newPasswordField.setError("Please enter username or password at least one");
            } else {
                if (!newPassword.equals("")) {
                    if (repeatPassword.equals(""))
                        repeatPasswordField.setError("Please enter repeat password");
                    else if (!newPassword.equals(repeatPassword))
                        repeatPasswordField.setError("New password not same with repeat password");
                    else if (!oldPassword.equals(currentPassword))
                        oldPasswordField.setError("Incorrect old password");
                    else
                        new UpdateProfileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else
                    new UpdateProfileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });

        deleteButton.setOnClickListener(v -> new DeleteProfileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));

        backButton.setOnClickListener(v -> onBackPressed());

    }

    /**
     * Runs on the AsyncTask worker thread; it reports only through updateStatusCode,
     * updateStatusDescription and the shared response fields.
     */
    private void updateUserProfile() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = new OkHttpClient().newBuilder().build();

        MediaType mediaType = MediaType.get("application/json");
        // The username and password values go through JSONObject.quote, which escapes them. The
        // other values are spliced raw between quotes, which is why serverName was
        // backslash-doubled in onCreate. The database credentials are sent as empty strings.
        RequestBody body = RequestBody.create(mediaType, "{\r\n" +
                "  \"connection\": {\r\n" +
                "    \"servername\": \"" + serverName + "\",\r\n" +
                "    \"dbname\": \"" + databaseName + "\",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\"\r\n" +
                "  },\r\n" +
                "  \"currentusername\": " + JSONObject.quote(currentUsername) + ",\r\n" +
                "  \"currentpassword\": " + JSONObject.quote(currentPassword) + ",\r\n" +
                "  \"newusername\": " + JSONObject.quote(newUsername) + ",\r\n" +
                "  \"newpassword\": " + JSONObject.quote(newPassword) + ",\r\n" +
                "  \"deptcode\": \"" + deptCode + "\",\r\n" +
                "  \"lotno\": \"" + lotNo + "\",\r\n" +
                "  \"userlevel\": \"" + userLevel + "\",\r\n" +
                "  \"cssuniquekey\": \"" + cssUniqueKey + "\"\r\n" +
                "}");

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverUrl + "/CSSMAINAPI-CORE/api/CssEcomUser/UpdateUserLogin");
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            // If anything here throws, the status fields keep the "" that onPreExecute set, and
            // onPostExecute then reports a connection problem.
            responseBody = client.newCall(request).execute().body().string();
            this.response = new JSONObject(responseBody);
            updateStatusCode = this.response.getString("statuscode");
            updateStatusDescription = this.response.getString("statusdscp");
        } catch (Exception e) {
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    /**
     * Sends the delete request for cssUserId and stores the reply's status code and description
     * for DeleteProfileTask to read.
     */
    private void deleteUserProperty() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = new OkHttpClient().newBuilder().build();

        MediaType mediaType = MediaType.get("application/json");
        // The request carries an empty JSON body; the only input is the cssuserid query parameter.
        RequestBody body = RequestBody.create(mediaType, "");

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://www.estateportal.example/cssmainapi-core/api/CssEcomUser/DeleteUserProperty?cssuserid=" + cssUserId);
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();

        try {
            responseBody = client.newCall(request).execute().body().string();
            this.response = new JSONObject(responseBody);
            deleteStatusCode = this.response.getString("statuscode");
            deleteStatusDescription = this.response.getString("statusdscp");
        } catch (Exception e) {
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    /**
     * Wraps updateUserProfile with a loading dialog and maps the resulting status code to user
     * feedback.
     */
    private final class UpdateProfileTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            System.gc();
            // Resetting the code here lets onPostExecute tell a failed or unreachable request ("")
            // apart from a server answer.
            updateStatusCode = "";

            progressDialog = new LoadingDialog(ManageProperty.this);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                updateUserProfile();
            } catch (Exception e) {
                updateStatusCode = "";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void output) {

            progressDialog.cancel();

            // A code of "" means no reply was parsed, "1" means success, and any other code shows
            // the server's own description.
            if (updateStatusCode.equals("")) {
                Toast.makeText(ManageProperty.this, "No internet connection. Please try again later.", Toast.LENGTH_LONG).show();
            } else if (updateStatusCode.equals("0")) {
                Toast.makeText(ManageProperty.this, updateStatusDescription, Toast.LENGTH_LONG).show();
            } else if (updateStatusCode.equals("1")) {

                // On success the local copies are updated, so a second change in the same session
                // checks the old password against the new one.
                if (!newUsername.equals("")) {
                    currentUsername = newUsername;
                    usernameView.setText(currentUsername.trim().toUpperCase());
                }
                if (!newPassword.equals(""))
                    currentPassword = newPassword.toLowerCase();

                // Clearing the inputs stops a repeated tap from re-sending the same change.
                newUsernameField.setText("");
                oldPasswordField.setText("");
                newPasswordField.setText("");
                repeatPasswordField.setText("");

                Toast.makeText(ManageProperty.this, updateStatusDescription, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ManageProperty.this, updateStatusDescription, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wraps deleteUserProperty with a loading dialog. On success it marks the session logged out
     * and opens CSSManagePropertyActivity.
     */
    private final class DeleteProfileTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            System.gc();
            // As in UpdateProfileTask, "" stands for no parsed reply.
            deleteStatusCode = "";

            progressDialog = new LoadingDialog(ManageProperty.this);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                deleteUserProperty();
            } catch (Exception e) {
                deleteStatusCode = "";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void output) {

            progressDialog.cancel();

            if (deleteStatusCode.equals("")) {
                Toast.makeText(ManageProperty.this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
            } else if (deleteStatusCode.equals("1")) {
                // Clears the static login flag before leaving, so the next screen sees the user as
                // logged out.
                AppSession.loginStatus = Boolean.FALSE;
                Toast.makeText(ManageProperty.this, deleteStatusDescription, Toast.LENGTH_LONG).show();

                Intent nextActivity = new Intent(ManageProperty.this, CSSManagePropertyActivity.class);
                startActivity(nextActivity);
            } else {
                Toast.makeText(ManageProperty.this, deleteStatusDescription, Toast.LENGTH_LONG).show();
            }
        }

    }
}
