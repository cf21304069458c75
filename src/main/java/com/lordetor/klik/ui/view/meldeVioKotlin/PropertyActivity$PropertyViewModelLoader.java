package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.g0_2;

import app.viewmodel.UserInfo3ViewModel;


import Lambda;
import xa.p_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the UserInfo3ViewModel for the owner given in the constructor.
 */
public final class PropertyActivity$PropertyViewModelLoader extends i_2 implements Function0 {
    public final g0_2 owner;

    public PropertyActivity$PropertyViewModelLoader(g0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object a() {
        return ca.a_2.l(this.owner, p_2.a(UserInfo3ViewModel.class), null, null);
    }
}
