/*
 * A deferred factory that AddPropertyActivity passes to DependencyLocator.lazy for its viewModel
 * field.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.UserInfo3ViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.KoinResolver;

// Resolves the view model for the given owner when first requested.
public final class ViewModelInitializer extends Lambda implements Function0 {

    public ViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }


    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(UserInfo3ViewModel.class), null, null);
    }

    /**
     * AddPropertyActivity passes itself here, so UserInfo3ViewModel is looked up against that
     * activity's view-model store.
     */
    public final ViewModelStoreOwner owner;
}
