package com.lordetor.klik.ui.view;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.ProfileViewModel;

import resolver.KoinResolver;

import functions.Function0;

import jvm.Lambda;
import jvm.Reflection;

/**
 * Resolves a ProfileViewModel against the owner's ViewModelStore, so it outlives configuration
 * changes of that owner.
 */
public final class HelpdeskViewModelLazy extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public HelpdeskViewModelLazy(ViewModelStoreOwner $receiver) {
        super(0);
        owner = $receiver;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.resolveViewModel(owner, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, null);
    }
}
