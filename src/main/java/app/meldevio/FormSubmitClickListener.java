/*
 * Collects the answers of a dynamically built form held on FormDetails and sends them. A click
 * resets FormDetails' per-type counters, then walks formData row by row. Each row's Datatype picks
 * which stored view array or value list to read, and that type's counter advances, so the n-th row
 * of a type reads the n-th entry of its list. Values pass through FormDetails.formValue and are
 * stored with putSubmissionItem, while files go straight into a new multipart builder kept in
 * httpClientBuilder. A mandatory row with an empty value shows a toast and stops; otherwise
 * SubmitFormTask runs on the thread pool.
 */
package app.meldevio;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.lordetor.klik.ui.view.meldevio.FormDetails;

import java.io.File;

import org.json.JSONArray;

public final class FormSubmitClickListener implements View.OnClickListener {
    public final FormDetails formDetails;

    public FormSubmitClickListener(FormDetails formDetails) {
        this.formDetails = formDetails;
    }

    @Override
    public final void onClick(View view) {
        view.getId();
        // Counters are reset on every click, so a second submit reads the views from the start
        // again; checkboxIdBase starts at 10 because each Checkbox row takes a block of ten ids.
        this.formDetails.textFieldIdCounter = 0;
        this.formDetails.radioGroupIdCounter = 0;
        this.formDetails.editTextIdCounter = 0;
        this.formDetails.dropdownIdCounter = 0;
        this.formDetails.checkboxIdBase = 10;
        this.formDetails.boldLabelCount = 0;
        this.formDetails.attachmentIdCounter = 0;
        this.formDetails.tncCount = 0;
        new JSONArray();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Stored on FormDetails, so the file parts added in the loop collect there; every click
        // starts with a new builder.
        this.formDetails.httpClientBuilder = builder;
        try {
            // submitIndex counts only stored rows, so skipped Note rows and File rows leave no
            // gaps in the numbering.
            int submitIndex = 0;
            // checkbox ids of one group lie between checkboxIdBase and checkboxIdMax
            int checkboxIdMax = 19;
            // The row's fields are written to FormDetails before the switch, and putSubmissionItem
            // is called while they still describe this row.
            for (this.formDetails.rowIndex = 0; this.formDetails.rowIndex < this.formDetails.formData.length(); this.formDetails.rowIndex++) {
                this.formDetails.currentJson = this.formDetails.formData.getJSONObject(this.formDetails.rowIndex);
                // getString throws if any of these six keys is missing, and the catch below then
                // ends the submit.
                this.formDetails.itemNo = this.formDetails.currentJson.getString("Itemno");
                this.formDetails.columnName = this.formDetails.currentJson.getString("Columnname");
                this.formDetails.dataType = this.formDetails.currentJson.getString("Datatype");
                this.formDetails.mandatory = this.formDetails.currentJson.getString("Mandatory");
                this.formDetails.dropdownList = this.formDetails.currentJson.getString("Dropdownlist");
                this.formDetails.ddlGroupName = this.formDetails.currentJson.getString("DdlGroupname");
                this.formDetails.formValue = "";
                switch (this.formDetails.dataType) {
                    case "Boolean":
                        // Boolean rows read radioValues in order, one entry per Boolean row.
                        this.formDetails.formValue = (String) this.formDetails.radioValues.get(this.formDetails.radioGroupIdCounter);
                        this.formDetails.radioGroupIdCounter++;
                        break;
                    case "Checkbox":
                        for (int i = 0; i < this.formDetails.checkboxValues.size(); i++) {
                            // Entries are "id;label"; entries with an id outside the current
                            // block are skipped.
                            String[] strArr = this.formDetails.checkboxValues.get(i).split(";");
                            if (Integer.parseInt(strArr[0]) < this.formDetails.checkboxIdBase || Integer.parseInt(strArr[0]) > checkboxIdMax) {
                                continue;
                            }
                            // Example: with base 10 and max 19, the entries "10;Red", "12;Blue"
                            // and "21;Tall" give "Red,Blue,"; the next Checkbox row then uses ids
                            // 20 to 29 and picks "Tall".
                            this.formDetails.formValue = this.formDetails.formValue + strArr[1] + ",";
                        }
                        this.formDetails.checkboxIdBase += 10;
                        checkboxIdMax += 10;
                        // Drops the trailing comma, so "Red,Blue," becomes "Red,Blue".
                        this.formDetails.formValue = this.formDetails.formValue.substring(0, this.formDetails.formValue.length() - 1);
                        break;
                    case "Datetime":
                        this.formDetails.formValue = this.formDetails.dateTimeFields[this.formDetails.editTextIdCounter].getText().toString().trim();
                        this.formDetails.editTextIdCounter++;
                        break;
                    case "File":
                        // Only attachments whose name view has text are sent; each
                        // attachmentValues entry holds the file path after ";;".
                        if (!this.formDetails.attachmentNameViews[this.formDetails.attachmentIdCounter].getText().toString().trim().equals("")) {
                            this.formDetails.formValue = this.formDetails.attachmentValues.get(this.formDetails.attachmentIdCounter).split(";;")[1];
                            String partName = this.formDetails.attachmentNameViews[this.formDetails.attachmentIdCounter].getText().toString().trim();
                            // The part is named by the attachment view's text, carries the file's
                            // own name and is sent as generic binary data.
                            this.formDetails.httpClientBuilder.addFormDataPart(partName, new File(this.formDetails.formValue).getName(), RequestBody.create(MediaType.parse("application/octet-stream"), new File(this.formDetails.formValue)));
                            this.formDetails.attachmentIdCounter++;
                            break;
                        } else {
                            this.formDetails.formValue = "";
                            this.formDetails.attachmentIdCounter++;
                            // continue moves to the next row, skipping both the mandatory check
                            // and putSubmissionItem.
                            continue;
                        }
                    case "Logo":
                        // Logo rows submit their own column name as the value.
                        this.formDetails.formValue = this.formDetails.columnName;
                        break;
                    case "Note":
                        // Note rows are skipped entirely: no counter moves and nothing is stored.
                        continue;
                    case "Integer":
                    case "Decimal":
                    case "Multiline":
                        // Integer, Decimal, Multiline and non-dropdown String rows share
                        // textFieldIdCounter, so textFields must follow the order of those rows in
                        // formData.
                        this.formDetails.formValue = this.formDetails.textFields[this.formDetails.textFieldIdCounter].getText().toString().trim();
                        this.formDetails.textFieldIdCounter++;
                        break;
                    case "Remarks":
                        this.formDetails.formValue = this.formDetails.remarksLabels.get(this.formDetails.boldLabelCount);
                        this.formDetails.boldLabelCount++;
                        break;
                    case "String":
                        // Dropdownlist must be exactly "True" for the spinner to be read; any
                        // other text reads the next text field.
                        if (!this.formDetails.dropdownList.equals("True")) {
                            this.formDetails.formValue = this.formDetails.textFields[this.formDetails.textFieldIdCounter].getText().toString().trim();
                            this.formDetails.textFieldIdCounter++;
                            break;
                        } else {
                            this.formDetails.formValue = this.formDetails.dropdownSpinners[this.formDetails.dropdownIdCounter].getSelectedItem().toString().trim();
                            this.formDetails.dropdownIdCounter++;
                            break;
                        }
                    case "TnC":
                        // TnC rows submit the pdfUrls entry at their position among the TnC rows.
                        this.formDetails.formValue = (String) this.formDetails.pdfUrls.get(this.formDetails.tncCount);
                        this.formDetails.tncCount++;
                        break;
                }
                // Mandatory is compared case-insensitively, so "True" and "TRUE" both count; the
                // toast names the column, and nothing is sent.
                if (this.formDetails.mandatory.toLowerCase().equals("true") && this.formDetails.formValue.equals("")) {
                    Toast.makeText(this.formDetails, this.formDetails.columnName + " is Mandatory", 1).show();
                    return;
                } else if (!this.formDetails.dataType.equals("File")) {
                    this.formDetails.putSubmissionItem(submitIndex);
                    submitIndex++;
                }
            }
        } catch (Exception e) {
            // A row that cannot be read stops the submission instead of sending the form without it.
            Toast.makeText(this.formDetails, "We encountered an unexpected problem. Please try again later.", 1).show();
            return;
        }
        // Runs once the loop has finished; the mandatory check and an exception return before it.
        this.formDetails.new SubmitFormTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
