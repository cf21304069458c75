/*
 * Backspace handling for a pair of text boxes on the phone verification screen. On a DEL key press
 * it either clears the box that owns this listener or, when that box is already empty, clears and
 * focuses the other box. It then lets the key event continue to the view's normal handling.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lordetor.klik.ui.view.VerifyPhoneActivity;

public final class OtpBackspaceKeyListener implements View.OnKeyListener {
    /**
     * The box whose content is tested and cleared when it holds text.
     */
    public final EditText etInFocus;
    /**
     * The box that receives focus, emptied first, when etInFocus is already empty.
     */
    public final EditText etToFocus;
    public final VerifyPhoneActivity this$0;

    public OtpBackspaceKeyListener(VerifyPhoneActivity verifyPhoneActivity, EditText editText, EditText editText2) {
        this.this$0 = verifyPhoneActivity;
        this.etInFocus = editText;
        this.etToFocus = editText2;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Action 0 is key down, so only the press half of a DEL stroke acts; the key-up half of
        // the same stroke is ignored.
        VerifyPhoneActivity this$0 = this.this$0;
        int i2 = VerifyPhoneActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this.etInFocus, "$etInFocus");
        Intrinsics.checkNotNullParameter(this.etToFocus, "$etToFocus");
        // 67 is the backspace (DEL) key code
        if (keyEvent.getAction() == 0 && 67 == keyEvent.getKeyCode()) {
            // If the current box is empty, the cursor steps back: etToFocus is cleared and
            // focused. Otherwise the current box is cleared and keeps focus.
            if (Intrinsics.areEqual(this.etInFocus.getText().toString(), "")) {
                // Example: etInFocus is empty and etToFocus holds text. One DEL press removes
                // focus from etInFocus, empties etToFocus and focuses it.
                this.etInFocus.clearFocus();
                EditText editText = this.etToFocus;
                editText.setText("");
                editText.requestFocus();
            } else {
                EditText editText2 = this.etInFocus;
                editText2.setText("");
                editText2.requestFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own key handling still runs
        // after this listener.
        return false;
    }
}
