/*
 * Supplies the EmergencyContactViewModel for EmergencyContactActivity as a zero-argument Kotlin
 * function that asks KoinResolver for that view model, scoped to the owner given at construction.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.EmergencyContactViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.KoinResolver;

public final class EmergencyContactViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public EmergencyContactViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The view model class is passed as a Kotlin KClass via Reflection, and the two trailing
        // arguments are left null.
        return KoinResolver.getViewModel(owner, Reflection.getOrCreateKotlinClass(EmergencyContactViewModel.class), null, null);
    }
}
