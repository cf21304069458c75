/*
 * Supplies the marketplace repository on demand. Each invoke fetches a MarketplaceRepository from
 * the container that DependencyLocator.getKoin returns for the given component, with null for the
 * two remaining arguments.
 */
package app.home;

import android.content.ComponentCallbacks;

import app.helper.MarketplaceRepository;

import com.lordetor.klik.DependencyLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RepositoryInitializer extends Lambda implements Function0 {

    public final ComponentCallbacks componentCallbacks;

    /**
     * Any ComponentCallbacks works here; HomeFragment passes itself.
     */
    public RepositoryInitializer(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return DependencyLocator.getKoin(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
    }
}
