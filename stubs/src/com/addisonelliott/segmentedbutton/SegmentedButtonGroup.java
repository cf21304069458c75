// Stand-in for SegmentedButton's SegmentedButtonGroup (not the real library): a row of SegmentedButtons; a tap or setPosition selects one and tells the listener.
// The row is shared evenly among its buttons, whatever widths the layout gives them.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private int position;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof SegmentedButton) {
            LayoutParams even = new LayoutParams(0, params.height, 1);
            even.setMargins(1, 0, 1, 0);
            params = even;
        }
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            child.setOnClickListener(v -> setPosition(indexOfChild(v), true));
            child.setSelected(indexOfChild(child) == position);
        }
    }

    /**
     * The animate flag is ignored in this stub, which changes the selection at once; the library
     * can animate the move to the new segment.
     */
    public void setPosition(int position, boolean animate) {
        if (position < 0 || position >= getChildCount() || position == this.position) {
            return;
        }
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }
}
