/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The method is looked up once, when ReflectionHolder is first used, and the call does
 * nothing if it was not found. getIdGenerator returns a new FallbackThreadLocalRandom on each
 * call.
 */
package app.exception;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");

        try {
            Method method = ReflectionHolder.addSuppressedMethod;
            if (method != null) {
                // Any failure of the reflective call is rethrown unchanged, including an
                // InvocationTargetException wrapping an error from addSuppressed.
                method.invoke(cause, exception);
            }
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public Random getIdGenerator() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    public static final class ReflectionHolder {
        public static final Method addSuppressedMethod;

        static {
            Method tempAddSuppressedMethod = null;
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            // Stops at the first public addSuppressed taking exactly one Throwable; the field
            // stays null if none matches.
            for (Method m : throwableMethods) {
                if (Intrinsics.areEqual(m.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = m.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
                        tempAddSuppressedMethod = m;
                        break;
                    }
                }
            }

            addSuppressedMethod = tempAddSuppressedMethod;

            // Looks up getSuppressed; the result is not kept
            for (Method m2 : throwableMethods) {
                if (Intrinsics.areEqual(m2.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }
}
