/*
 * Resolves the NewsBulletinViewModel for one ViewModelStoreOwner through KoinResolver;
 * ManagementBulletinActivity passes it to DependencyLocator.inject and reads the result through
 * the returned Lazy.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.NewsBulletinViewModel;

public final class BulletinViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public BulletinViewModelLazy(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final NewsBulletinViewModel invoke() {
        // A fresh resolve call happens on every invoke; any caching is left to the caller's Lazy.
        return (NewsBulletinViewModel) KoinResolver.resolve(this.owner, Reflection.getOrCreateKotlinClass(NewsBulletinViewModel.class), null, null);
    }
}
