/*
 * Gathers location, description and file attachments, then posts them as one multipart form.
 * onCreate reads the server URL, user id and unique key from "spUserSettings". The upload link
 * asks for permissions through Dexter, and onPermissionsGranted shows a dialog with gallery,
 * folder and capture buttons. onActivityResult adds the camera file or a copied content file to
 * attachments, up to four. submit validates both fields and sends the request on the current
 * thread. On code "1" it sets AppSession.currentScreen and reopens ServiceRequest.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.karumi.dexter.Dexter;
import com.lordetor.klik.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.meldevio.ServiceRequestCameraClickListener;
import app.meldevio.ServiceRequestFileChooserListener;
import app.meldevio.ServiceRequestImagePermissionListener;
import app.meldevio.ServiceRequestPermissionListener;
import app.meldevio.ServiceRequestPickImageListener;
import app.plot.AppSession;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * "New Request" of ServiceRequest: location, description and up to four files (gallery, any file, or a photo
 * from the camera, each after the storage and camera permissions), sent as one multipart request; the list
 * reopens on its progress tab.
 */
public class ServiceRequestNew extends BaseActivity {
    /**
     * Static, so every instance shares one reference. onCreate assigns it before any other step.
     */
    public static SharedPreferences preferences;
    public ImageView backButton;
    public TextView titleText, locationLabel, descriptionLabel, uploadText;
    public EditText locationInput, descriptionInput;
    public Button submitButton;
    public AlertDialog uploadDialog;
    /**
     * The file onActivityResult attaches when request code 1 returns OK.
     */
    public File tempImageFile;
    /**
     * onActivityResult stops adding at four entries, and submit sends every entry.
     */
    public ArrayList<File> attachments = new ArrayList<>();
    public String serverUrl, cssUserId, cssUniqueKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        preferences = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request_new);
        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.tvTitle);
        locationLabel = findViewById(R.id.tvLocation);
        locationInput = findViewById(R.id.txtLocation);
        descriptionLabel = findViewById(R.id.tvDescription);
        descriptionInput = findViewById(R.id.txtDescription);
        uploadText = findViewById(R.id.tvUpload);
        submitButton = findViewById(R.id.btnSubmit);
        titleText.setText("New Request");
        locationLabel.setText("Location");
        descriptionLabel.setText("Description");
        uploadText.setText("Upload");
        submitButton.setText("Submit");
        // Missing keys become empty strings, which then go into the request URL unchanged.
        serverUrl = preferences.getString("Serverurl", "");
        cssUserId = preferences.getString("Cssuserid", "");
        cssUniqueKey = preferences.getString("CssUniquekey", "");

        backButton.setOnClickListener(v -> onBackPressed());
        // The upload link and requestUploadPermissions ask for the same pair of permissions but
        // report to different listeners.
        uploadText.setOnClickListener(v -> Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new ServiceRequestImagePermissionListener(this)).check());
        submitButton.setOnClickListener(v -> submit());
    }

    /** Asks again for the camera and storage permissions the upload needs. */
    public static void requestUploadPermissions(ServiceRequestNew activity) {
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new ServiceRequestPermissionListener(activity)).check();
    }

    /** With the permissions given: the choice of gallery, file or camera. */
    public static void onPermissionsGranted(ServiceRequestNew activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.service_request_upload_dialog, null);
        // Each call builds a new dialog and replaces any earlier one held in uploadDialog.
        activity.uploadDialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.btnGallery).setOnClickListener(new ServiceRequestPickImageListener(activity));
        view.findViewById(R.id.btnFolder).setOnClickListener(new ServiceRequestFileChooserListener(activity));
        view.findViewById(R.id.btnCapture).setOnClickListener(new ServiceRequestCameraClickListener(activity));
        activity.uploadDialog.show();
    }

    public final File createImageFile() throws Exception {
        // The timestamp is only a prefix, because createTempFile appends a unique part. Two
        // captures in the same second therefore get different files, both in the app's own
        // Pictures folder.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return File.createTempFile(timeStamp, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, and so is every result once four files are held; a fifth
        // pick is ignored without a message.
        if (resultCode != RESULT_OK || attachments.size() >= 4) return;
        try {
            // Code 1 attaches the camera file. Codes 2 and 4 copy the returned content Uri. Any
            // other code, or a missing Uri, returns before the label is touched.
            if (requestCode == 1 && tempImageFile != null) {
                attachments.add(tempImageFile);
            } else if ((requestCode == 2 || requestCode == 4) && data != null && data.getData() != null) {
                attachments.add(copy(data.getData()));
            } else {
                return;
            }
            // The count replaces the "Upload" label; after three files it reads "3 file(s)
            // attached".
            uploadText.setText(attachments.size() + " file(s) attached");
        } catch (Exception e) {
            Toast.makeText(this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /** The picked content, copied into this app's documents folder under the name its last path segment ends with. */
    private File copy(Uri uri) throws Exception {
        // Only the final name part of the Uri's last path segment is kept, and the copy goes into
        // the app's own Documents folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), new File(uri.getLastPathSegment()).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks and stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    public final void submit() {
        String location = locationInput.getText().toString().trim();
        String description = descriptionInput.getText().toString().trim();
        // The checks run in order, so only the first empty field gets the error and the focus.
        if (location.equals("")) {
            locationInput.setError("Please enter Location");
            locationInput.requestFocus();
            return;
        }
        if (description.equals("")) {
            descriptionInput.setError("Please enter Description");
            descriptionInput.requestFocus();
            return;
        }
        // Text parts come first, then one "Attachment" part per file. Every file is typed
        // application/octet-stream, whatever it contains.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Location", location).addFormDataPart("Description", description);
        for (File file : attachments)
            multipartBuilder.addFormDataPart("Attachment", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        // Lets the blocking execute below run on this thread without StrictMode stopping it. The
        // policy stays in effect on the thread after this method returns.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        Request request = new Request.Builder()
                .url(serverUrl + "/cssmainapi-core/api/ServiceRequest/SubmitServiceRequest?connectionkey.cssuniquekey=" + cssUniqueKey
                        + "&connectionkey.cssuserid=" + cssUserId)
                .method("POST", multipartBuilder.build()).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = client.newCall(request).execute()) {
            // The reply must be JSON with "Text" and "Code". A non-JSON body or a missing key
            // throws into the catch, which then shows the connection message.
            JSONObject result = new JSONObject(response.body().string());
            Toast.makeText(this, result.getString("Text"), Toast.LENGTH_LONG).show();
            // Only code "1" navigates. Any other code keeps the form filled so the user can read
            // the toast and try again.
            if (result.getString("Code").equals("1")) {
                AppSession.currentScreen = "servicerequestprogress";
                Intent intent = new Intent(getApplicationContext(), ServiceRequest.class);
                // If a ServiceRequest is already in the task, CLEAR_TOP closes the screens above
                // it. The finish call closes this form in either case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Internet connection error. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }
}
