/*
 * Displays a previously submitted form read-only. onCreate reads connection settings from shared
 * preferences and the task id from the launching intent, resets the per-type ID counters and
 * starts LoadFormTask. The task's worker thread runs loadForms, which posts those values as JSON
 * and parses the reply into formName, FormData and AttachList. Back on the UI thread, a counting
 * pass over FormData sizes the view arrays, then a build pass creates one vertical row per field
 * through the add* methods, which read the shared formValue field and advance their counters.
 * Attachment images and a hidden, disabled submit button are appended after the field rows.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import androidx.appcompat.app.AppCompatActivity;

import util.ApiUrlBuilder;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;
import app.meldevio.EmptyClickListener3;

import network.RequestBodyFactory;

public class FormsViewBack extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult with the gallery pick intent, so the picker's
     * result arrives with requestCode 2.
     */
    private static final int CAMERA = 2;
    public String serverName, dbName, deptCode, serverUrl;
    public SharedPreferences shrPrefUserSettings;
    /**
     * Sized by the counting pass in onPostExecute and filled in build order by addTextField, with
     * EditText_ID as the index.
     */
    public EditText[] textInputs;
    public RadioButton radioButton;
    public TextView tvTitle, tvLabel, tvLink;
    /**
     * Holds one entry per File field, indexed by Attachment_ID in addAttachmentRow.
     */
    public TextView[] attachItems;
    /**
     * Field rows sit at their FormData position; the slots after the last field hold the rows
     * added for attachment images.
     */
    public LinearLayout[] mainLayouts;
    public ImageView ivBack;
    public CheckBox cbItem;
    /**
     * Each add* method sets its counter on the new view as its id and then increments it.
     * EditText_ID and Attachment_ID also index textInputs and attachItems, which is why onCreate
     * resets them to 0 before the task runs.
     */
    public int Link_ID, Radio_ID=0, Submit_ID, EditText_ID;
    public int Logo_ID, Checkbox_ID, Attachment_ID, CheckboxGroup_ID;
    public LinearLayout llForm, llRow;
    public RadioGroup rgRadioGroup;
    public CheckBox cbTCheck;
    public Button btnSubmit;
    public ImageView ivLogo,ivAttachment;
    public ArrayList<String> pdfUrls;

    public JSONArray FormData;
    /**
     * Reused as a cursor: it holds the whole reply in loadForms, then each FormData or AttachList
     * entry in turn while rows are built.
     */
    public JSONObject item;
    public JSONArray AttachList;

    /**
     * Written by the build loop just before each add* call; addTextField, addLogoView,
     * addCheckBoxGroup, addRadioField and addAttachmentImage read the current row's value from
     * formValue rather than from a parameter.
     */
    public String taskId, columnName, dataType, dropdownList, ddlGroupName, formValue;
    public String formName;

    public String jsonResponse, networkErrorMsg;
    /**
     * Shared row index for both passes and for the attachment loop; the error toast reports its
     * value to show where building stopped.
     */
    public int i;

    public LoadingDialog mLoadingDialog;
    /**
     * Stays "" until loadForms has parsed the whole reply and sets it to "success"; onPostExecute
     * shows the network error toast whenever it is still "".
     */
    public String loadingStatus;

    /**
     * Runs on the task's worker thread and blocks on the network call. It returns nothing: results
     * land in formName, FormData and AttachList. Every exception is caught and logged, so a
     * failure shows only as loadingStatus remaining "".
     */
    public void loadForms () {
        // Applies a permit-all StrictMode policy to the calling thread before the blocking request
        // is made.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient okHttpClient = new OkHttpClient();
        final OkHttpClient.Builder builder = okHttpClient.newBuilder();
        okHttpClient = builder.build();


        MediaType JSON =  MediaType.parse("application/json");

        // JSONObject.quote escapes each settings value and wraps it in quotes, so a quote or
        // backslash in a stored preference stays inside its JSON string. The database user and
        // password keys are always sent empty.
        StringBuilder jsonForm = new StringBuilder("{\r\n" +
                "  \"connection\": {\r\n" +
                "    \"servername\": " + JSONObject.quote(serverName) + ",\r\n" +
                "    \"dbname\": " + JSONObject.quote(dbName) + ",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\",\r\n" +
                "    \"serverurl\": " + JSONObject.quote(serverUrl) + "\r\n" +
                "  },\r\n" +
                "  \"deptcode\": " + JSONObject.quote(deptCode) + ",\r\n" +
                "  \"taskid\": ");


        // The text ends right after the taskid key, so the quoted task id and the closing brace
        // are passed to RequestBodyFactory alongside it.
        RequestBody body = RequestBodyFactory.create(jsonForm, JSONObject.quote(taskId), "\r\n}", JSON);

        Request.Builder _requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(), serverUrl, "/CSSMAINAPI-CORE/api/eForm/ViewFormListSubmissionByID", _requestBuilder);
        _requestBuilder.method("POST", body);
        _requestBuilder.addHeader("Content-Type", "application/json");
        Request request = _requestBuilder.build();

        try {
            // execute() blocks until the reply arrives, and the body is read fully into a string
            // before it is parsed.
            jsonResponse = okHttpClient.newCall(request).execute().body().string();

            item = new JSONObject(jsonResponse);

            // getString throws when a key is absent, so a reply missing any of these keys aborts
            // the parse before loadingStatus is set, and the user sees the network error toast.
            String ItemID = item.getString("Itemid");
            String DeptCode = item.getString("Deptcode");
            String PartyID = item.getString("Partyid");
            String ContactID = item.getString("Contactid");
            String Lotno = item.getString("Lotno");
            String Docno = item.getString("Docno");
            String DateEntry = item.getString("Dateentry");
            String TaskId = item.getString("Taskid");
            String status = item.getString("Status");
            String statusDescr = item.getString("StatusDscp");
            String eventType = item.getString("Eventtype");
            String eventDescr = item.getString("Eventdscp");
            formName = item.getString("Formname");
            String Errormessage = item.getString("errormessage");

            try {
                // The attachment list is optional: if the key is absent or not an array,
                // AttachList becomes null and loading still succeeds.
                AttachList = item.getJSONArray("AttachmentLists");

            }catch (Exception e){
                AttachList=null;
            }

            FormData = item.getJSONArray("FormData");

            // Set last, so "success" is reached only once FormData has parsed.
            loadingStatus="success";

        }catch (IOException e){
            ExceptionLogger.logException(e, "notificationdr");
        }catch (Exception e){
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    /**
     * Shows a loading dialog and runs loadForms off the UI thread. Then, on the UI thread, it
     * either shows the error toast or builds the form views into llForm.
     */
    public class LoadFormTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            System.gc();
            mLoadingDialog = new LoadingDialog(FormsViewBack.this);
            mLoadingDialog.show();
            // Cleared before each run so that a value left from an earlier load cannot mark this
            // one as successful.
            loadingStatus ="";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                loadForms();
            }
            catch (Exception e){
                loadingStatus ="";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The dialog is dismissed before either branch, so it does not stay up after a
            // failure.
            mLoadingDialog.cancel();

            if (loadingStatus.equals("")) {
                Toast.makeText(FormsViewBack.this, networkErrorMsg, Toast.LENGTH_LONG).show();
            } else {
                tvTitle.setText(formName);
                try {
                    //estimate the number of time we need to loop
                    i = 0;

                    // These counts size textInputs and attachItems, so this switch must count
                    // exactly the types whose build case calls addTextField (String, Integer,
                    // Decimal, Datetime, Multiline) or addAttachmentRow (File). A type added to
                    // one switch but not the other overruns an array; the outer catch turns that
                    // into an "Error:" toast and leaves the form half built.
                    int _numberOfAttach=0, _numberOfInputs=0;
                    //check total values
                    while (i < FormData.length()) {
                        item = FormData.getJSONObject(i);

                        dataType = item.getString("Datatype");
                        dropdownList = item.getString("Dropdownlist");

                        switch (dataType) {
                            case "Logo":
                                break;
                            case "String":
                                if (dropdownList.equals("True")) {
                                } else {

                                }

                                _numberOfInputs++;
                                break;
                            case "Integer":
                                _numberOfInputs++;
                                break;
                            case "Decimal":
                                _numberOfInputs++;
                                break;
                            case "Remarks":
                                break;
                            case "Datetime":
                                _numberOfInputs++;
                                break;
                            case "Checkbox":
                                break;
                            case "Multiline":
                                _numberOfInputs++;
                                break;
                            case "Boolean":
                                break;
                            case "Note":
                                break;
                            case "TnC":
                                break;
                            case "File":
                                _numberOfAttach++;
                                break;
                        }
                        i++;
                    }

                    // Example: FormData of Logo, String and File with two attachment entries gives
                    // textInputs of length 1, attachItems of length 1 and mainLayouts of length 3
                    // + 1 + 2 = 6.
                    textInputs = new EditText[_numberOfInputs];
                    attachItems = new TextView[_numberOfAttach];

                    // Holds one row per field, one per attached image and one spare slot.
                    mainLayouts = new LinearLayout[FormData.length() + 1 + (AttachList == null ? 0 : AttachList.length())];

                    i = 0;

                    //build a row for each form field
                    while (i < FormData.length()) {
                        item = FormData.getJSONObject(i);

                        String itemNo = item.getString("Itemno");
                        columnName = item.getString("Columnname");
                        dataType = item.getString("Datatype");
                        String mandatory = item.getString("Mandatory");
                        dropdownList = item.getString("Dropdownlist");
                        ddlGroupName = item.getString("DdlGroupname");
                        // Every add* call below reads this value through the formValue field.
                        formValue = item.getString("FormValue");

                        //Generate layout
                        // Instantiate Layout
                        mainLayouts[i] = new LinearLayout(FormsViewBack.this);
                        mainLayouts[i].setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(3, 6, 3, 7);
                        mainLayouts[i].setLayoutParams(params);
                        mainLayouts[i].setBackground(ContextCompat.getDrawable(FormsViewBack.this, R.drawable.linear_line));

                        // Set Item Title
                        tvLabel = new TextView(FormsViewBack.this);
                        tvLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tvLabel.setText(columnName);
                        tvLabel.setTextSize(14);
                        tvLabel.setTextColor(Color.BLACK);

                        if (dataType.equals(("Logo")))
                            tvLabel.setVisibility(View.GONE);
                        else
                            tvLabel.setVisibility(View.VISIBLE);

                        // The TnC label is left unattached here because addTermsRow puts the same
                        // tvLabel into its own horizontal row, and a view that already has a
                        // parent cannot be added again.
                        if (!dataType.equals("TnC"))
                            mainLayouts[i].addView(tvLabel);

                        //Switch to input location
                        switch (dataType) {
                            case "Logo":  //add logo
                                addLogoView(i);
                                break;
                            case "String":
                                if (dropdownList.equals("True")) {
                                    //dropdown fields are labelled with their group name
                                    tvLabel.setText(ddlGroupName);
                                    addTextField(dataType,i);
                                } else {
                                    addTextField(dataType,i);
                                }
                                break;
                            case "Integer":
                                addTextField(dataType,i);
                                break;
                            case "Decimal":
                                addTextField(dataType,i);
                                break;
                            case "Remarks":
                                //display label in bold italic
                                TextView tv = tvLabel;
                                tv.setTypeface(tv.getTypeface(), Typeface.BOLD_ITALIC);
                                break;
                            case "Datetime":
                                addTextField(dataType,i);
                                break;
                            case "Checkbox":
                                addCheckBoxGroup(i);
                                break;
                            case "Multiline":
                                addTextField(dataType,i);
                                break;
                            case "Boolean":
                                addRadioField(i);
                                break;
                            // Note rows show only their label.
                            case "Note":
                                break;
                            case "TnC":
                                // The column name is stored as the PDF address. Adding it before
                                // addTermsRow keeps each link's id equal to its position in
                                // pdfUrls.
                                pdfUrls.add(columnName);
                                addTermsRow(i);
                                break;
                            case "File":
                                //Add attachment row
                                addAttachmentRow(i);
                                break;
                        }

                        // Rows are appended to llForm in FormData order, so the on-screen order
                        // follows the server's list.
                        llForm.addView(mainLayouts[i]);

                        i++;
                    }

                    //add attachment files
                    if (AttachList == null) AttachList = new JSONArray();
                    int _numberOfAttachFiles = AttachList.length();
                    int _numberOfDataRow = FormData.length();

                    _numberOfAttachFiles = AttachList.length();
                    _numberOfDataRow = FormData.length();

                    // aIndex starts at the last field row, so the first attachment image is placed
                    // inside that row. Trace with three fields and two attachments: image 0 goes
                    // into mainLayouts[2], a new row is made at 3 and image 1 goes there, then a
                    // final empty row is made at 4.
                    int aIndex = i-1;
                    i = 0;

                    while (i < AttachList.length()) {
                        item = AttachList.getJSONObject(i);
                        formValue = item.getString("FileName");

                        // The image goes into the row held at aIndex. The lines below then put
                        // a fresh empty row in the next slot, appended to the form, which the next
                        // image fills.
                        addAttachmentImage(aIndex);

                        aIndex++;
                        mainLayouts[aIndex] = new LinearLayout(FormsViewBack.this);
                        mainLayouts[aIndex].setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(3, 6, 3, 7);
                        mainLayouts[aIndex].setLayoutParams(params);
                        mainLayouts[aIndex].setBackground(ContextCompat.getDrawable(FormsViewBack.this, R.drawable.linear_line));

                        llForm.addView(mainLayouts[aIndex]);

                        i++;
                    }

                    // add submit button
                    mainLayouts[i] = new LinearLayout(FormsViewBack.this);
                    // The submit row was just stored at mainLayouts[i], and i now equals
                    // AttachList.length(), so with two attachments the index is 2.
                    mainLayouts[i].setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(3, 6, 3, 7);
                    mainLayouts[i].setLayoutParams(params);
                    mainLayouts[i].setBackground(ContextCompat.getDrawable(FormsViewBack.this, R.drawable.linear_line));

                    btnSubmit = new Button(FormsViewBack.this);
                    btnSubmit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(FormsViewBack.this, R.color.default_blue));
                    btnSubmit.setTextColor(Color.WHITE);
                    btnSubmit.setText("Submit");
                    // The button starts disabled and GONE. Only the terms checkbox listener
                    // changes its enabled state, and nothing in this activity makes it visible.
                    btnSubmit.setEnabled(false);
                    btnSubmit.setId(Submit_ID);
                    Submit_ID++;

                    btnSubmit.setVisibility(View.GONE);

                    btnSubmit.setOnClickListener(new EmptyClickListener3());
                    mainLayouts[i].addView(btnSubmit);
                    llForm.addView(mainLayouts[i]);
                }
                catch (Exception e) {
                    // The toast carries the data type and index of the row being processed when
                    // the exception was thrown.
                    Toast.makeText(FormsViewBack.this, "Error:" + dataType + ";" + String.valueOf(i) + ";;" + e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * val is the field's data type and picks the input type; the text comes from formValue.
     * textInputs must already be sized by the counting pass, since EditText_ID serves as both the
     * array index and the view id.
     */
    public void addTextField(String val, int j) {
        textInputs[EditText_ID] = new EditText(this);
        textInputs[EditText_ID].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textInputs[EditText_ID].setTextColor(Color.BLACK);
        textInputs[EditText_ID].setId(EditText_ID);

        switch (val) {
            case "String":break;
            case "Integer": textInputs[EditText_ID].setInputType(InputType.TYPE_CLASS_NUMBER);break;
            // Combines the number class with the decimal flag so the keyboard allows a decimal
            // point.
            case "Decimal": textInputs[EditText_ID].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);break;
            case "Datetime": break;
            case "Multiline":
                // Allows wrapped multi-line text and stops the keyboard from replacing Enter with
                // an action button.
                textInputs[EditText_ID].setSingleLine(false);
                textInputs[EditText_ID].setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                break;
        }
        textInputs[EditText_ID].setText(formValue);
        // Disabled, so the stored value is shown but cannot be edited.
        textInputs[EditText_ID].setEnabled(false);
        mainLayouts[j].addView(textInputs[EditText_ID]);

        EditText_ID++;
    }

    /**
     * Builds a horizontal row with an attachment icon followed by an empty blue text view, both
     * tied to the current Attachment_ID.
     */
    public void addAttachmentRow(int j) {

        llRow = new LinearLayout(this);

        llRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        llRow.setLayoutParams(params);

        attachItems[Attachment_ID] = new TextView(this);
        attachItems[Attachment_ID].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        attachItems[Attachment_ID].setTextColor(Color.BLUE);

        ivAttachment = new ImageView(this);
        ivAttachment.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivAttachment.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivAttachment.setId(Attachment_ID);
        ivAttachment.setBackgroundResource(R.drawable.ic_attachment);

        ivAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();

                String idStr = String.valueOf(id);

                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // The picked image is returned to onActivityResult with requestCode CAMERA.
                startActivityForResult(galleryIntent, CAMERA);

            }
        });

        llRow.addView(ivAttachment);
        llRow.addView(attachItems[Attachment_ID]);

        mainLayouts[j].addView(llRow);

        Attachment_ID++;
    }

    /**
     * Loads formValue as an image address through Glide into a full-width view; the load finishes
     * asynchronously after the row is attached.
     */
    public void addLogoView(int j) {
        ivLogo = new ImageView(this);
        ivLogo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivLogo.setId(Logo_ID);

        Logo_ID++;
        Glide.with(this).load(formValue).centerCrop().into(ivLogo);
        mainLayouts[j].addView(ivLogo);
    }

    /**
     * Called with formValue set to an attachment's FileName; the view is full width and a fixed
     * 300 pixels tall. It shares Attachment_ID with addAttachmentRow, so image ids continue on
     * from the last attachment row's id.
     */
    public void addAttachmentImage(int j) {
        ivAttachment = new ImageView(this);
        ivAttachment.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        ivAttachment.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivAttachment.setId(Attachment_ID);
        // The whole address is lowercased before loading, so Glide requests the lowercased string.
        formValue = formValue.toLowerCase();
        Glide.with(this).load(formValue).centerCrop().into(ivAttachment);
        mainLayouts[j].addView(ivAttachment);

        Attachment_ID++;
    }

    /**
     * Reads formValue as comma-separated label:state pairs; for example, "Red:true,Blue:false"
     * yields two disabled boxes, with Red checked and Blue not.
     */
    public void addCheckBoxGroup(int j) {
        llRow = new LinearLayout(this);

        llRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        llRow.setLayoutParams(params);

        String checkListN = formValue;

        String myStrings[] = checkListN.split(",");

        int i = 0;
        try
        {
            for (; i < myStrings.length; ++ i)
            {
                String myStringsX[] = myStrings[i].split(":");

                cbItem = new CheckBox(this);
                cbItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cbItem.setTextColor(Color.BLACK);
                cbItem.setText(myStringsX[0]);
                // Ids grow by the running loop index: starting from 10, three items get 10, 11 and
                // 13.
                CheckboxGroup_ID += i;
                cbItem.setId(CheckboxGroup_ID);

                // Only the exact lower-case "true" checks a box; "True" leaves it unchecked.
                if (myStringsX[1].equals("true"))
                    cbItem.setChecked(true);
                else
                    cbItem.setChecked(false);

                cbItem.setEnabled(false);
                llRow.addView(cbItem);
                cbItem.setOnCheckedChangeListener(new CompoundCheckListener());
            }
            // After three items i is 3, so 13 - 2 + 10 gives 21 as the next group's base.
            CheckboxGroup_ID=CheckboxGroup_ID -(i-1)+10;
        }
        catch (Exception e)
        {
            // An entry without a colon makes the [1] lookup throw. The boxes already made stay in
            // the row, the row is still attached below, and the id adjustment above is skipped.
            Toast.makeText(this,"JSON error", Toast.LENGTH_LONG).show();

        }
        mainLayouts[j].addView(llRow);

    }

    /**
     * Reuses the tvLabel made by the build loop, then adds a red link and a checked, disabled
     * checkbox on the same line.
     */
    public void addTermsRow(int j) {

        llRow = new LinearLayout(this);

        llRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        llRow.setLayoutParams(params);

        tvLink = new TextView(this);
        tvLink.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvLink.setTextColor(Color.RED);
        tvLink.setTextSize(14);
        tvLink.setId(Link_ID);
        tvLink.setClickable(true);
        Link_ID++;

        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             int id=v.getId();
             // The link's id was Link_ID when it was created, which equals this entry's position
             // in pdfUrls because both start at 0 and grow once per TnC row.
             String url = pdfUrls.get(id);

             Intent TC = new Intent(FormsViewBack.this, ViewPDFActivity.class);

             TC.putExtra("pdfurl",url);
             TC.putExtra("title","Forms");

             startActivity(TC);
            }
        });

        cbTCheck = new CheckBox(this);
        cbTCheck.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cbTCheck.setId(Checkbox_ID);
        // Checked and disabled before the listener is attached, so setting the state here does not
        // call the listener while btnSubmit is still null.
        cbTCheck.setChecked(true);
        cbTCheck.setEnabled(false);

        Checkbox_ID++;

        cbTCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int id = buttonView.getId();

                if (isChecked) {
                    // btnSubmit is read when the state changes, by which time onPostExecute has
                    // created it.
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        });

        // The label text is replaced because a TnC field's column name holds the PDF address
        // rather than a caption.
        tvLabel.setText("I have read and agree to the ");
        tvLink.setText("terms and condition");

        llRow.addView(tvLabel);
        llRow.addView(tvLink);
        llRow.addView(cbTCheck);

        mainLayouts[j].addView(llRow);
    }

    /**
     * Adds a horizontal group with True and False buttons. The button matching formValue exactly
     * ("true" or "false") is checked; any other value checks neither.
     */
    public void addRadioField(int j) {
        rgRadioGroup = new RadioGroup(this);
        rgRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rgRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        rgRadioGroup.setId(Radio_ID);

        for (int i = 0; i < 2; i++) {
            LinearLayout.LayoutParams radio_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            radioButton = new RadioButton(this);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            radioButton.setTextColor(Color.BLACK);

            if (i == 0) {
                radioButton.setText("True");
                if (formValue.equals("true"))
                    radioButton.setChecked(true);
            } else {
                radioButton.setText("False");
                if (formValue.equals("false"))
                    radioButton.setChecked(true);
            }
            radioButton.setEnabled(false);
            rgRadioGroup.addView(radioButton);

            // Set on every pass of the loop, each call replacing the previous listener;
            // RadioCheckListener's callback has an empty body.
            rgRadioGroup.setOnCheckedChangeListener(new RadioCheckListener());
        }

        mainLayouts[j].addView(rgRadioGroup);
        Radio_ID++;
    }

    /**
     * The views are looked up and the counters reset before the task starts, because onPostExecute
     * writes to tvTitle and llForm, and the add* methods index arrays from the counters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forms_view_back);

        ivBack = findViewById(R.id.btnBack);
        llForm = findViewById(R.id.llForm);
        tvTitle = findViewById(R.id.tvTitle);

        networkErrorMsg = "Internet connection error. Please try again later.";

        // initializing variables
        shrPrefUserSettings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        // Missing settings fall back to empty strings, which are then sent in the request body.
        deptCode = shrPrefUserSettings.getString("Deptcode", "");
        serverName = shrPrefUserSettings.getString("ServerName", "");
        dbName = shrPrefUserSettings.getString("Databasename", "");
        serverUrl = shrPrefUserSettings.getString("Serverurl", "");
        shrPrefUserSettings.getString("Lotno", "");
        shrPrefUserSettings.getString("Userlevel", "");
        shrPrefUserSettings.getString("LoginUserName", "");

        Intent gatheredIntent = getIntent();
        // getStringExtra returns null when the launching intent carries no taskid.
        taskId = gatheredIntent.getStringExtra("taskid");

        // Must exist before building starts, since each TnC row adds its address here.
        pdfUrls = new ArrayList<>();

        Link_ID = 0;
        Radio_ID=0;
        Submit_ID = 0;
        EditText_ID = 0;
        Logo_ID =0;
        Checkbox_ID = 0;
        Attachment_ID = 0;
        // Checkbox group ids start at 10 and are then advanced by addCheckBoxGroup's own
        // arithmetic.
        CheckboxGroup_ID = 10;

        // Runs on the shared thread pool instead of AsyncTask's default serial executor, so it
        // does not wait behind other queued tasks.
        new LoadFormTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
