/*
 * Supplies SelectTelcoActivity's view model on demand: invoke asks KoinResolver for a
 * SelectTelcoViewModel tied to the stored ViewModelStoreOwner.
 */
package com.lordetor.klik.ui.view;

import androidx.lifecycle.ViewModelStoreOwner;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.SelectTelcoViewModel;

public final class SelectTelcoViewModelInit extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public SelectTelcoViewModelInit(final ViewModelStoreOwner owner) {
        // super(0) gives the Kotlin Lambda an arity of zero, matching Function0.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(owner,
                Reflection.getOrCreateKotlinClass(SelectTelcoViewModel.class), null, null);
    }

}
