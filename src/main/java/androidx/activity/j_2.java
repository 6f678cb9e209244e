package androidx.activity;

public final class j_2 implements j0.Consumer {
    public final OnBackPressedDispatcher a;

    public j_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        a = onBackPressedDispatcher;
    }

    @Override
	public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = a;
        // c() is re-run only when g0.a_2.b() holds. Otherwise the accepted value is ignored.
        if (g0.a_2.b()) {
            onBackPressedDispatcher.c();
        }
    }
}
