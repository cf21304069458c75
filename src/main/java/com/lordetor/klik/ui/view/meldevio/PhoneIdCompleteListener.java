/*
 * Completion callback for the push-token request started in AddProperty.onCreate: a failed task
 * changes nothing; otherwise the trimmed token, or the previously stored PhoneID when the token is
 * blank or the text "null", goes into AddProperty.phoneId and the preference.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stores the retrieved registration token as the PhoneID.
 */
public final class PhoneIdCompleteListener implements OnCompleteListener<String> {

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            return;
        }

        AddProperty.phoneId  = task.getResult().trim();

        if (AddProperty.phoneId.equals("") || AddProperty.phoneId.equals("null")) {
            AddProperty.phoneId = AddProperty.userSettingsPrefs.getString("PhoneID", "");
        }

        // Relies on AddProperty.userSettingsPrefs having been set by onCreate.
        AddProperty.userSettingsPrefs.edit().putString("PhoneID", AddProperty.phoneId).apply();

        // Log
        Log.v("PropertyLink", "PhoneID retrieved");
    }
}
