/*
 * Checks the phone field after each edit against the country picker and picks one of three states.
 * A full valid number goes to validatePhone, non-blank invalid input goes to showPhoneError, and
 * blank input resets the field's look and disables Next. Only afterTextChanged does any work.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.LoginActivity;

import kotlin.text.StringsKt;

public final class LoginTextWatcher implements TextWatcher {
	public final LoginActivity activity;

	public LoginTextWatcher(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override // android.text.TextWatcher
	public final void afterTextChanged(Editable editable) {
		// Validity comes from the picker's view of the full number, not from the edited text
		// itself.
		if (this.activity.getCcpCountryPicker().isValidFullNumber()) {
			this.activity.validatePhone();
			return;
		}
		// Trimming makes whitespace-only input count as empty, so "  " takes the neutral path
		// below.
		String phone = StringsKt.trim(editable.toString()).toString();
		if (!this.activity.getCcpCountryPicker().isValidFullNumber() && phone.length() > 0) {
			this.activity.showPhoneError();
			return;
		}
		// Clears all four compound drawables, then restores the default backgrounds on both the
		// field and the picker.
		this.activity.getEtPhoneNo().setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
		this.activity.getEtPhoneNo().setBackground(ContextCompat.getDrawable(this.activity, R.drawable.bg_edittext_purple));
		this.activity.getCcpCountryPicker().setBackground(ContextCompat.getDrawable(this.activity, R.drawable.bg_edittext_purple_static));
		this.activity.getTvValidation().setVisibility(8);
		LoginActivity loginActivity = this.activity;
		Button btnNext = loginActivity.getBtnNext();
		// An empty field is neutral; Next stays off until validatePhone accepts a number.
		loginActivity.disableButton(btnNext);
	}

	@Override // android.text.TextWatcher
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override // android.text.TextWatcher
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}
}
