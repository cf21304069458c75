/*
 * Deferred factory that, when invoked, asks KoinResolver for the VisitorViewModel belonging to the
 * given ViewModelStoreOwner. VisitorFRTSActivity passes one to DependencyLocator.inject to build
 * the Lazy behind its invitation view model.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import injection.KoinResolver;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.VisitorViewModel;

public final class FrtsInvitationViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public FrtsInvitationViewModelLazy(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), null, null);
    }
}
