package adapters;

import app.helper.MarketplaceRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

/**
 * Acts as a zero-argument function that fetches MarketplaceRepository from the given component's
 * Koin container each time it is called, with no qualifier and no parameters. It serves as the
 * initializer of a lazy value, so the lookup happens only on first access.
 */
public final class NewsAnalyticsProvider extends Lambda implements Function0 {
      public final KoinComponent component;

      public NewsAnalyticsProvider(KoinComponent component) {
        super(0);
        this.component = component;
      }

      @Override
      public final Object invoke() {
        return component.getKoin().get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
      }
   }
