/*
 * Supplies the lazy view model for BillPaymentActivity: when invoked, it asks KoinResolver for a
 * BillPaymentViewModel scoped to the given ViewModelStoreOwner, with null qualifier and
 * parameters.
 */
package com.lordetor.klik.ui.view;

import androidx.lifecycle.ViewModelStoreOwner;

import injection.KoinResolver;

import app.viewmodel.BillPaymentViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BillPaymentViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public BillPaymentViewModelProvider(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override  // Function0
    public final Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(BillPaymentViewModel.class), null, null);
    }
}
