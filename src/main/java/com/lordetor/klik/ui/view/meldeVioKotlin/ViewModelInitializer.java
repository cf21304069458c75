package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.g0_2;

import app.viewmodel.UserInfo3ViewModel;

import wa.a_2;

import xa.i_2;
import xa.p_2;

// Resolves the view model for the given owner when first requested.
public final class ViewModelInitializer extends i_2 implements a_2 {

    public ViewModelInitializer(g0_2 owner) {
        super(0);
        this.owner = owner;
    }


    /**
     * Each call resolves UserInfo3ViewModel against the same owner it was given, the activity that
     * holds viewModel.
     */
    @Override
    public final Object a() {
        return ca.a_2.l(this.owner, p_2.a(UserInfo3ViewModel.class), null, null);
    }

    public final g0_2 owner;
}
