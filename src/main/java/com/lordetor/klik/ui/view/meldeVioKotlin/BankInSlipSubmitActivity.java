/*
 * Builds the bank-in slip form from the stored user settings and loads the bank list through
 * BankInSlipViewModel. Picked or photographed files are recorded in selectedFilePath, and
 * addAttachment collects them into the attachments list shown on screen. The submit button's
 * enabled state is recomputed in onCreate and after each attachment from the bank, the amount and
 * the attachments. The attach button first asks for camera and storage permissions; the picker
 * dialog offers camera, gallery or document. submit turns every attachment path into a multipart
 * part and posts it with the form values and settings through postBankInSlipSubmit.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.karumi.dexter.Dexter;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import adapters.BankInSlipAdapter;
import app.klik.callbacks.DispatchCallback;
import app.ui.callbacks.ActionDialogClickListener;
import app.ui.callbacks.BankInSlipDialogClickListener;
import app.ui.callbacks.BankInSlipObserver;
import app.ui.callbacks.BankInSlipPermissionListener;
import app.ui.callbacks.BankInSlipResultHandler;
import app.ui.callbacks.CameraCaptureClickListener;
import app.ui.callbacks.SubmitSlipInputWatcher;
import app.ui.callbacks.SubmitSlipRefreshWatcher;
import app.ui.callbacks.SubmitSlipTextWatcher;
import app.ui.callbacks.SubmitSlipWatcher;
import app.viewmodel.BankInSlipSubmitCoroutineKt;
import app.viewmodel.BankInSlipViewModel;
import base.BaseActivity;
import extensions.ClickBinder;
import kotlin.Lazy;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Submits a bank-in slip: the bank (or another one named by hand), the amount, remarks and the slip
 * files, photographed, picked from the gallery or picked as PDF documents.
 */
public final class BankInSlipSubmitActivity extends BaseActivity implements BankInSlipAdapter.BankInSlipSelectListener {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int initialIndex = 0;
    public static final int stableMarker = 0;

    /**
     * The view model is created by BankInSlipViewModelLazy on the first getValue and then reused,
     * so onCreate, onItemSelected and submit all work with one instance.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new BankInSlipViewModelLazy(this));

    /**
     * Filled in onCreate from "spUserSettings", each one defaulting to an empty string. serverUrl
     * starts both API paths and is also passed as a form value in submit.
     */
    public String serverUrl;
    public String server;
    public String databaseName;
    public String deptCode;
    public String lotNo;
    public String loginUserName;

    /** The last file picked or photographed. */
    public String selectedFilePath;
    /**
     * Paths are kept in the order they were added and duplicates are allowed. Each path becomes
     * one "file" part in submit and one line of the on-screen list.
     */
    public final ArrayList<String> attachments = new ArrayList<>();

    public BankInSlipAdapter bankListAdapter;
    /**
     * Holds the observer added by the last bank pick, so the next pick can remove it before adding
     * its own.
     */
    public BankInSlipObserver bankObserver;

    /**
     * The view is looked up once, on the first getValue, and the result is reused after that.
     */
    public final Lazy tvSpecifyBankLabel = DependencyLocator.lazy(() -> (TextView) findViewById(R.id.tvSpecifyBankLabel));

    /**
     * The launchers are fields so they are registered before the activity starts, as
     * registerForActivityResult requires. TakePicture writes to the Uri it is launched with,
     * GetContent takes a MIME type, and OpenDocument takes an array of MIME types.
     */
    public final ActivityResultLauncher<Uri> takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), new DispatchCallback(this, 0));
    public final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new BankInSlipResultHandler(this));
    public final ActivityResultLauncher<String[]> pickDocumentLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), new BankInSlipResultHandler(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_in_slip_submit);

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setTypeface(ResourcesCompat.getFont(this, R.font.poppins));
        toolbarTitle.setText("Submit Bank-in Slip");
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));

        // A missing key gives an empty string, and the URLs built below then start with that empty
        // string.
        SharedPreferences settings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        serverUrl = settings.getString("Serverurl", "");
        server = settings.getString("Server", "");
        databaseName = settings.getString("Databasename", "");
        deptCode = settings.getString("Deptcode", "");
        lotNo = settings.getString("Lotno", "");
        loginUserName = settings.getString("LoginUserName", "");

        // One watcher is attached to each of the four fields the submission reads.
        getTvBankName().addTextChangedListener(new SubmitSlipWatcher(this));
        getEtSpecifyBank().addTextChangedListener(new SubmitSlipInputWatcher(this));
        getEtAmount().addTextChangedListener(new SubmitSlipTextWatcher(this));
        getEtRemarks().addTextChangedListener(new SubmitSlipRefreshWatcher(this));

        // This first getValue creates the view model. The result handler then observes the bank
        // list for the activity's lifetime, and the list request is sent straight after.
        BankInSlipViewModel model = (BankInSlipViewModel) viewModel.getValue();
        model.bankInSlipLiveData.observe(this, new BankInSlipResultHandler(this));
        model.getBankInSlipInfoList(serverUrl + "/CSSMAINAPI-CORE/api/BankinSlip/BankInSlipInfoList");

        ClickBinder.bind((ImageButton) findViewById(R.id.icBack), it -> { onBackPressed(); return Unit.INSTANCE; });
        ClickBinder.bind(findViewById(R.id.btnAddAttachment), it -> { requestMediaPermissions(this); return Unit.INSTANCE; });
        ClickBinder.bind(getBtnSubmit(), it -> { submit(); return Unit.INSTANCE; });
        // attachments is still empty at this point, so this first call always leaves the button
        // disabled.
        updateSubmitButtonState();
    }

    @Override
    public final void onItemSelected(int position) {
        // Replaces the bank observer with one bound to the picked position. The previous observer
        // is removed first, so only the latest BankInSlipObserver stays attached. Because LiveData
        // hands its current value to a newly active observer, the new observer sees the
        // already-loaded list at once.
        BankInSlipViewModel model = (BankInSlipViewModel) viewModel.getValue();
        if (bankObserver != null) {
            model.bankInSlipLiveData.removeObserver(bankObserver);
        }
        bankObserver = new BankInSlipObserver(this, position);
        model.bankInSlipLiveData.observe(this, bankObserver);
        getTvBankName().dismissDropDown();
    }

    public static void requestMediaPermissions(BankInSlipSubmitActivity activity) {
        // Dexter requests both permissions together and reports the combined outcome to
        // BankInSlipPermissionListener.
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new BankInSlipPermissionListener(activity))
                .check();
    }

    /** Asks where the slip comes from: the camera, the gallery or a PDF document. */
    public static void openMediaPicker(BankInSlipSubmitActivity activity) {
        // The view is inflated with no parent because the dialog supplies the window it is shown
        // in.
        View view = LayoutInflater.from(activity).inflate(R.layout.bank_in_slip_attachment_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // The listener for each button receives the activity and this dialog.
        view.findViewById(R.id.btnCamera).setOnClickListener(new CameraCaptureClickListener(activity, dialog, 1));
        view.findViewById(R.id.btnGallery).setOnClickListener(new ActionDialogClickListener(activity, dialog, 0));
        view.findViewById(R.id.btnDocument).setOnClickListener(new BankInSlipDialogClickListener(activity, dialog, 1));
        dialog.show();
    }

    /** Scales a photo down to at most 1280 pixels a side and stores it again as a JPEG at 80% quality. */
    public final void compressImage(String path) {
        // A path that cannot be decoded as an image gives null. The method then returns and leaves
        // selectedFilePath unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        // Example: a 4000×3000 photo gives scale 1280/4000 = 0.32 and becomes 1280×960. An 800×600
        // image keeps scale 1 because of the min with 1, so it is only re-encoded, not resized.
        float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        // The JPEG overwrites the original file in place. If the write fails, the method returns
        // before selectedFilePath is set, so addAttachment will not pick up this path.
        try (FileOutputStream out = new FileOutputStream(path)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return;
        }
        selectedFilePath = path;
    }

    public final void addAttachment() {
        if (selectedFilePath == null || selectedFilePath.isEmpty()) {
            return;
        }
        // selectedFilePath is not cleared here, so a second call without a new pick adds the same
        // path again.
        attachments.add(selectedFilePath);
        StringBuilder names = new StringBuilder();
        // Rebuilds the whole list from every attachment's file name, one name per line. The trim
        // drops the final newline.
        for (String path : attachments) {
            names.append(new File(path).getName()).append('\n');
        }
        ((TextView) findViewById(R.id.tvAttachments)).setText(names.toString().trim());
        // Called after every add because the attachment count is one of the three conditions the
        // button depends on.
        updateSubmitButtonState();
    }

    /** The button is on once a bank, an amount and at least one file are given. */
    public final void updateSubmitButtonState() {
        // getBankInfo means that choosing "Others" also needs a typed bank name. The amount is
        // trimmed first, so spaces alone keep the button off.
        getBtnSubmit().setEnabled(getBankInfo().length() > 0 && getEtAmount().getText().toString().trim().length() > 0
                && !attachments.isEmpty());
    }

    /**
     * The overlay and the progress bar are always shown and hidden together.
     */
    public final void showLoading() {
        ((ConstraintLayout) findViewById(R.id.overlayLoading)).setVisibility(View.VISIBLE);
        ((ProgressBar) findViewById(R.id.pbLoading)).setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        ((ConstraintLayout) findViewById(R.id.overlayLoading)).setVisibility(View.GONE);
        ((ProgressBar) findViewById(R.id.pbLoading)).setVisibility(View.GONE);
    }

    private void submit() {
        // One part per attachment, all under the same form name "file".
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : attachments) {
            File file = new File(path);
            // The type comes only from the extension and the check ignores case. For example,
            // "SLIP.PDF" is sent as application/pdf, and every other file, PNG included, as
            // image/jpeg.
            MediaType type = MediaType.parse(path.toLowerCase().endsWith(".pdf") ? "application/pdf" : "image/jpeg");
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(file, type)));
        }
        // The arguments are positional. The two empty strings fill the parameters between
        // databaseName and serverUrl, and the bank sent is getBankInfo's result.
        BankInSlipSubmitCoroutineKt.postBankInSlipSubmit((BankInSlipViewModel) viewModel.getValue(),
                serverUrl + "/CSSMAINAPI-CORE/api/BankinSlip/SubmitBankInSlip", server, databaseName, "", "", serverUrl,
                loginUserName, lotNo, deptCode, getEtRemarks().getText().toString().trim(),
                getEtAmount().getText().toString().trim(), getBankInfo(), parts);
    }

    /** The chosen bank's name, or the name typed in when the bank is "Others". */
    private String getBankInfo() {
        String bank = getTvBankName().getText().toString().trim();
        // The match is case-sensitive and made after trimming, so " Others " counts but "others"
        // does not.
        return "Others".equals(bank) ? getEtSpecifyBank().getText().toString().trim() : bank;
    }

    /**
     * Each getter calls findViewById again on every use, unlike the lazy tvSpecifyBankLabel.
     */
    public final AutoCompleteTextView getTvBankName() { return findViewById(R.id.tvBankName); }
    public final EditText getEtSpecifyBank() { return findViewById(R.id.etSpecifyBank); }
    public final EditText getEtAmount() { return findViewById(R.id.etAmount); }
    public final EditText getEtRemarks() { return findViewById(R.id.etRemarks); }
    public final Button getBtnSubmit() { return findViewById(R.id.btnSubmit); }
}
