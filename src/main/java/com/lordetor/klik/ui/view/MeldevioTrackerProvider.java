/*
 * Resolves the tracker for MeldevioActivity: when invoked, it gets the dependency container for
 * the given ComponentCallbacks and fetches a MarketplaceRepository with no qualifier or
 * parameters. DependencyLocator.lazy wraps it, so this runs on first access only.
 */
package com.lordetor.klik.ui.view;

import android.content.ComponentCallbacks;

import com.lordetor.klik.DependencyLocator;


import app.helper.MarketplaceRepository;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the MarketplaceRepository that MeldevioActivity uses as its event tracker.
 */
public final class MeldevioTrackerProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public MeldevioTrackerProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override  // Function0
    public final Object invoke() {
        return DependencyLocator.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
    }
}
