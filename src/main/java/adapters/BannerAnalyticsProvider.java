/*
 * Supplies, as a zero-argument Kotlin function, the MarketplaceRepository that the given
 * component's Koin container returns for that class, with no qualifier or parameters.
 * BannerAdapter passes it to DependencyLocator.lazy.
 */
package adapters;

import app.helper.MarketplaceRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

public final class BannerAnalyticsProvider extends Lambda implements Function0 {
    public final KoinComponent component;

    // Resolves the marketplace tracker through the component's container
    @Override
    public final Object invoke() {
        return component.getKoin().get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
    }

    public BannerAnalyticsProvider(KoinComponent component) {
        super(0);
        this.component = component;
    }
}
