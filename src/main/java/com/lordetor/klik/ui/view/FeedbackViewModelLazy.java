/*
 * Resolves FeedbackActivity's FeedbackViewModel on demand: invoke asks KoinResolver for a
 * FeedbackViewModel tied to the stored ViewModelStoreOwner, passing no qualifier and no
 * parameters.
 */
package com.lordetor.klik.ui.view;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.FeedbackViewModel;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FeedbackViewModelLazy extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public FeedbackViewModelLazy(ViewModelStoreOwner $receiver) {
        super(0);
        owner = $receiver;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.resolveViewModel(owner, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), null, null);
    }
}
