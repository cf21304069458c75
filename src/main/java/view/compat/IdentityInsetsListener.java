package view.compat;

/**
 * A {@link InsetsApplier} implementation that returns the passed {@link Payload} unchanged.
 */
public final class IdentityInsetsListener implements InsetsApplier {
  /**
   * Stateless, so this one shared instance can serve every caller.
   */
  public static final IdentityInsetsListener INSTANCE = new IdentityInsetsListener();

  @Override
  public final Payload applyWindowInsets(Payload insets) {
    return insets;
  }
}
