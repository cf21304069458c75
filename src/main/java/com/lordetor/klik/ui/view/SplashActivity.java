package com.lordetor.klik.ui.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.handlers.ResultObserver;

import app.viewmodel.SplashViewModel;

/**
 * Shows no layout of its own. Its behaviour comes from reacting to the splash view model's state.
 */
public final class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_ID = 0;
    public final Lazy viewModel =
            LazyKt.lazy(new SplashViewModelInit(this));

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Reading the lazy here resolves the view model, and the observer follows this activity's
        // lifecycle.
        super.onCreate(savedInstanceState);
        ((SplashViewModel) viewModel.getValue())
                .state.observe(this, new ResultObserver(this, 13));
    }

}
