/*
 * A click action that ignores the clicked view and returns Unit; LoginScreenActivity binds the
 * shared INSTANCE so its button does nothing.
 */
package com.lordetor.klik.ui.view;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpClickAction extends Lambda implements Function1 {
    public static final NoOpClickAction INSTANCE = new NoOpClickAction();

    public NoOpClickAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        return invoke((View) p1);
    }

    public final Unit invoke(View it) {
        return Unit.INSTANCE;
    }
}
