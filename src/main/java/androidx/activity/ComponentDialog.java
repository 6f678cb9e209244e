/*
 * A Dialog that exposes an AndroidX Lifecycle and a back-press dispatcher. Dialog back presses are
 * routed to the dispatcher, whose fallback reaches the superclass through onBackPressedFallback.
 * getLifecycle and the three lifecycle callbacks share lifecycleRegistry, each creating it when
 * null; onStop drops it after destroying it.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ComponentDialog extends Dialog implements LifecycleOwner, OnBackPressedDispatcherOwner {
	/**
	 * Null until first needed and again after onStop, so other code should reach it through
	 * getLifecycle.
	 */
	public LifecycleRegistry lifecycleRegistry;
	/**
	 * The dispatcher's fallback is ActionRunnable kind 0, which reaches Dialog.onBackPressed through onBackPressedFallback.
	 */
	public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new ActionRunnable(0, this));

	public ComponentDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	// Fallback run by the dispatcher when no callback handles the back press
	public static void onBackPressedFallback(ComponentDialog this$0) {
		this$0.superOnBackPressed();
	}

	/**
	 * Gives the static onBackPressedFallback access to the superclass implementation.
	 */
	private void superOnBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
		return onBackPressedDispatcher;
	}

	@Override // android.app.Dialog
	public final void onBackPressed() {
		// The superclass behaviour runs only through the dispatcher's fallback, when no enabled
		// callback takes the press.
		onBackPressedDispatcher.onBackPressed();
	}

	@Override
	public final LifecycleRegistry getLifecycle() {
		LifecycleRegistry registry = this.lifecycleRegistry;
		if (registry != null) {
			return registry;
		}
		// A new registry starts in INITIALIZED, so observers added after onStop see no events
		// until the next onCreate.
		LifecycleRegistry registry2 = new LifecycleRegistry(this);
		this.lifecycleRegistry = registry2;
		return registry2;
	}

	@Override // android.app.Dialog
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (Build.VERSION.SDK_INT >= 33) {
			// On API 33 and later the window's OnBackInvokedDispatcher is handed to the back
			// dispatcher.
			onBackPressedDispatcher.setOnBackInvokedDispatcher(this.getOnBackInvokedDispatcher());
		}
		LifecycleRegistry registry = this.lifecycleRegistry;
		if (registry == null) {
			registry = new LifecycleRegistry(this);
			lifecycleRegistry = registry;
		}
		registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
	}

	@Override // android.app.Dialog
	public final void onStart() {
		super.onStart();
		LifecycleRegistry registry = this.lifecycleRegistry;
		if (registry == null) {
			registry = new LifecycleRegistry(this);
			this.lifecycleRegistry = registry;
		}
		// From CREATED this steps through STARTED, so observers receive ON_START and then
		// ON_RESUME.
		registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
	}

	@Override // android.app.Dialog
	public void onStop() {
		LifecycleRegistry registry = this.lifecycleRegistry;
		if (registry == null) {
			registry = new LifecycleRegistry(this);
			this.lifecycleRegistry = registry;
		}
		// From RESUMED, observers receive ON_PAUSE, ON_STOP and ON_DESTROY; clearing the field
		// then gives a reshown dialog a new registry.
		registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
		this.lifecycleRegistry = null;
		super.onStop();
	}
}
