/*
 * Resolves the ProfileViewModel that FeedbackActivity uses as its helpdesk view model: invoke asks
 * KoinResolver for it, tied to the stored ViewModelStoreOwner, with no qualifier and no
 * parameters.
 */
package com.lordetor.klik.ui.view;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.ProfileViewModel;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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
