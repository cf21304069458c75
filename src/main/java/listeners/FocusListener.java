package listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordetor.klik.ui.view.LoginActivity;
import com.lordetor.klik.ui.view.LoginScreenActivity;

/**
 * Focus listener of the phone fields; kind 1 serves the login entry screen, kind 2 the login screen.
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
        switch (this.kind) {
            case 1:
                // The entry screen's field only opens the login screen.
                if (hasFocus) {
                    ((LoginScreenActivity) this.target).navigateToLogin();
                }
                return;
            default:
                // The login screen's field brings up the keyboard when it takes the focus.
                if (hasFocus) {
                    LoginActivity activity = (LoginActivity) this.target;
                    ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
        }
    }
}
