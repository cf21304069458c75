/*
 * Deferred factory that, when invoked, asks KoinResolver for the UserInfo3ViewModel belonging to
 * the given ViewModelStoreOwner. VisitorDetailsActivity passes one to DependencyLocator.inject to
 * build the Lazy behind its subscriber view model.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import injection.KoinResolver;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.UserInfo3ViewModel;

public final class VisitorSubscriberViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public VisitorSubscriberViewModelLazy(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(UserInfo3ViewModel.class), null, null);
    }
}
