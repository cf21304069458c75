/*
 * Listens for checked-state changes on a compound button, but its callback has an empty body, so a
 * change triggers no action.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.widget.CompoundButton;

public class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
