/*
 * Supplies NewsBulletinViewModel on demand to CommunityNewsActivity's lazy view model field:
 * invoke passes the stored owner and the view model's Kotlin class to KoinResolver.getViewModel,
 * with null for the remaining two arguments.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.NewsBulletinViewModel;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** Resolves the news bulletin view model for the given owner. */
public final class NewsViewModelProvider extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public NewsViewModelProvider(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(NewsBulletinViewModel.class), null, null);
    }
}
