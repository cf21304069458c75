/*
 * Supplies the prepaid top-up view model when a Lazy first asks for it: invoke passes the stored
 * owner and the PrepaidTopupViewModel class to KoinResolver.resolve and returns its result.
 */
package com.lordetor.klik.ui.view;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.PrepaidTopupViewModel;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** Resolves the prepaid top-up view model for its owner. */
public final class TopupViewModelInitializer extends Lambda implements Function0 {
    /**
     * Kept so every invoke resolves against the same owner.
     */
    public final ViewModelStoreOwner owner;

    public TopupViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.resolve(this.owner, Reflection.getOrCreateKotlinClass(PrepaidTopupViewModel.class), null, null);
    }
}
