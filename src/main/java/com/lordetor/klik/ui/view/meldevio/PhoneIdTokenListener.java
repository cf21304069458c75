/*
 * Completion callback for the first token request in AddProperty.onCreate, doing the same as
 * PhoneIdCompleteListener without logging: the trimmed token is written to AddProperty.phoneId and
 * persisted as PhoneID.
 */
package com.lordetor.klik.ui.view.meldevio;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PhoneIdTokenListener implements OnCompleteListener<String> {

    @Override
    public void onComplete(Task<String> task) {
        // A failed task returns here, so phoneId and the stored preference keep their previous
        // values.
        if (!task.isSuccessful()) {
            return;
        }

        AddProperty.phoneId = task.getResult().trim();

        // Fall back to the stored PhoneID when no usable token came back
        if (AddProperty.phoneId.equals("") || AddProperty.phoneId.equals("null")) {
            AddProperty.phoneId = AddProperty.userSettingsPrefs.getString("PhoneID", "");
        }

        AddProperty.userSettingsPrefs.edit().putString("PhoneID", AddProperty.phoneId).apply();
    }
}
