/*
 * Platform back-invoked callback that either runs a Runnable target or, for other kinds, calls
 * AppCompatDelegateImpl's declared onBackPressed on the target through reflection.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import java.lang.reflect.Method;

public final class BackInvokedAction implements OnBackInvokedCallback {
    public final int kind;
    /**
     * A Runnable for kinds 0 and 1. For any other kind it must be an AppCompatDelegateImpl, or
     * invoke throws IllegalArgumentException, which the catch below does not wrap.
     */
    public final Object target;

    public BackInvokedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        // Kinds 0 and 1 both run the target Runnable. Any other kind calls onBackPressed on an
        // AppCompatDelegateImpl, which the library keeps package-private: called by its name there.
        switch (kind) {
            case 0:
                ((Runnable) target).run();
                return;
            case 1:
                ((Runnable) target).run();
                return;
            default:
                try {
                    Method onBackPressed = Class.forName("androidx.appcompat.app.AppCompatDelegateImpl").getDeclaredMethod("onBackPressed");
                    onBackPressed.setAccessible(true);
                    onBackPressed.invoke(target);
                } catch (ReflectiveOperationException e) {
                    // Lookup failures, access errors and exceptions thrown by onBackPressed
                    // itself, which arrive as InvocationTargetException, all leave as an unchecked
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
        }
    }
}
