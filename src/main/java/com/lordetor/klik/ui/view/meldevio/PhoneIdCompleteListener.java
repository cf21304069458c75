package com.lordetor.klik.ui.view.meldevio;

import android.util.Log;

import r4.d_2;
import r4.i_2;

/**
 * Stores the retrieved registration token as the PhoneID.
 */
public final class PhoneIdCompleteListener implements d_2<String> {

    @Override
    public void a(i_2<String> task) {
        if (!task.p()) {
            return;
        }

        AddProperty.phoneId  = task.l().trim();

        if (AddProperty.phoneId.equals("") || AddProperty.phoneId.equals("null")) {
            AddProperty.phoneId = AddProperty.userSettingsPrefs.getString("PhoneID", "");
        }

        AddProperty.userSettingsPrefs.edit().putString("PhoneID", AddProperty.phoneId).apply();

        // Log
        Log.v("PropertyLink", "PhoneID retrieved");
    }
}
