package com.lordetor.klik.ui.view;

import android.app.Activity;

import wa.a_2;

import xa.i_2;

/** Looks up a view of an activity by its id when first needed. */
public final class ViewLookup extends i_2 implements a_2 {
    private final Activity activity;
    private final int viewId;

    public ViewLookup(Activity activity, int viewId) {
        super(0);
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override  // wa.a_2
    public final Object a() {
        // Must run only after the activity has set its layout. findViewById returns null before
        // that, or when the id is not in the layout.
        return this.activity.findViewById(this.viewId);
    }
}
