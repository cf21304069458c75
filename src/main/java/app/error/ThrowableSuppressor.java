/*
 * Attaches one throwable to another as suppressed through reflection. Throwable.addSuppressed is
 * looked up once, in the static initializer of the nested holder, which runs the first time
 * addSuppressed reads its field. When no matching method is found, the attach step is skipped. Any
 * exception raised along the way is rethrown unchecked.
 */
package app.error;

import app.plot.AppSession;
import java.lang.reflect.Method;


import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableSuppressor {
    public static final class SuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] prunedThrowableMethods = Throwable.class.getMethods();
            AppSession.checkNotNullExpressionValue(prunedThrowableMethods, "throwableMethods");
            Method prunedListOfMethods = null;
            for (Method prunedMethods : prunedThrowableMethods) {
                if (AppSession.areEqual(prunedMethods.getName(), "addSuppressed")) {
                    Class[] parameterTypesList = prunedMethods.getParameterTypes();
                    AppSession.checkNotNullExpressionValue(parameterTypesList, "it.parameterTypes");
                    // Only a one-parameter overload whose parameter is exactly Throwable matches.
                    // For any other parameter count the ternary yields null, which never equals
                    // Throwable.class. The first match found is kept.
                    if (AppSession.areEqual(parameterTypesList.length == 1 ? (Object) parameterTypesList[0] : null, Throwable.class)) {
                        prunedListOfMethods = prunedMethods;
                        break;
                    }
                }
            }
            addSuppressedMethod = prunedListOfMethods;

            // Looks up getSuppressed; the result is not kept
            int i = 0;
            while (i < prunedThrowableMethods.length) {
                if (AppSession.areEqual(prunedThrowableMethods[i].getName(), "getSuppressed")) {
                    break;
                }
                i++;
            }
        }
    }

    /**
     * The cast to T is erased at runtime, so th is thrown unchanged even when it is a checked
     * exception, and no throws clause is needed where rethrow is called. The RuntimeException
     * return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            AppSession.checkNotNullParameter(cause, "cause");
            AppSession.checkNotNullParameter(exception, "exception");
            Method addSuppressedMethod = SuppressedMethodHolder.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                // Reflection wraps anything thrown inside the target method in an
                // InvocationTargetException before it reaches the catch below.
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Each call builds a new instance.
     */
    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }
}
