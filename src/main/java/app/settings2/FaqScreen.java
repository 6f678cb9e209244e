/*
 * Settings screen that inflates the FAQ layout into itself and wires two controls. The toolbar's
 * left button closes the screen through an inner listener, and the support email text opens the
 * support page through a NavigationClickListener of kind 0. Views are fetched through a per-screen
 * id-to-view cache, so the layout must be inflated before the first lookup.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.ToolBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import base.BaseActivity;
import screens.BaseScreen;

import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class FaqScreen extends BaseScreen {
    public LinkedHashMap viewCache;

    public FaqScreen(BaseActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.viewCache = new LinkedHashMap();
        LayoutInflater.from(this.getContext()).inflate(R.layout.screen_faq, this, true);
        ((ToolBarView)this.findCachedView(R.id.toolbar)).setOnClickListener((Function1)(this.new ToolbarBackListener()));
        ((TextView)this.findCachedView(R.id.support_email)).setOnClickListener(new NavigationClickListener(activity, 0));
    }

    /**
     * Looks up a view by id, memoising each hit in viewCache under the boxed id. A miss that
     * findViewById also cannot resolve returns null and is not stored, so it is searched again on
     * every call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    final class ToolbarBackListener extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object value) {
            ToolBarView.ButtonSide side = (ToolBarView.ButtonSide)value;
            Intrinsics.checkNotNullParameter(side, "it");
            // Only the left toolbar button reacts; any other side falls through and just returns
            // Unit.
            if(side == ToolBarView.ButtonSide.Left) {
                FaqScreen.this.close();
            }

            return Unit.INSTANCE;
        }

        ToolbarBackListener() {
            super(1);
        }
    }

}
