package com.lordetor.klik.ui.view.meldevio;

import r4.d_2;
import r4.i_2;

public final class PhoneIdTokenListener implements d_2<String> {

    @Override
    public void a(i_2<String> task) {
        if (!task.p()) {
            return;
        }

        AddProperty.phoneId = task.l().trim();

        // Fall back to the stored PhoneID when no usable token came back
        if (AddProperty.phoneId.equals("") || AddProperty.phoneId.equals("null")) {
            AddProperty.phoneId = AddProperty.userSettingsPrefs.getString("PhoneID", "");
        }

        AddProperty.userSettingsPrefs.edit().putString("PhoneID", AddProperty.phoneId).apply();
    }
}
