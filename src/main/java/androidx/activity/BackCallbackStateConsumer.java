/*
 * Consumer that asks the OnBackPressedDispatcher to refresh its back-invoked callback state
 * whenever any value is accepted, on API 33 and up.
 */
package androidx.activity;

public final class BackCallbackStateConsumer implements androidx.core.util.Consumer {
    public final OnBackPressedDispatcher dispatcher;

    public BackCallbackStateConsumer(OnBackPressedDispatcher onBackPressedDispatcher) {
        dispatcher = onBackPressedDispatcher;
    }

    @Override
	public final void accept(Object obj) {
        // The callback state is updated on API 33 and up only. Otherwise the accepted value is ignored.
        if (androidx.core.os.BuildCompat.isAtLeastT()) {
            dispatcher.updateBackInvokedCallbackState();
        }
    }
}
