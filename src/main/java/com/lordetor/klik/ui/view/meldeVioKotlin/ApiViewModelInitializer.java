/*
 * A deferred factory for BankInSlipViewByIDActivity's viewModel field. That field wraps it in
 * DependencyLocator.lazy, so the lookup goes through invoke.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.BankInSlipViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.KoinResolver;

// Resolves the bank-in slip view model for the given owner when first requested.
public final class ApiViewModelInitializer extends Lambda implements Function0 {

    public ApiViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }


    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(BankInSlipViewModel.class), null, null);
    }

    /**
     * The activity passes itself here, so the model is looked up against that activity's
     * view-model store.
     */
    public final ViewModelStoreOwner owner;
}
