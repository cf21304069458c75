/*
 * Resolves the UpdateFcmTokenViewModel for the owner given to the constructor through
 * KoinResolver.getViewModel, passing that class's Kotlin class and two null arguments.
 * CSSManagePropertyActivity wraps it in DependencyLocator.lazy as fcmViewModel.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.UpdateFcmTokenViewModel;

// Resolves the view model for the owner when the lazy value is first read
public final class FcmViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner $owner;

    public FcmViewModelLazy(ViewModelStoreOwner owner) {
        // Arity 0 passed to Lambda matches Function0's no-argument invoke.
        super(0);
        this.$owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(this.$owner, Reflection.getOrCreateKotlinClass(UpdateFcmTokenViewModel.class), null, null);
    }
}
