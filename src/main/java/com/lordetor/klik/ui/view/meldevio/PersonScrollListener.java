/*
 * Scroll listener that Visitors attaches to its current-visitor list. Each scroll-state change
 * writes an error-level log line tagged RecyclerView, and offsets are ignored.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class PersonScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        Log.e("RecyclerView", "onScrollStateChanged");
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
    }
}
