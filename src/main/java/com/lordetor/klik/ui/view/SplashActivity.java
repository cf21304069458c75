/*
 * Drives the splash screen from its view model: onCreate creates SplashViewModel through
 * SplashViewModelInit and observes its state with a ResultObserver tied to this activity's
 * lifecycle.
 */
package com.lordetor.klik.ui.view;

import android.os.Bundle;

import base.BaseActivity;

import com.lordetor.klik.DependencyLocator;

import kotlin.Lazy;

import app.handlers.ResultObserver;

import app.viewmodel.SplashViewModel;

public final class SplashActivity extends BaseActivity {

    public static final int DEFAULT_ID = 0;
    public final Lazy viewModel =
            DependencyLocator.lazy(new SplashViewModelInit(this));

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Runs first so the activity is a working lifecycle owner before observe is called with
        // it.
        super.onCreate(savedInstanceState);
        ((SplashViewModel) viewModel.getValue())
                .state.observe(this, new ResultObserver(this, 13));
    }

}
