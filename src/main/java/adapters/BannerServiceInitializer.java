/*
 * Function0 handed to the banner adapter's Lazy: invoking it asks the component's Koin container
 * for a MarketplaceRepository.
 */
package adapters;

import app.helper.MarketplaceRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

// Resolves the repository from the dependency container on first access.
public final class BannerServiceInitializer extends Lambda implements Function0 {
    public final KoinComponent component;

    @Override
    public final Object invoke() {
        // A null qualifier and null parameters fetch the default, unnamed MarketplaceRepository
        // definition.
        return component.getKoin().get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
    }

    public BannerServiceInitializer(KoinComponent component) {
        // 0 is the arity, matching Function0.
        super(0);
        this.component = component;
    }
}
