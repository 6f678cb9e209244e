/*
 * Fills the screen with one TimerFragment and forwards its finish result. A null training gives
 * the fragment action 3 and any other training gives action 2. The fragment's Boolean result goes
 * straight to finish, and each resume refreshes the fragment's save button.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import base.BaseActivity;
import screens.ScreenCallback;
import app.notification.output.Training;
import app.ui2.TimerFragment;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Screen that wraps a single TimerFragment and passes its finish result on.
 */
@SuppressLint("ViewConstructor")
public final class ProgressScreenView extends ScreenCallback {

    /**
     * Created once in the constructor; onResume relies on it being non-null.
     */
    public final TimerFragment contentView;

    public ProgressScreenView(BaseActivity activity, Training training) {
        super(activity);

        final Map<String, View> viewCache = new LinkedHashMap<String, View>();

        // A null training passes action 3 and an existing one passes 2. The value goes to
        // TimerFragment unchanged.
        int action = (training == null) ? 3 : 2;

        contentView = new TimerFragment(activity, action, training);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        // The fragment's own layout params are reused if it has any, otherwise new ones are made;
        // in both cases it matches the parent in width and height.
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }

        contentView.setLayoutParams(layoutParams);

        // Added after its params are set, so it is laid out full size from the start.
        addView(contentView);

        contentView.setOnFinishListener(new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean it) {
                ProgressScreenView.this.finish(it);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the save button reflects any change made while the screen was
        // hidden.
        contentView.updateSaveButton();
    }
}
