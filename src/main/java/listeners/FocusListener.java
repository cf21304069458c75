package listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordetor.klik.ui.view.LoginActivity;
import com.lordetor.klik.ui.view.LoginScreenActivity;

/**
 * Focus listener of the phone fields (kind 1, the one both screens pass): on the login entry screen it opens the
 * login screen, on the login screen it brings up the keyboard.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.target instanceof LoginScreenActivity) {
            // The entry screen's field only opens the login screen.
            if (hasFocus) {
                ((LoginScreenActivity) this.target).navigateToLogin();
            }
            return;
        }
        // The login screen's field brings up the keyboard when it takes the focus.
        if (hasFocus) {
            LoginActivity activity = (LoginActivity) this.target;
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
