package adapters;

import app.helper.MarketplaceRepository;

/**
 * Looks up MarketplaceRepository through the component's h() on every call to a(). Nothing is
 * cached here.
 */
public final class NewsAnalyticsProvider extends xa.i_2 implements wa.a_2 {
      public final kc.e_2 component;

      public NewsAnalyticsProvider(kc.e_2 component) {
        super(0);
        this.component = component;
      }

      @Override
      public final Object a() {
        return ((g3.d_2) component.h().q).g().a(xa.p_2.a(MarketplaceRepository.class), null, null);
      }
   }
