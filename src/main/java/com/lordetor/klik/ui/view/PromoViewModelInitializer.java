/*
 * Supplies the promo list view model when a Lazy first asks for it: invoke passes the stored owner
 * and the PromoListViewModel class to KoinResolver.resolve and returns its result.
 */
package com.lordetor.klik.ui.view;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.PromoListViewModel;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** Resolves the promo list view model for its owner. */
public final class PromoViewModelInitializer extends Lambda implements Function0 {
    /**
     * Kept so every invoke resolves against the same owner.
     */
    public final ViewModelStoreOwner owner;

    public PromoViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.resolve(this.owner, Reflection.getOrCreateKotlinClass(PromoListViewModel.class), null, null);
    }
}
