package app.plot;

/**
 * Argument checks.
 */
public final class ArgumentChecks {

	/**
	 * Throws an {@link IllegalArgumentException} when the given number is zero.
	 *
	 * @param n The number to check.
	 * @param message The text passed on to build the exception message.
	 */
	public static void requireNonZero(final int n, final String message) {
		// Only zero is rejected; negative values pass without an exception.
		if (n == 0) {
			final IllegalArgumentException e = new IllegalArgumentException(Strings.formatMessage(message));
			Strings.sanitizeStackTrace(e, Strings.class.getName());
			throw e;
		}
	}
}
