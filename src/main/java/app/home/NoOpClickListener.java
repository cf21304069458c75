/*
 * Kotlin one-argument function that ignores its argument and returns Unit; because it holds no
 * state, one shared INSTANCE is enough.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpClickListener extends Lambda implements Function1 {
	public static final NoOpClickListener INSTANCE = new NoOpClickListener();

	public NoOpClickListener() {
		super(1);
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object view) {
		return Unit.INSTANCE;
	}
}
