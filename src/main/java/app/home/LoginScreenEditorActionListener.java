/*
 * Consumes keyboard action id 1 without doing anything and lets every other action through.
 */
package app.home;

import android.view.KeyEvent;
import android.widget.TextView;

public final class LoginScreenEditorActionListener implements TextView.OnEditorActionListener {
	/**
	 * Holds no state, so this one shared instance serves every field.
	 */
	public static final LoginScreenEditorActionListener INSTANCE = new LoginScreenEditorActionListener();

	public LoginScreenEditorActionListener() {
	}

	@Override // android.widget.TextView.OnEditorActionListener
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		return actionId == 1;
	}
}
