package app.exception;

import app.id.DefaultIdGenerator;
import app.id.IdGenerator;

import i4.e;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        e.e(cause, "cause");
        e.e(exception, "exception");

        try {
            Method method = ReflectionHolder.addSuppressedMethod;
            // When Throwable has no addSuppressed(Throwable), the call does nothing.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable ex) {
            // Any failure is rethrown as it is, without wrapping. An InvocationTargetException is
            // not unwrapped.
            throw rethrow(ex);
        }
    }

    public IdGenerator getIdGenerator() {
        return new DefaultIdGenerator();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // The cast is erased, so ex is thrown unchanged. The RuntimeException return type only
        // lets callers write throw rethrow(ex).
        throw (T) ex;
    }

    public static final class ReflectionHolder {
        public static final Method addSuppressedMethod;

        static {
            // Resolved once, when the class is initialized. It stays null unless a one-argument
            // addSuppressed(Throwable) is found.
            Method tempAddSuppressedMethod = null;
            Method[] throwableMethods = Throwable.class.getMethods();
            e.d(throwableMethods, "throwableMethods");
            for (Method m : throwableMethods) {
                if (e.a(m.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = m.getParameterTypes();
                    e.d(parameterTypes, "it.parameterTypes");
                    if (parameterTypes.length == 1 && e.a(parameterTypes[0], Throwable.class)) {
                        tempAddSuppressedMethod = m;
                        break;
                    }
                }
            }

            addSuppressedMethod = tempAddSuppressedMethod;

            // Looks up getSuppressed; the result is not kept
            for (Method m2 : throwableMethods) {
                if (e.a(m2.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }
}
