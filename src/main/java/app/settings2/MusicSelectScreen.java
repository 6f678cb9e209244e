/*
 * Music choice screen built on MusicScreenBase, whose selectMusic receives every outcome. The
 * constructor inflates the layout, then wires the toolbar back button, a "without music" item and
 * an "on device" item that launches the system audio picker via PickDeviceMusicAction. The
 * streaming-service item is both hidden and disabled, so it can neither be seen nor tapped. Views
 * come from the same id cache used by the other settings screens.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.PreferenceItemView;
import com.velbetra.burnittimer.views.ToolBarView;

import app.timer.data.SelectedMusicData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import base.BaseActivity;
import base.MusicScreenBase;

import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class MusicSelectScreen extends MusicScreenBase {
  public LinkedHashMap viewCache;

  public MusicSelectScreen(BaseActivity activity) {
    super(activity);
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.viewCache = new LinkedHashMap();
    LayoutInflater.from(this.getContext()).inflate(R.layout.screen_settings_select_music, this, true);
    ((ToolBarView)this.findCachedView(R.id.toolbar)).setOnClickListener((Function1)(this.new ToolbarBackListener()));
    ((PreferenceItemView)this.findCachedView(R.id.pref_without_music)).setOnClickListener((Function0)(this.new WithoutMusicAction()));
    ((PreferenceItemView)this.findCachedView(R.id.pref_on_device)).setOnClickListener(new PickDeviceMusicAction(activity, this));
    ((PreferenceItemView)this.findCachedView(R.id.pref_google_play_music)).setVisibility(View.GONE);
    ((PreferenceItemView)this.findCachedView(R.id.pref_google_play_music)).setDisabled(true);
  }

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

  final class WithoutMusicAction extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
      // Passes a SelectedMusicData built with a null Uri, which differs from the bare null passed
      // by the back button below.
      MusicSelectScreen.this.selectMusic(new SelectedMusicData(null));
      return Unit.INSTANCE;
    }

    WithoutMusicAction() {
      super(0);
    }
  }

  final class ToolbarBackListener extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
      ToolBarView.ButtonSide side = (ToolBarView.ButtonSide)value;
      Intrinsics.checkNotNullParameter(side, "it");
      if(side == ToolBarView.ButtonSide.Left) {
        // Leaving via the left toolbar button passes a null selection object rather than a
        // SelectedMusicData, so selectMusic gets a distinct value for backing out.
        MusicSelectScreen.this.selectMusic((SelectedMusicData)null);
      }

      return Unit.INSTANCE;
    }

    ToolbarBackListener() {
      super(1);
    }
  }
}
