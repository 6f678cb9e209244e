/*
 * Shows the trainings in a RecyclerView, switches to an empty-state panel when the adapter holds
 * none, and handles the adapter's edit, play, delete and pro clicks. Views are looked up through a
 * cache that is cleared whenever the view hierarchy is destroyed. Opening a training uses a
 * randomly chosen request code registered in the base fragment's callback tables, so a listener
 * can reload the list when the opened screen reports a change. A delete is first confirmed in a
 * dialog, then shows a loading overlay while the database queue does the work.
 */
package app.settings

import android.app.Dialog
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.db.DbQueue
import h3.DbDeleteTraining
import app.popup.MaxTrainingsDialog
import app.notification.output.Training
import app.ui.ActionDialog
import app.ui.ViewClickListener
import app.ui.adapter.TrainingAdapter
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.activities.MainActivity
import com.velbetra.burnittimer.activities.ScreenActivity
import com.velbetra.burnittimer.activities.TimerActivity
import com.velbetra.burnittimer.views.LoadingOverlay
import com.velbetra.burnittimer.views.ToolBarView
import kotlin.random.Random

class TrainingListFragment: BaseFragment(), TrainingAdapter.TrainingListener {
    lateinit var adapter: TrainingAdapter;
    /**
     * Maps view ids to views found under the current root view; only successful lookups are
     * stored.
     */
    private val viewCache = mutableMapOf<Int, View>();

    override fun onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the old hierarchy, so keeping them would make findViewCached
        // return detached views after the view is recreated.
        viewCache.clear();
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        // No view is created when the fragment is not hosted by MainActivity.
        val activity = activity as? MainActivity ?: return null;
        val parent : ViewGroup? = null;

        // Inflating with a null parent returns the layout unattached and leaves attaching it to
        // the fragment machinery.
        val layout = inflater.inflate(R.layout.fragment_training_list, parent);

        adapter = TrainingAdapter(this)
        layout.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(activity)
        layout.findViewById<RecyclerView>(R.id.list).adapter = adapter
        layout.findViewById<ToolBarView>(R.id.toolbar).setOnClickListener(ToolBarClickHandler(activity) as (ToolBarView.ButtonSide) -> Unit)
        layout.findViewById<LinearLayout>(R.id.create_training).setOnClickListener(ViewClickListener(6, this));
        layout.findViewById<TextView>(R.id.get_pro).setOnClickListener(MenuClickListener(activity, 2));

        val typedValue = TypedValue();
        val theme = activity.theme;
        theme.resolveAttribute(R.attr.ColorDisabledElements, typedValue, true);

        return layout;
     }

    override fun onResume() {
        super.onResume()

        // Reloads before reading itemCount, so the empty-state choice reflects current data.
        adapter.reloadTrainings();

        if (adapter.itemCount != 0) {
            (findViewCached(R.id.list) as RecyclerView).visibility = View.VISIBLE
            (findViewCached(R.id.content_empty) as LinearLayout).visibility = View.GONE
        } else {
            (findViewCached(R.id.list) as RecyclerView).visibility = View.GONE
            (findViewCached(R.id.content_empty) as LinearLayout).visibility = View.VISIBLE
        }
        (findViewCached(R.id.toolbar) as ToolBarView).setButtonRight1Enabled(!m_2.c.needsPro());

        // The buy-pro container is hidden when m_2.b is true and shown otherwise.
        findViewCached(R.id.container_buy_pro)!!.visibility = if (m_2.b) View.GONE else View.VISIBLE

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the cached view, or else searches the current root and caches a hit. Returns null
     * when the fragment has no view yet or the id is absent; misses are not stored, so they are
     * retried on the next call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id];

        if (view != null) {
            return view;
        } else {
            val rootView = this.view;

            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache[id] = view;
                    return view;
                }
            }

            return null;
        }
    }

    /**
     * Reloads the trainings only when the launched screen reports a change.
     */
    private inner class ActivityResultListener: (Boolean) -> Unit {
        override fun invoke(changed: Boolean) {
            if (changed) {
                adapter.reloadTrainings();
            }
        }
    }

    fun openTrainingForResult(training: Training?){
        val resultListener = ActivityResultListener();
        val intent = ScreenActivity.IntentLauncher.createIntent(context!!, 11, 3);

        // Pick a request code that is not registered yet
        while (true) {
            // Draws a code in 40001..59999 and repeats until the code is in none of the three
            // callback tables, then registers the listener under that code and launches the
            // screen.
            val key = Random.nextInt(40001, 60000)
            if (reservedCallbacks.indexOfKey(key) < 0 && activityResultCallbacks.indexOfKey(key) < 0 && pendingCallbacks.indexOfKey(key) < 0) {
                activityResultCallbacks.put(key, resultListener)
                intent.putExtra("data", training)
                startActivityForResult(intent, key);
                break;
            }
        }
    }

    override fun onEditClick(trainingId: Int) {
        // Does nothing when no training matches the id.
        val training = m_2.c.find(trainingId) ?: return
        startActivity(android.content.Intent(activity as MainActivity, TimerActivity::class.java).putExtra("data", training))
    }

    override fun onPlayClick(trainingId: Int) {
        openTrainingForResult(m_2.c.find(trainingId))
    }

    override fun onDeleteClick(trainingId: Int) {
        val activity = activity as MainActivity
        val dialog = ActionDialog(activity, R.string.workouts_delete_workout)
        dialog.host = object: () -> Unit {
            override fun invoke() {
                // The overlay is shown before the delete is queued, so it is visible while the
                // queue runs; the fragment itself is passed to LoadingOverlayHandler.
                findViewCached(R.id.loading_overlay).let { (it as LoadingOverlay) }.show()
                dialog.dismissDialog();
                DbQueue.queue.add(DbDeleteTraining(trainingId, true, LoadingOverlayHandler(this@TrainingListFragment)));
            }
        };
        dialog.showDialog();
    }

    override fun onGetProClick() {
        // When needsPro reports true, the max-trainings dialog is shown instead of opening the
        // training screen with no training.
        if (m_2.c.needsPro()) {
            val activity = activity as MainActivity
            (MaxTrainingsDialog(activity).dialog as Dialog).show()
        } else {
            openTrainingForResult(null)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
