/*
 * Lets a user enter bank, amount and remarks, attach files to up to four numbered slots, and send
 * everything as one multipart POST. Tapping a slot stores its index in slotIndex and asks for
 * permissions. Results come back through onActivityResult. It either turns a photo or picked image
 * into a JPEG through compressAndSaveBitmap, or copies a picked document through recordAttachment.
 * Both write a name into the slot's field and keep one "slot;;path" entry per slot in
 * selectedItems. Text watchers call updateSubmitState to enable Submit once the form is complete,
 * and Submit builds the request from selectedItems and the saved connection settings.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.lordetor.klik.android.R;

import app.meldevio.BankinslipPermissionListener;

import androidx.appcompat.app.AppCompatActivity;

import util.DateParser;

import util.ApiUrlBuilder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BitmapCompat;

public class BankinslipNew extends AppCompatActivity {

    //Bank-In Slip Handler
    public Button FileView, btnSave,btnUpload,btnClear;
    public TextView FilePathView;

    public ImageView btnBack;

    public TextView tvTitle;
    public TextView tvBank;
    public TextView tvAmount;
    public TextView tvRemarks;
    public TextView tvDocument;

    public EditText txtBank;
    public EditText txtAmount;
    public EditText txtRemarks;
    public EditText tvUpload1;
    public EditText tvUpload2;
    public EditText tvUpload3;
    public EditText tvUpload4;

    /**
     * Time of the last accepted Submit tap, from SystemClock.elapsedRealtime(), used to ignore
     * taps less than 1000 ms apart.
     */
    public long lastClickTime = 0;
    /**
     * Static, so it is shared by every instance of this activity; onCreate reassigns it each time.
     */
    public static SharedPreferences userSettings;
    /**
     * One entry per filled slot, formatted "slotIndex;;absolutePath", for example
     * "2;;/…/attachment123.pdf"; the Submit handler splits each entry on ";;" to find the field
     * and the file.
     */
    public ArrayList<String> selectedItems;
    public AlertDialog dialog;
    public View view;
    public TextView uploadText;
    public Button galleryButton, folderButton, captureButton;

    public String serverName, databaseName, serverUrl, loginUserName, Deptcode, Lotno;
    public String Remarks, Amount, Bankinfo, fileName1, fileName2;

    public MultipartBody requestBody;
    public MultipartBody.Builder multipartBuilder;
    public String ResponseCode, ResponseMessage, ResponseBody;
    public JSONObject responseJson;

    public File photoFile;
    public String photoPath;
    public Bitmap photoBitmap;

    /**
     * slotIndex is "0" to "3" for the slot last tapped and must be set before the picker result
     * arrives, because onActivityResult, recordAttachment and compressAndSaveBitmap all read it
     * then.
     */
    public String filePath, slotIndex, displayFileName;

    public String currentFieldName, currentFilePath;

    /**
     * Set by createImageFile with the pattern yyyyMMdd_HHmmss; the JPEG slot label is this value
     * plus ".jpg".
     */
    public String timeStamp;

    @Override
    public final void onBackPressed() {
        // finish() runs before the superclass handler, so the activity closes even if the
        // superclass does nothing further.
        System.gc();
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Preferences are opened before super.onCreate; the connection values are read from them
        // once below and are not refreshed while the activity lives.
        userSettings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankinslip_new);

        tvTitle = findViewById(R.id.tvTitle);
        tvBank = findViewById(R.id.tvBank);
        tvAmount = findViewById(R.id.tvAmount);
        tvRemarks = findViewById(R.id.tvRemarks);
        tvDocument = findViewById(R.id.tvDocument);

        txtBank = findViewById(R.id.txtBank);
        txtAmount = findViewById(R.id.txtAmount);
        txtRemarks = findViewById(R.id.txtRemarks);
        tvUpload1 = findViewById(R.id.tvUpload1);
        tvUpload2 = findViewById(R.id.tvUpload2);
        tvUpload3 = findViewById(R.id.tvUpload3);
        tvUpload4 = findViewById(R.id.tvUpload4);

        btnSave = findViewById(R.id.btnSave);
        btnBack = findViewById(R.id.btnBack);

        ImageView imageView = findViewById(R.id.imageView);
        LinearLayout llImage = findViewById(R.id.llImage);

        tvTitle.setText("New Bank-In Slip");
        tvBank.setText("My Bank Name");
        tvAmount.setText("Amount");
        tvRemarks.setText("Remarks");
        tvDocument.setText("Upload Supporting Documents (mandatory)");

        btnSave.setText("Submit");
        tvUpload1.setHint("Attachment 1");
        tvUpload2.setHint("Attachment 2");
        tvUpload3.setHint("Attachment 3");
        tvUpload4.setHint("Attachment 4");

        serverName = userSettings.getString("ServerName", "");
        databaseName = userSettings.getString("Databasename", "");
        serverUrl = userSettings.getString("Serverurl", "");
        loginUserName = userSettings.getString("LoginUserName", "");
        Deptcode = userSettings.getString("Deptcode", "");
        Lotno = userSettings.getString("Lotno", "");

        selectedItems = new ArrayList<>();

        // Submit starts disabled and greyed out; from here on only updateSubmitState changes it,
        // when a watched field's text changes.
        btnSave.setEnabled(false);
        btnSave.setAlpha((float) 0.5);
        btnSave.setTextColor(ContextCompat.getColor(this, R.color.halfBakedGrey));

        btnBack.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        btnSave.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within 1000 ms of the last accepted tap is dropped. elapsedRealtime is
                    // monotonic, so wall-clock changes do not affect the check.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    // Values are read through DateParser.getText at tap time, so any edits made
                    // after Submit was enabled are included.
                    Remarks = DateParser.getText(txtRemarks);
                    Amount = DateParser.getText(txtAmount);
                    Bankinfo = DateParser.getText(txtBank);
                    fileName1 = DateParser.getText(tvUpload1);
                    fileName2 = DateParser.getText(tvUpload2);

                    // The checks run in order bank, amount, remarks, attachments; only the first
                    // empty one gets an error, which is shown on its label view rather than on the
                    // input.
                    if (Bankinfo.equals("")) {
                        tvBank.setError("Please enter Bank info");
                        tvBank.requestFocus();
                    } else if (Amount.equals("")) {
                        tvAmount.setError("Please enter Amount");
                        tvAmount.requestFocus();
                    } else if (Remarks.equals("")) {
                        tvRemarks.setError("Please enter Remarks");
                        tvRemarks.requestFocus();
                    } else if (fileName1.equals("") && fileName2.equals("") && DateParser.getText(tvUpload3).equals("")
                            && DateParser.getText(tvUpload4).equals("")) {
                        // None of the four attachment slots is filled (Submit is off then)
                        throw new NullPointerException();
                    } else {

                        multipartBuilder = new MultipartBody.Builder();
                        multipartBuilder.setType(MultipartBody.FORM);

                        // Each entry adds a part whose form name and filename are both the slot's
                        // current field text. For "1;;/x/a.pdf" with field 2 reading "bill.pdf",
                        // the part is named "bill.pdf" and carries the bytes of /x/a.pdf.
                        for (int i = 0; i < selectedItems.size(); i++) {
                            String[] item = selectedItems.get(i).split(";;");
                            currentFilePath = item[1];

                            if (item[0].equals("0")) {
                                currentFieldName = DateParser.getText(tvUpload1);
                            } else if (item[0].equals("1")) {
                                currentFieldName = DateParser.getText(tvUpload2);
                            } else if (item[0].equals("2")) {
                                currentFieldName = DateParser.getText(tvUpload3);
                            } else if (item[0].equals("3")) {
                                currentFieldName = DateParser.getText(tvUpload4);
                            }

                            multipartBuilder.addFormDataPart(
                                    currentFieldName, currentFieldName,
                                    RequestBody.create(
                                            MediaType.parse("application/octet-stream"),
                                            new File(currentFilePath)));
                        }

                        requestBody = multipartBuilder.build();

                        // The call below runs synchronously on the UI thread. This policy lets
                        // that network access go ahead instead of being rejected by StrictMode.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        OkHttpClient client = new OkHttpClient().newBuilder().build();
                        MediaType mediaType = MediaType.parse("text/plain");

                        Request.Builder requestBuilder = new Request.Builder();
                        // Remarks, Amount and Bankinfo are URI-encoded, while the connection
                        // settings and login code go in as stored. The builder, the prefix, the
                        // encoded bank value and an empty string are all handed to
                        // ApiUrlBuilder.setUrl; the request built below takes its URL from
                        // requestBuilder.
                        ApiUrlBuilder.setUrl(new StringBuilder("").append(serverUrl).append("/cssmainapi-core/api/BankinSlip/SubmitBankInSlip?" +
                                                "myconnection.servername=").append(serverName).append("&myconnection.dbname=").append(databaseName)
                                        .append("&myconnection.serverurl=").append(serverUrl).append("&Logincode=").append(loginUserName).append("&Lotno=")
                                        .append(Lotno).append("&Deptcode=").append(Deptcode).append("&Remarks=").append(Uri.encode(Remarks)).append("&Amount=")
                                        .append(Uri.encode(Amount)).append("&Bankinfo="), Uri.encode(Bankinfo), "", requestBuilder);
                        requestBuilder.method("POST", requestBody);
                        Request request = requestBuilder.build();

                        try {
                            // execute() blocks until the response arrives. The body is read as
                            // JSON holding "Code" and "Text", and a missing key or non-JSON body
                            // ends up in the catch below.
                            Response response = client.newCall(request).execute();
                            ResponseBody = response.body().string();
                            responseJson = new JSONObject(ResponseBody);
                            ResponseCode = responseJson.getString("Code");
                            ResponseMessage = responseJson.getString("Text");
                            Intent bankInSlipIntent;
                            // Code "1" and every other code are treated alike here: the server's
                            // Text is shown and the user is sent to BankInSlip.
                            if (ResponseCode.equals("1")) {
                                Toast.makeText(BankinslipNew.this, ResponseMessage, Toast.LENGTH_LONG).show();
                                bankInSlipIntent = new Intent(getApplicationContext(), BankInSlip.class);
                            }
                            else
                            {
                                Toast.makeText(BankinslipNew.this, ResponseMessage, Toast.LENGTH_LONG).show();
                                bankInSlipIntent = new Intent(getApplicationContext(), BankInSlip.class);
                            }
                            // CLEAR_TOP brings an existing BankInSlip instance forward and
                            // finishes activities above it, including this one, instead of
                            // stacking another copy.
                            bankInSlipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(bankInSlipIntent);
                        } catch (Exception exception) {
                            Toast.makeText(BankinslipNew.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

        // Each slot field works as a button: it records its index "0"–"3" and then starts the
        // permission check that leads to picking or capturing a file.
        tvUpload1.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slotIndex = "0";
                    requestPermissions(BankinslipNew.this);
                }
            });

        tvUpload2.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slotIndex = "1";
                    requestPermissions(BankinslipNew.this);
                }
            });

        tvUpload3.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slotIndex = "2";
                    requestPermissions(BankinslipNew.this);
                }
            });

        tvUpload4.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slotIndex = "3";
                    requestPermissions(BankinslipNew.this);
                }
            });

        // All seven watchers do the same work in afterTextChanged, so typing in a field, or a slot
        // being filled by onActivityResult, re-evaluates whether Submit is allowed.
        txtBank.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(BankinslipNew.this);
                }
            });

        txtAmount.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(BankinslipNew.this);
                }
            });

        txtRemarks.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(BankinslipNew.this);
                }
            });

        tvUpload1.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(BankinslipNew.this);
                }
            });

        tvUpload2.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(BankinslipNew.this);
                }
            });

        tvUpload3.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(BankinslipNew.this);
                }
            });

        tvUpload4.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitState(BankinslipNew.this);
                }
            });

    }

    /**
     * Dexter checks the camera and external-storage permissions together and reports the outcome
     * to a BankinslipPermissionListener built around this activity; requireNonNull fails fast
     * before Dexter is given a null context.
     */
    public static void requestPermissions(BankinslipNew activity) {
        Objects.requireNonNull(activity);
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new BankinslipPermissionListener(activity))
                .check();
    }

    /**
     * Returns a new bitmap turned by angle degrees; the source is left as it is. A quarter turn
     * swaps the sides, so a 4000×3000 image at 90 becomes 3000×4000. Filtering is on for smoother
     * edges.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    @Override
    @SuppressLint("Range")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled picker or camera changes
        // neither the slot fields nor selectedItems.
        if (resultCode == 0) {
            return;
        }

        switch (requestCode) {
            // Request code 1 reads the image file at photoPath, the path last set by
            // createImageFile.
            case 1:
                super.onActivityResult(requestCode, resultCode, data);
                Bitmap capturedBitmap = BitmapFactory.decodeFile(photoPath);

                if (capturedBitmap != null) {
                    boolean rotated = true;
                    try {
                        // The EXIF orientation tag tells how the stored pixels must be turned to
                        // display upright; undefined or normal values fall through the switch and
                        // leave the bitmap as it is.
                        ExifInterface ei = new ExifInterface(photoPath);
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                capturedBitmap = rotateBitmap(capturedBitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                capturedBitmap = rotateBitmap(capturedBitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                capturedBitmap = rotateBitmap(capturedBitmap, 270);
                                break;
                        }
                        photoBitmap = capturedBitmap;
                    } catch (Exception e) {
                        Toast.makeText(BankinslipNew.this, "Image capture error. Please try again", Toast.LENGTH_LONG).show();
                        rotated = false;
                    }

                    // The watermark is only applied when the photo could be read and rotated
                    if (rotated) {
                        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.csswatermarks);

                        Bitmap combined = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap
                                        .getHeight(),
                                Bitmap.Config.ARGB_8888);

                        Canvas canvas = new Canvas(combined);

                        Bitmap background = Bitmap.createScaledBitmap(logoBitmap, photoBitmap
                                .getWidth(), photoBitmap.getHeight(), true);
                        background.setHasAlpha(true);
                        canvas.drawBitmap(photoBitmap, 0f, 0f, null);
                        canvas.drawBitmap(background, 0f, 0f, null);
                        photoBitmap = combined;
                    }
                }

                // The result is written to a fresh JPEG, which also gives timeStamp a new value.
                // The slot label below therefore matches this save, though the file on disk has
                // createTempFile's extra digits between the stamp and ".jpg".
                compressAndSaveBitmap();

                // Any slotIndex other than "0"–"3" returns without labelling a slot, although
                // selectedItems has already been updated for it.
                if (slotIndex.equals("0")){
                    tvUpload1.setText(new StringBuilder().append(timeStamp).append(".jpg").toString());
                } else if (slotIndex.equals("1")){
                    tvUpload2.setText(new StringBuilder().append(timeStamp).append(".jpg").toString());
                } else if (slotIndex.equals("2")){
                    tvUpload3.setText(new StringBuilder().append(timeStamp).append(".jpg").toString());
                } else if (slotIndex.equals("3")){
                    tvUpload4.setText(new StringBuilder().append(timeStamp).append(".jpg").toString());
                } else {
                    return;
                }

                break;

            // Request code 2 takes a content Uri from the returned Intent and decodes the image
            // through a file descriptor, which works whether or not the provider exposes a file
            // path.
            case 2: {
                if (data == null) {
                    return;
                }

                Bitmap compressedBitmap = null;

                String selectedImage = null;
                // The DATA column holds a file-system path when the provider has one. It is only
                // read here; the bitmap itself comes from the file descriptor below.
                Uri imageUri = data.getData();
                // DATA holds a file-system path for the picked image, when the provider has one. It
                // is only read here; the bitmap itself comes from the file descriptor below.
                String[] addressBookColumns = {MediaStore.Images.Media.DATA};

                Cursor cursor = null;
                cursor =
                        getContentResolver()
                                .query(
                                        imageUri,
                                        addressBookColumns,
                                        null /* selection */,
                                        null /* selectionArgs */,
                                        null /* sortOrder */);
                cursor.moveToFirst();
                int dataColumn = cursor.getColumnIndex(addressBookColumns[0]);
                // getColumnIndex returns -1 when the provider lacks the DATA column, and that case
                // leaves selectedImage null instead of reading a bad index.
                selectedImage = dataColumn < 0 ? null : cursor.getString(dataColumn);
                if (selectedImage != null) {
                    selectedImage.substring(selectedImage.lastIndexOf("/") + 1);
                }
                cursor.close();

                try {
                    compressedBitmap = null;
                    ParcelFileDescriptor parcelFileDescriptor =
                            this.getContentResolver().openFileDescriptor(imageUri, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    Bitmap image = null;

                    image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    // The descriptor is closed as soon as decoding ends, because the decoded
                    // bitmap no longer needs it.
                    parcelFileDescriptor.close();

                    compressedBitmap = image;
                } catch (IOException e) {
                    Toast.makeText(BankinslipNew.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
                }

                // An IOException leaves compressedBitmap null, and that null is what gets passed
                // on to compressAndSaveBitmap.
                photoBitmap = compressedBitmap;
                compressAndSaveBitmap();

                if (slotIndex.equals("0")){
                    tvUpload1.setText(new StringBuilder().append(timeStamp).append(".jpg").toString());
                } else if (slotIndex.equals("1")){
                    tvUpload2.setText(new StringBuilder().append(timeStamp).append(".jpg").toString());
                } else if (slotIndex.equals("2")){
                    tvUpload3.setText(new StringBuilder().append(timeStamp).append(".jpg").toString());
                } else if (slotIndex.equals("3")){
                    tvUpload4.setText(new StringBuilder().append(timeStamp).append(".jpg").toString());
                } else {
                    return;
                }

                break;
            }

            case 4:
                if (data != null) {
                    String FilePath = data.getDataString();
                    Uri imageUri = data.getData();
                    File fileSelected = new File(FilePath);
                    String fullPath = fileSelected.getAbsolutePath();
                    displayFileName = null;

                    if (FilePath.contains("content://")) {
                        Cursor cursor = null;
                        try {
                            cursor = this.getContentResolver().query(imageUri, null, null, null, null);

                            // recordAttachment runs only when the query returns a row, so a
                            // provider with no matching row leaves the slot and selectedItems
                            // unchanged.
                            if (cursor != null && cursor.moveToFirst()) {
                                displayFileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                recordAttachment(FilePath);
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else {
                        FilePath.startsWith("file://");
                        displayFileName = fileSelected.getName();
                        recordAttachment(FilePath);
                    }
                }

                break;
        }
    }

    /**
     * Labels the slot and then copies the document's bytes into a new "attachment…pdf" file in the
     * app's Documents directory, recording that copy in selectedItems. It needs displayFileName
     * set beforehand.
     */
    public final void recordAttachment(String FilePath) {

        String attachmentName = displayFileName;
        // The test is only for the substring "pdf": "statement" becomes "statement.pdf", while
        // "pdfscan.jpg" is left as it is.
        if (!attachmentName.contains("pdf")) {
            attachmentName += ".pdf";
        }

        // The slot label is set before the copy, so if the copy fails below, the field still shows
        // the name but selectedItems gets no entry for it.
        if (slotIndex.equals("0")){
            tvUpload1.setText(attachmentName);
        } else if (slotIndex.equals("1")){
            tvUpload2.setText(attachmentName);
        } else if (slotIndex.equals("2")){
            tvUpload3.setText(attachmentName);
        } else if (slotIndex.equals("3")){
            tvUpload4.setText(attachmentName);
        }
        File targetDirectory = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        File attachmentFile;
        try {
            attachmentFile = File.createTempFile("attachment", ".pdf", targetDirectory);
            try (java.io.InputStream in = getContentResolver().openInputStream(Uri.parse(FilePath));
                 FileOutputStream out = new FileOutputStream(attachmentFile)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // n bytes actually read.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        } catch (Exception exception) {
            return;
        }
        filePath = attachmentFile.toString().trim();
        // This keeps at most one entry per slot: a matching slot prefix has its path replaced,
        // otherwise a new entry is added. For example, ["0;;/a.jpg"] with slot "0" and /b.jpg
        // becomes ["0;;/b.jpg"], while slot "2" appends "2;;/b.jpg".
        if (selectedItems.size() <= 0) {
            selectedItems.add(new StringBuilder().append(slotIndex).append(";;").append(filePath).toString());
        } else{
            Boolean flag = false;
            for (int i = 0; i < selectedItems.size(); i++) {
                String[] fileIndex = selectedItems.get(i).split(";;");
                if (fileIndex[0].equals(slotIndex)) {
                    selectedItems.set(i, new StringBuilder().append(slotIndex).append(";;").append(filePath).toString());
                    flag = true;
                }
            }
            if (flag) return;
            selectedItems.add(new StringBuilder().append(slotIndex).append(";;").append(filePath).toString());
        }

    }

    /**
     * Creates an empty uniquely named JPEG in the app's Pictures directory and updates timeStamp,
     * photoFile and photoPath together. It returns null if the file cannot be created.
     */
    public final File createImageFile() {
        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photoFile = null;
        try {
            photoFile = File.createTempFile(timeStamp, ".jpg", storageDir);
        } catch (Exception e) {
            return null;
        }
        photoPath = photoFile.getAbsolutePath();
        return photoFile;
    }

    /**
     * Saves photoBitmap as a JPEG to a file from createImageFile and records that file for the
     * current slot. Every call makes a new file and a new timeStamp.
     */
    public final void compressAndSaveBitmap() {
        System.gc();
        Bitmap compressedBitmap = photoBitmap;

        FileOutputStream fileOutputStream = null;
        photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (Exception e) {
            return;
        }

        // createTempFile has just made an empty file, so it is deleted and recreated by the
        // non-appending stream below.
        if (photoFile.exists()) {
            photoFile.delete();
        }

        try {
            // The size is the bitmap's in-memory byte count, not its file size. A 1000×1000
            // ARGB_8888 bitmap is 4,000,000 bytes and is saved at quality 60, while an 800×800 one
            // is 2,560,000 bytes and is saved at 100.
            int size = BitmapCompat.getAllocationByteCount(compressedBitmap);
            fileOutputStream = new FileOutputStream(photoFile, false);

            // Large images are stored with lower JPEG quality
            if (size > 3000000) {
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
            } else {
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception exception) {
            // If encoding or writing fails, the method returns before selectedItems is touched, so
            // the slot keeps whatever entry it had.
            Toast.makeText(BankinslipNew.this, "This image unable to upload. Please try other image", Toast.LENGTH_LONG).show();
            return;
        }

        filePath = photoFile.toString().trim();

        // The slot entry is replaced or added the same way as in recordAttachment, so each slot
        // keeps only its latest file.
        if (selectedItems.size() <= 0) {
            selectedItems.add(new StringBuilder().append(slotIndex).append(";;").append(filePath).toString());
        } else{
            Boolean flag = false;
            for (int i = 0; i < selectedItems.size(); i++) {
                String[] fileIndex = selectedItems.get(i).split(";;");
                if (fileIndex[0].equals(slotIndex)) {
                    selectedItems.set(i, new StringBuilder().append(slotIndex).append(";;").append(filePath).toString());
                    flag = true;
                }
            }
            if (flag) return;
            selectedItems.add(new StringBuilder().append(slotIndex).append(";;").append(filePath).toString());
        }

    }

    /**
     * && binds tighter than ||, so the four slot checks form one group. Submit stays disabled if
     * bank, amount or remarks is blank after trimming, or if all four slots are blank. With the
     * three texts filled and only slot 3 holding a name, it is enabled.
     */
    public static void updateSubmitState(BankinslipNew activity) {
        if (
                (activity.txtBank.getText().toString().trim().equals("")
                        || activity.txtAmount.getText().toString().trim().equals("")
                        || activity.txtRemarks.getText().toString().trim().equals("")
                        || activity.tvUpload1.getText().toString().trim().equals("")
                                && activity.tvUpload2.getText().toString().trim().equals("")
                                && activity.tvUpload3.getText().toString().trim().equals("")
                                && activity.tvUpload4.getText().toString().trim().equals("")
                )
        ) {
            activity.btnSave.setEnabled(false);
            activity.btnSave.setAlpha((float) 0.5);
            activity.btnSave.setTextColor(ContextCompat.getColor(activity, R.color.halfBakedGrey));

        } else {
            activity.btnSave.setEnabled(true);
            activity.btnSave.setAlpha((float) 1.0);
            activity.btnSave.setTextColor(ContextCompat.getColor(activity, R.color.white));

        }
    }

}
