/*
 * Theme picker screen showing every theme in a horizontal zooming carousel backed by ThemeAdapter.
 * On creation it reads the stored theme index, finds that theme among the adapter items and
 * scrolls to it. Picking a different theme opens a confirm dialog whose positive button is
 * labelled restart and whose result is handled by ThemeChangeAction; picking the already applied
 * theme does nothing. onResume reloads the adapter's themes and redraws the list.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ThemeAdapter;

import carousel.ScrollStateListener;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.ToolBarView;

import app.ui.ConfirmDialog;
import themes.AppTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import prefs.Preferences;
import base.BaseActivity;
import screens.BaseScreen;

import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class ThemesScreen extends BaseScreen {
  public final ThemeAdapter adapter;
  public LinkedHashMap viewCache;
  public boolean themeApplied;

  public ThemesScreen(BaseActivity activity) {
    super(activity);

    Intrinsics.checkNotNullParameter(activity, "activity");
    this.viewCache = new LinkedHashMap();
    LayoutInflater inflater = LayoutInflater.from(this.getContext());
    inflater.inflate(R.layout.screen_settings_themes, this, true);
    ((ToolBarView)this.findCachedView(R.id.toolbar)).setOnClickListener((Function1)(this.new ToolbarBackListener()));
    CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL);
    layoutManager.setPostLayoutListener(new com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener());
    // The adapter is built before the recycler is configured because the recycler setup and the
    // scroll search below both read it.
    this.adapter = new ThemeAdapter((Function1)(this.new ThemePickListener()));
    ((RecyclerView)this.findCachedView(R.id.recycler)).setLayoutManager(layoutManager);
    ((RecyclerView)this.findCachedView(R.id.recycler)).setHasFixedSize(true);
    ((RecyclerView)this.findCachedView(R.id.recycler)).setAdapter(this.adapter);
    ((RecyclerView)this.findCachedView(R.id.recycler)).addOnScrollListener(new ScrollStateListener());
    RecyclerView recycler = (RecyclerView)this.findCachedView(R.id.recycler);
    AppTheme[] themes = AppTheme.values();
    Preferences prefs = androidx.activity.m_2.f;
    // The stored int is used as an index into AppTheme.values(), so stored values follow enum
    // declaration order; with no stored value getInt returns 4.
    AppTheme currentTheme = themes[prefs.sharedPreferences.getInt("theme", 4)];
    // scroll to the theme that is currently applied
    int size = this.adapter.items.size();
    int position = 0;
    // Linear search for the first item showing the current theme; with items [A, B, C] and current
    // C the position becomes 2, and if no item matches it stays 0.
    for (int i = 0; i < size; i++) {
      if (this.adapter.items.get(i).theme == currentTheme) {
        position = i;
        break;
      }
    }
    recycler.scrollToPosition(position);
  }

  @Override
  public final void onResume() {
    // Themes are reloaded on every resume and the whole list is redrawn, since the adapter is not
    // told which items changed.
    this.adapter.loadThemes();
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Same id-to-view memo as the other screens; a null result is not cached.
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

  final class ThemePickListener extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
      AppTheme theme = (AppTheme)value;
      Intrinsics.checkNotNullParameter(theme, "it");
      AppTheme[] themes = AppTheme.values();
      Preferences prefs = androidx.activity.m_2.f;
      // Compares against the stored theme at pick time, so a theme applied after the screen was
      // built is also treated as current.
      if(theme != themes[prefs.getInt(4, "theme")]) { // check if the theme is already applied or not
        ConfirmDialog actionDialog = new ConfirmDialog(ThemesScreen.this.getActivity());
        String message = ThemesScreen.this.getActivity().getString(R.string.settings_theme_apply_text, new Object[]
            {ThemesScreen.this.getActivity().getString(theme.getTitle())});
        Intrinsics.checkNotNullExpressionValue(message, "activity.getString(R.str…tString(theme.getTitle()))");
        actionDialog.setMessage(message);
        actionDialog.setNegativeButton(R.string.main_cancel);
        actionDialog.setPositiveButton(R.string.settings_restart);
        // The result handler is attached before show so any button press is delivered to
        // ThemeChangeAction with this screen, dialog and chosen theme.
        actionDialog.onResult = new ThemeChangeAction(ThemesScreen.this, actionDialog, theme);
        actionDialog.show();
      }

      return Unit.INSTANCE;
    }

    ThemePickListener() {
      super(1);
    }
  }

  final class ToolbarBackListener extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
      ToolBarView.ButtonSide side = (ToolBarView.ButtonSide)value;
      Intrinsics.checkNotNullParameter(side, "it");
      if(side == ToolBarView.ButtonSide.Left) {
        ThemesScreen.this.close();
      }

      return Unit.INSTANCE;
    }

    ToolbarBackListener() {
      super(1);
    }
  }
}
