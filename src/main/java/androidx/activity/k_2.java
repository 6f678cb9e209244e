package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class k_2 implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public k_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override
    public final void onBackInvoked() {
        // Kinds 0 and 1 both run the target Runnable. Any other kind calls P on an f.j_2.
        switch (a) {
            case 0:
                ((Runnable) b).run();
                return;
            case 1:
                ((Runnable) b).run();
                return;
            default:
                ((f.j_2) b).P();
        }
    }
}
