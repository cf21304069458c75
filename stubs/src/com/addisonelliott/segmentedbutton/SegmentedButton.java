// Stand-in for SegmentedButton's SegmentedButton (not the real library): one labelled segment of a SegmentedButtonGroup.
// A selected segment shows white words on blue, an unselected one dark words on light grey.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentedButton extends TextView {
    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int[][] states = {{android.R.attr.state_selected}, {}};
        setTextColor(new ColorStateList(states, new int[] {0xFFFFFFFF, 0xFF212121}));
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(states[0], new ColorDrawable(0xFF1E5AA8));
            background.addState(states[1], new ColorDrawable(0xFFE0E0E0));
            setBackground(background);
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }
}
