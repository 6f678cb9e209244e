package androidx.activity;

import android.window.OnBackInvokedCallback;

import java.lang.reflect.Method;

public final class k_2 implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public k_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override
    public final void onBackInvoked() {
        // Kinds 0 and 1 both run the target Runnable. Any other kind calls onBackPressed on an
        // AppCompatDelegateImpl, which the library keeps package-private: called by its name there.
        switch (a) {
            case 0:
                ((Runnable) b).run();
                return;
            case 1:
                ((Runnable) b).run();
                return;
            default:
                try {
                    Method onBackPressed = Class.forName("androidx.appcompat.app.AppCompatDelegateImpl").getDeclaredMethod("onBackPressed");
                    onBackPressed.setAccessible(true);
                    onBackPressed.invoke(b);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
