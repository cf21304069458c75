/*
 * Success callback for the second token request in AddProperty.onCreate: a non-empty token becomes
 * AddProperty.phoneId and is saved as PhoneID, while an empty or null token is only logged and
 * both stay unchanged.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class PhoneIdSuccessListener implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object instanceIdResult) {
        // The cast relies on getToken producing a String result.
        String newToken = (String) instanceIdResult;

        if (!TextUtils.isEmpty(newToken)) {
            AddProperty.phoneId = newToken;
            AddProperty.userSettingsPrefs.edit().putString("PhoneID", newToken).apply();
            Log.d("PropertyLink", "Token retrieve successfully");
        } else {
            Log.w("PropertyLink", "Token cannot be null or empty");
        }
    }
}
