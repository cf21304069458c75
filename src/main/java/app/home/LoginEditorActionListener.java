/*
 * Lets the keyboard action with id 1 on the login field trigger sendOtp on LoginActivity.
 */
package app.home;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lordetor.klik.ui.view.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
	public final LoginActivity activity;

	public LoginEditorActionListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override // android.widget.TextView.OnEditorActionListener
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		LoginActivity loginActivity = this.activity;
		// Returning false for other ids leaves them to the default editor handling; returning true
		// marks id 1 as handled.
		if (actionId != 1) {
			return false;
		}
		loginActivity.sendOtp();
		return true;
	}
}
