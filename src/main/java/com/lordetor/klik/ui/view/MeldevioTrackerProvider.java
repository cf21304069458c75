package com.lordetor.klik.ui.view;

import android.content.ComponentCallbacks;

import com.lordetor.klik.DependencyLocator;

import g3.d_2;

import repository.MarketplaceRepository;

import wa.a_2;

import xa.i_2;
import xa.p_2;

/**
 * Supplies the MarketplaceRepository that MeldevioActivity uses as its event tracker.
 */
public final class MeldevioTrackerProvider extends i_2 implements a_2 {
    public final ComponentCallbacks callbacks;

    public MeldevioTrackerProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override  // wa.a_2
    public final Object a() {
        // Looks the repository up in the Koin container tied to the given component each time this
        // is called.
        return ((d_2) DependencyLocator.getKoin(this.callbacks).koin).g().a(p_2.a(MarketplaceRepository.class), null, null);
    }
}
