package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.g0_2;

import app.viewmodel.UserInfo3ViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the view model for the given owner when first requested.
public final class ViewModelInitializer extends Lambda implements Function0 {

    public ViewModelInitializer(g0_2 owner) {
        super(0);
        this.owner = owner;
    }


    /**
     * Each call resolves UserInfo3ViewModel against the same owner it was given, the activity that
     * holds viewModel.
     */
    @Override
    public final Object invoke() {
        return ca.a_2.l(this.owner, Reflection.getOrCreateKotlinClass(UserInfo3ViewModel.class), null, null);
    }

    public final g0_2 owner;
}
