/*
 * Click handler that closes the cssSupportDialog of the AddProperty screen it was built with, and
 * does nothing else.
 */
package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.AddProperty;

public final class AddPropertyDismissListener implements View.OnClickListener {

public final AddProperty addProperty;

public AddPropertyDismissListener(AddProperty addProperty) {
        this.addProperty = addProperty;
        }

@Override
public void onClick(View v) {
        this.addProperty.cssSupportDialog.dismiss();
        }
}
