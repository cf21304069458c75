// Stand-in for ZoomInImageView (not the real library): an ImageView; pinch zoom is not imitated.
package com.zolad.zoominimageview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class ZoomInImageView extends AppCompatImageView {
    public ZoomInImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
