package app.ui.callbacks;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import adapters.BankInSlipAdapter;
import app.plot.AppSession;
import app.repo.RepoResult;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.BankInSlipSubmitResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;
import app.util.Resource;
import status.ResourceStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.text.StringsKt;

public final class BankInSlipResultHandler implements ActivityResultCallback, Observer {

    public final BankInSlipSubmitActivity activity;

    public BankInSlipResultHandler(BankInSlipSubmitActivity bankInSlipSubmitActivity) {
        this.activity = bankInSlipSubmitActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            BankInSlipSubmitActivity bankInSlipSubmitActivity = this.activity;
            Uri uri = (Uri) obj;
            int marker = BankInSlipSubmitActivity.stableMarker;
            AppSession.checkNotNullParameter(bankInSlipSubmitActivity, "this$0");

            // A null Uri leaves the activity unchanged.
            if (uri != null) {
                String uri2 = uri.toString();
                AppSession.checkNotNullExpressionValue(uri2, "uri.toString()");

                boolean startsWith = StringsKt.startsWith(uri2, "content://", false);

                if (startsWith) {
                    // openInputStream may return null; then no temp file is created and the method
                    // returns at the file check below.
                    InputStream openInputStream = bankInSlipSubmitActivity.getContentResolver().openInputStream(uri);

                    File file = null;
                    if (openInputStream != null) {
                        // createTempFile inserts a unique part between "Document_" and ".pdf", so
                        // repeated picks get separate files; the suffix is .pdf whatever the
                        // source content is.
                        file = File.createTempFile("Document_", ".pdf", bankInSlipSubmitActivity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
                        AppSession.checkNotNullExpressionValue(file, "createTempFile(fileName, \".pdf\", storageDirectory)");

                        FileOutputStream fileOutputStream = new FileOutputStream(file);

                        // The nested finally closes the input first and still closes the output if
                        // closing the input throws.
                        try {
                            DependencyLocator.copy(openInputStream, fileOutputStream);
                        } finally {
                            try {
                                openInputStream.close();
                            } finally {
                                fileOutputStream.close();
                            }
                        }
                    }

                    if (file == null) {
                        return;
                    }
                    String absolutePath = file.getAbsolutePath();
                    AppSession.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                    bankInSlipSubmitActivity.selectedFilePath = absolutePath;
                    bankInSlipSubmitActivity.addAttachment();
                }
            }
        } catch (Throwable throwable) {
            // Failures while opening, creating or copying are not handled here; they leave this
            // callback as thrown.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        BankInSlipSubmitActivity bankInSlipSubmitActivity = this.activity;
        Resource resource = (Resource) obj;
        int marker = BankInSlipSubmitActivity.stableMarker;
        AppSession.checkNotNullParameter(bankInSlipSubmitActivity, "this$0");

        // Ordinal 0 carries the result, 1 hides the loading indicator and 2 shows it; any other
        // value is ignored.
        int n = ResourceStatus.ordinal(resource.status);

        if (n != 0) {
            if (n != 1) {
                if (n != 2) return;
                bankInSlipSubmitActivity.showLoading();
            } else {
                bankInSlipSubmitActivity.hideLoading();
            }
            return;
        }

        RepoResult.BankInSlipResult bankInSlipResult = (RepoResult.BankInSlipResult) resource.data;
        if (bankInSlipResult == null) {
            return;
        }

        // Loading is hidden only when the payload is non-null; a null payload with ordinal 0
        // leaves the indicator as it was.
        bankInSlipSubmitActivity.hideLoading();
        // When the result has no bank list, the adapter already on the activity is kept.
        if (bankInSlipResult.bankInSlipInfoList != null) {
            bankInSlipSubmitActivity.bankListAdapter = new BankInSlipAdapter(bankInSlipSubmitActivity, bankInSlipResult.bankInSlipInfoList, bankInSlipSubmitActivity);
            bankInSlipSubmitActivity.getTvBankName().setAdapter(bankInSlipSubmitActivity.bankListAdapter);
        }

        BankInSlipSubmitResponse bankInSlipSubmit = bankInSlipResult.bankInSlipSubmit;
        // A result without a submission response stops here, after any adapter refresh, so no
        // dialog is shown.
        if (bankInSlipSubmit == null) {
            return;
        }

        // Code "1" takes the second dialog below; any other code takes this one.
        if (!AppSession.areEqual(bankInSlipSubmit.getCode(), "1")) {
            View inflate = LayoutInflater.from(bankInSlipSubmitActivity).inflate(R.layout.bank_in_slip_submission_dialog, null);
            AlertDialog show = new android.app.AlertDialog.Builder(bankInSlipSubmitActivity).setView(inflate).create();
            Window window = show.getWindow();
            AppSession.checkNotNull(window);
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            TextView textView = (TextView) inflate.findViewById(R.id.tvTitle);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tvMessage);
            View button = (Button) inflate.findViewById(R.id.btnClose);
            String messageHeader = bankInSlipResult.bankInSlipSubmit.getMessageHeader();

            // A missing or empty header falls back to a generic title
            textView.setText(messageHeader == null || messageHeader.length() == 0 ? "Error"
                    : bankInSlipResult.bankInSlipSubmit.getMessageHeader());

            textView2.setText(bankInSlipResult.bankInSlipSubmit.getText());
            // Only this dialog limits the message to 10 lines; the one for code "1" leaves it
            // unbounded.
            textView2.setMaxLines(10);
            button.setOnClickListener(new CameraCaptureClickListener(bankInSlipSubmitActivity, show, 0));
            // The cancel flags take effect even though they are set after show(), so neither Back
            // nor an outside tap closes the dialog.
            show.show();
            show.setCancelable(false);
            show.setCanceledOnTouchOutside(false);
            return;
        }

        View inflate2 = LayoutInflater.from(bankInSlipSubmitActivity).inflate(R.layout.bank_in_slip_submission_dialog, null);
        AlertDialog show2 = new android.app.AlertDialog.Builder(bankInSlipSubmitActivity).setView(inflate2).create();
        Window window2 = show2.getWindow();

        AppSession.checkNotNull(window2);
        window2.setBackgroundDrawable(new ColorDrawable(0));
        TextView textView3 = (TextView) inflate2.findViewById(R.id.tvTitle);

        TextView textView4 = (TextView) inflate2.findViewById(R.id.tvMessage);

        View button2 = (Button) inflate2.findViewById(R.id.btnClose);

        // This header is set as returned, with no fallback title.
        textView3.setText(bankInSlipResult.bankInSlipSubmit.getMessageHeader());

        textView4.setText(bankInSlipResult.bankInSlipSubmit.getText());
        // The close button receives the activity and this dialog through
        // BankInSlipDialogClickListener.
        button2.setOnClickListener(new BankInSlipDialogClickListener(bankInSlipSubmitActivity, show2, 0));
        show2.show();
        show2.setCancelable(false);
        show2.setCanceledOnTouchOutside(false);
    }

    // Rethrows checked exceptions such as IOException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
