/*
 * Builds a selectable-list screen from the arguments bundle. It inflates the layout, reads a
 * title, a preselected index and a parcelable item list, puts the list in a SelectableItemAdapter
 * inside the recycler, and shows the title in the toolbar. A toolbar click reports the adapter's
 * current selection through selectItem. If arguments, list or title are missing, the screen
 * reports -1 at once. findCachedView keeps every view it finds so that repeated lookups do not
 * search the hierarchy again.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import base.BaseActivity;
import app.base.screen.BaseListScreen;
import app.ui.adapter.SelectableItemAdapter;
import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.ToolBarView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("ViewConstructor")
public final class ListScreenView extends BaseListScreen {

    /**
     * Maps a layout resource id to the view found for it. findCachedView fills it lazily and never
     * removes entries.
     */
    public LinkedHashMap<Integer, View> viewCache;
    /**
     * Stays null when the bundle lacks a list or a title, so selectCurrent must check it first.
     */
    public SelectableItemAdapter adapter;

    public ListScreenView(BaseActivity activity, Bundle arguments) {
        super(activity);

        this.viewCache = new LinkedHashMap<Integer, View>();
        // Stays -1 when the bundle has no "checked" entry; -1 is also the value reported on the
        // fallback path.
        int selected = -1;
        String title = null;

        ArrayList itemsList = new ArrayList();
        // The layout is attached to this view before any findCachedView call, because those
        // lookups search this view's children.
        LayoutInflater.from(getContext()).inflate(R.layout.screen_list, this, true);

        if (arguments != null) {
            title = arguments.getString("title");
            selected = arguments.getInt("checked", -1);

            ArrayList items = arguments.getParcelableArrayList("list");
            // Both values are required; if either is null, control falls through to
            // selectItem(-1).
            if (items != null && title != null) {
                itemsList.addAll(items);

                adapter = new SelectableItemAdapter(itemsList, selected);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                ((RecyclerView)this.findCachedView(R.id.recycler)).setLayoutManager(layoutManager);
                ((RecyclerView)this.findCachedView(R.id.recycler)).setAdapter(adapter);

                ((ToolBarView)this.findCachedView(R.id.toolbar)).setTitle(title);

                ((ToolBarView)this.findCachedView(R.id.toolbar)).setOnClickListener(new Function1<ToolBarView.ButtonSide, Unit>() {
                    public Unit invoke(ToolBarView.ButtonSide it) {

                        // Reads selectedIndex at click time, so the user's latest choice is
                        // reported, not the initial "checked" value.
                        selectItem(adapter.selectedIndex);
                        return Unit.INSTANCE;
                    }
                });
                // Skips the selectItem(-1) fallback below once the screen is fully set up.
                return;
            }
        }

        // Reached when there are no arguments, when the list is missing, or when the title is
        // missing.
        selectItem(-1);
    }

    @Override
    public void selectCurrent() {
        // The adapter is null after the constructor's fallback path, so nothing is reported then.
        if (adapter == null) return;
        selectItem(adapter.selectedIndex);
    }

    public View findCachedView(int resId) {
        LinkedHashMap<Integer, View> cache = this.viewCache;
        View cached = (View)cache.get(Integer.valueOf(resId));

        // Only hits are stored, so an id that is not found is searched again on every call and
        // null is returned each time.
        if (cached == null) {
            cached = ListScreenView.this.findViewById(resId);

            if (cached != null) {
                cache.put(Integer.valueOf(resId), cached);
            } else {
                cached = null;
            }
        }

        return cached;
    }
}
