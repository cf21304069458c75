package com.lordetor.klik.ui.view;

import android.content.ComponentCallbacks;

import com.lordetor.klik.DependencyLocator;

import g3.d_2;

import app.helper.MarketplaceRepository;


import Lambda;
import xa.p_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the MarketplaceRepository that MeldevioActivity uses as its event tracker.
 */
public final class MeldevioTrackerProvider extends i_2 implements Function0 {
    public final ComponentCallbacks callbacks;

    public MeldevioTrackerProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override  // Function0
    public final Object invoke() {
        // Looks the repository up in the Koin container tied to the given component each time this
        // is called.
        return ((d_2) DependencyLocator.getKoin(this.callbacks).koin).g().a(p_2.a(MarketplaceRepository.class), null, null);
    }
}
