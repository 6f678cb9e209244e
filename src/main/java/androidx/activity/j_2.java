package androidx.activity;

public final class j_2 implements androidx.core.util.Consumer {
    public final OnBackPressedDispatcher a;

    public j_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        a = onBackPressedDispatcher;
    }

    @Override
	public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = a;
        // c() is re-run only when g0.a_2.b() holds. Otherwise the accepted value is ignored.
        if (androidx.core.os.BuildCompat.isAtLeastT()) {
            onBackPressedDispatcher.updateBackInvokedCallbackState();
        }
    }
}
