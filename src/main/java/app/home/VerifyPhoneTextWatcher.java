/*
 * Reacts to edits in a verification code field and moves focus and the confirm button's state.
 * Only afterTextChanged acts. The first block moves focus to phoneField, runs the optional
 * callback, clears focus from codeField and disables the confirm button. The second block depends
 * on the activity's sixth pin field rather than the edited text: it focuses that pin and enables
 * the button with the blue background. Both blocks can run in one call, and when they do the
 * second one wins.
 */
package app.home;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.VerifyPhoneActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class VerifyPhoneTextWatcher implements TextWatcher {
    public final VerifyPhoneActivity activity;
    /**
     * Required; it loses focus in both blocks, and a null value would throw.
     */
    public final EditText codeField;
    /**
     * Optional callback that runs in the first block of afterTextChanged; null skips it.
     */
    public final Function0<Unit> onEmpty;
    /**
     * Optional; null skips the focus move.
     */
    public final EditText phoneField;

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public VerifyPhoneTextWatcher(EditText editText, Function0<Unit> function0, EditText editText2, VerifyPhoneActivity verifyPhoneActivity) {
        this.phoneField = editText;
        this.onEmpty = function0;
        this.codeField = editText2;
        this.activity = verifyPhoneActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Once this field has input, hand focus on to the next field.
        boolean isNullOrBlank = editable == null ? true : StringsKt.isBlank(editable);
        // Skipped only for null or whitespace-only text: "5" passes as non-blank, "" passes the
        // equality check, and "  " matches neither test.
        if (!isNullOrBlank || Intrinsics.areEqual(String.valueOf(editable), "")) {
            EditText editText = this.phoneField;
            if (editText != null) {
                editText.requestFocus();
            }
            Function0<Unit> function0 = this.onEmpty;
            if (function0 != null) {
                function0.invoke();
            }
            this.codeField.clearFocus();
            VerifyPhoneActivity verifyPhoneActivity = this.activity;
            Button button = verifyPhoneActivity.getConfirmButton();
            Intrinsics.checkNotNullExpressionValue(button, "btnConfirm");
            verifyPhoneActivity.disableButton(button);
        }
        // Checked on every edit, whatever happened above. A pin6 holding only spaces trims to
        // empty and leaves the button as the first block set it.
        if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) this.activity.getPin6().getText().toString()).toString(), "")) {
            this.codeField.clearFocus();
            this.activity.getPin6().requestFocus();
            VerifyPhoneActivity verifyPhoneActivity2 = this.activity;
            Button button2 = verifyPhoneActivity2.getConfirmButton();
            Intrinsics.checkNotNullExpressionValue(button2, "btnConfirm");
            button2.setEnabled(true);
            // The background is set along with the enabled flag so that the button's look matches
            // its new state.
            button2.setBackground(ContextCompat.getDrawable(verifyPhoneActivity2, R.drawable.bg_btn_blue_curve_full_15dp));
        }
    }
}
