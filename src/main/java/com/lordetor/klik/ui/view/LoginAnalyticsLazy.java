/*
 * Supplies the MarketplaceRepository that LoginScreenActivity uses for analytics: invoke fetches
 * it from the Koin container reached through the stored ComponentCallbacks, with no qualifier and
 * no parameters.
 */
package com.lordetor.klik.ui.view;

import android.content.ComponentCallbacks;

import com.lordetor.klik.DependencyLocator;


import app.helper.MarketplaceRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginAnalyticsLazy extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public LoginAnalyticsLazy(ComponentCallbacks $receiver) {
        super(0);
        callbacks = $receiver;
    }

    @Override
    public final Object invoke() {
        Object instance = DependencyLocator.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);

        return instance;
    }
}
