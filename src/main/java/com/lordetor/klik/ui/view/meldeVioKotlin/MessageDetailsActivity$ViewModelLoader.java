/*
 * Supplies the MessageViewModel to MessageDetailsActivity on demand. The activity wraps this
 * lambda in its lazy delegate, so invoke runs only on first access and asks KoinResolver for the
 * view model scoped to the stored owner.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.MessageViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.KoinResolver;

public final class MessageDetailsActivity$ViewModelLoader extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public MessageDetailsActivity$ViewModelLoader(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(MessageViewModel.class), null, null);
    }
}
