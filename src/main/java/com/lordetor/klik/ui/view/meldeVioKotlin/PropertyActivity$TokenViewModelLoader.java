/*
 * Supplies UpdateFcmTokenViewModel to PropertyActivity lazily. The activity wraps this lambda in
 * tokenViewModel$delegate, so invoke runs on first access and asks KoinResolver for the view model
 * scoped to the stored ViewModelStoreOwner.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.UpdateFcmTokenViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.KoinResolver;

public final class PropertyActivity$TokenViewModelLoader extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public PropertyActivity$TokenViewModelLoader(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(UpdateFcmTokenViewModel.class), null, null);
    }
}
