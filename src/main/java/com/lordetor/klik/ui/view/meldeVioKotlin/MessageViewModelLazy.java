/*
 * Resolves the MessageViewModel for one ViewModelStoreOwner through KoinResolver by its Kotlin
 * class; MessageActivity hands it to DependencyLocator.inject and reads the result through the
 * returned Lazy in getViewModel.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.MessageViewModel;

public final class MessageViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public MessageViewModelLazy(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final MessageViewModel invoke() {
        return (MessageViewModel) KoinResolver.resolve(this.owner, Reflection.getOrCreateKotlinClass(MessageViewModel.class), null, null);
    }
}
