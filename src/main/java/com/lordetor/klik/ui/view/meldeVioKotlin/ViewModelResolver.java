/*
 * Supplies the VisitorViewModel for a given ViewModelStoreOwner as a zero-argument Kotlin
 * function. invoke asks KoinResolver for that class, scoped to the stored owner, and passes null
 * for the two last arguments.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.VisitorViewModel;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public ViewModelResolver(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.resolve(this.owner, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), null, null);
    }
}
