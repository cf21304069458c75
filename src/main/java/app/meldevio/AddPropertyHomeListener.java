/*
 * Handles a tap that leaves the add-property screen: it starts MainActivity with extra
 * INTENT_CURRENT_FRAGMENT set to 0, then dismisses the screen's addPropertyDialog.
 */
package app.meldevio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lordetor.klik.ui.view.MainActivity;
import com.lordetor.klik.ui.view.meldevio.AddProperty;

public final class AddPropertyHomeListener implements View.OnClickListener {
    public final AddProperty property;

    public AddPropertyHomeListener(AddProperty ap) {
        property = ap;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences userSettings = AddProperty.userSettingsPrefs;
        Intent intent = new Intent(property.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in its task, so the user
        // returns to it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_CURRENT_FRAGMENT", 0);
        property.startActivity(intent);
        property.addPropertyDialog.dismiss();
    }
}
