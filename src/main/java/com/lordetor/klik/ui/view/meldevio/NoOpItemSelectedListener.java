/*
 * Item-selection listener with empty callbacks, so a spinner selection change triggers nothing.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public NoOpItemSelectedListener() {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
