// Stand-in for TouchImageView (not the real library): an ImageView; pinch zoom is not imitated.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
