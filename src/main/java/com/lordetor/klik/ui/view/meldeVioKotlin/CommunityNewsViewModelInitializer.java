/*
 * Supplies the NewsBulletinViewModel for CommunityNewsDetailsActivity as a zero-argument Kotlin
 * function that asks KoinResolver for that view model, scoped to the stored owner.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.NewsBulletinViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.KoinResolver;

public final class CommunityNewsViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public CommunityNewsViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The view model class is passed as a Kotlin KClass via Reflection, and the two trailing
        // arguments are left null.
        return KoinResolver.getViewModel(owner, Reflection.getOrCreateKotlinClass(NewsBulletinViewModel.class), null, null);
    }
}
