package view.compat;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

/**
 * A {@link OnReceiveContentViewBehavior} implementation that returns the passed {@link ContentInfoCompat} unchanged.
 */
public final class IdentityInsetsListener implements OnReceiveContentViewBehavior {
  /**
   * Stateless, so this one shared instance can serve every caller.
   */
  public static final IdentityInsetsListener INSTANCE = new IdentityInsetsListener();

  @Override
  public final ContentInfoCompat onReceiveContent(ContentInfoCompat insets) {
    return insets;
  }
}
