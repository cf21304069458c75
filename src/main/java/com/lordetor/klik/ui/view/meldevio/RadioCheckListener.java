package com.lordetor.klik.ui.view.meldevio;

import android.widget.RadioGroup;

//region Radio Event Listener
public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    // Call this function when clicking on radio button
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
    //endregion
}
