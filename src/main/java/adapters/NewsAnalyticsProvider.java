package adapters;

import app.helper.MarketplaceRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up MarketplaceRepository through the component's h() on every call to a(). Nothing is
 * cached here.
 */
public final class NewsAnalyticsProvider extends Lambda implements Function0 {
      public final kc.e_2 component;

      public NewsAnalyticsProvider(kc.e_2 component) {
        super(0);
        this.component = component;
      }

      @Override
      public final Object invoke() {
        return ((g3.d_2) component.h().q).g().a(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
      }
   }
