/*
 * Serves as a one-argument callback for a training list screen. It ignores its Boolean argument,
 * hides the fragment's loading overlay and then has the fragment's adapter reload the trainings.
 */
package app.settings;

import app.ui.adapter.TrainingAdapter;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.LoadingOverlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadingOverlayHandler extends Lambda implements Function1 {
    public final TrainingListFragment fragment;

    public LoadingOverlayHandler(TrainingListFragment trainingListFragment) {
        super(1);
        this.fragment = trainingListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ((LoadingOverlay) this.fragment.findViewCached(R.id.loading_overlay)).hide();
        TrainingAdapter trainingAdapter = this.fragment.adapter;
        if (trainingAdapter != null) {
            trainingAdapter.reloadTrainings();
            return Unit.INSTANCE;
        }
        // Reached only when the fragment's adapter was never assigned; the Kotlin runtime throws
        // here, so the following throw null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
