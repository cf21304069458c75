package com.lordetor.klik.ui.view;

import android.app.Activity;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Looks up a view of an activity by its id when first needed. */
public final class ViewLookup extends Lambda implements Function0 {
    private final Activity activity;
    private final int viewId;

    public ViewLookup(Activity activity, int viewId) {
        super(0);
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override  // Function0
    public final Object invoke() {
        // Must run only after the activity has set its layout. findViewById returns null before
        // that, or when the id is not in the layout.
        return this.activity.findViewById(this.viewId);
    }
}
