/*
 * Builds a settings screen that lists scheduled notifications from m_2.d.b, with a master enable
 * switch, a battery-optimization prompt and an upgrade area. The init block inflates the layout,
 * wires the toolbar, FAQ, autostart, enable and upgrade listeners, then builds the list once.
 * onResume runs each time the screen returns and refreshes visibility and enabled flags. Row taps
 * and the toolbar's Right1 button both go through editNotification, which opens either the
 * purchase screen or an editor whose successful result rebuilds the list. The "enabled" preference
 * is applied to rows through itemViews, and views are looked up through viewCache.
 */
package app.settings2

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.m_2
import app.notification.output.NotificationDataOutput
import app.ui.DispatchClickListener
import com.velbetra.burnittimer.App
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.activities.PurchaseActivity
import com.velbetra.burnittimer.activities.ScreenActivity
import com.velbetra.burnittimer.views.PreferenceItemView
import com.velbetra.burnittimer.views.ToolBarView
import globals.AppGlobals
import base.BaseActivity
import screens.BaseScreen
import sounds.NotificationScheduler
import java.util.Calendar

@SuppressLint("ViewConstructor")
class NotificationSettingsView(activity: BaseActivity) : BaseScreen(activity) {

    /**
     * Pairs each row with the notification it shows, so the enabled state can be reapplied later
     * without rebuilding the rows.
     */
    data class ItemNotifyData(val view: PreferenceItemView, val data: NotificationDataOutput)

    /**
     * Keyed by resource id and filled lazily by findCachedView. It is never cleared, so a cached
     * view stays in use for the screen's whole life.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Emptied and refilled on every rebuildNotificationList call; updateEnabledState walks it.
     */
    val itemViews = mutableListOf<ItemNotifyData>()

    init {
        LayoutInflater.from(context).inflate(R.layout.screen_settings_notifications, this, true)

        findCachedView<ToolBarView>(R.id.toolbar).setOnClickListener { button ->
            when (button) {
                ToolBarView.ButtonSide.Left -> close()
                // Id 0 asks editNotification for a new entry rather than an existing one.
                ToolBarView.ButtonSide.Right1 -> editNotification(0)
                else -> {}
            }
        }

        findCachedView<TextView>(R.id.go_to_faq).setOnClickListener(DispatchClickListener(5, activity))

        /**
         * Only switching on opens the system dialog, and only on API 23 or later. onResume resets
         * the switch to off and hides the row once the app is exempt.
         */
        findCachedView<PreferenceItemView>(R.id.pref_autostart).setOnChangedListener { on ->
            if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:" + App.instance.applicationContext.packageName)
                // The activity is started from the application context, which is why the new-task
                // flag is needed.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                App.instance.applicationContext.startActivity(intent)
            }
        }

        /**
         * With no stored value the switch starts off, matching the false default used everywhere
         * else for this key.
         */
        findCachedView<PreferenceItemView>(R.id.pref_enabled).setChecked(AppGlobals.notificationPrefs.sharedPreferences.getBoolean("enabled", false))
        findCachedView<PreferenceItemView>(R.id.pref_enabled).setOnChangedListener { enabled ->
            AppGlobals.notificationPrefs.putBoolean("enabled", enabled)
            // The value is saved before rescheduling so the scheduler sees the new setting; the
            // rows are then greyed or restored.
            NotificationScheduler.schedule(activity)
            updateEnabledState()
        }

        findCachedView<TextView>(R.id.get_pro).setOnClickListener(NavigationClickListener(activity, 1))

        rebuildNotificationList()
    }

    override fun onResume() {
        // Below API 23 there is no battery optimization, so the app counts as already exempt and
        // the autostart row stays hidden.
        val isIgnoringBattery = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageName = App.instance.applicationContext.packageName
            val powerManager = App.instance.applicationContext.getSystemService("power") as PowerManager
            powerManager.isIgnoringBatteryOptimizations(packageName)
        } else true

        findCachedView<PreferenceItemView>(R.id.pref_autostart).visibility = if (isIgnoringBattery) View.GONE else View.VISIBLE
        findCachedView<PreferenceItemView>(R.id.pref_autostart).setChecked(false)
        findCachedView<LinearLayout>(R.id.pro_container).visibility = if (!m_2.b) View.VISIBLE else View.GONE
        // Right1 is enabled when m_2.b is true or the list is empty. For example, with m_2.b false
        // and one item, it is disabled, which mirrors the check in editNotification.
        findCachedView<ToolBarView>(R.id.toolbar).setButtonRight1Enabled(m_2.b || m_2.d.b.size < 1)

        updateEnabledState()
    }

    fun rebuildNotificationList() {
        val disabled = !AppGlobals.notificationPrefs.sharedPreferences.getBoolean("enabled", false)

        // removeAllViewsInLayout skips its own layout request; the addView calls below trigger
        // one.
        findCachedView<LinearLayout>(R.id.notification_list).removeAllViewsInLayout()
        itemViews.clear()

        for (item in m_2.d.b) {
            val pref = PreferenceItemView(activity, null)
            val training = m_2.c.find(item.trainingId)

            // A trainingId of 0, or one that m_2.c.find cannot resolve, falls back to the normal
            // notification label.
            val messageName: String = when {
                item.trainingId == 0 -> activity.getString(R.string.settings_normal_notification)
                training != null -> training.name
                else -> activity.getString(R.string.settings_normal_notification)
            }

            val notificationName: String =
                    StringBuilder().apply {
                        // Time of day in seconds, shown as HH:MM
                        val minutes = item.time % 3600 / 60
                        val hours = item.time / 3600
                        val sb = StringBuilder()
                        if (hours < 10) {
                            sb.append(0)
                        }
                        sb.append(hours)
                        sb.append(":")
                        if (minutes < 10) {
                            sb.append(0)
                        }
                        sb.append(minutes)
                        append(sb.toString())
                        append(',')
                        // Exactly seven entries show the every-day label. Any other set is printed
                        // in fixed Monday-to-Sunday order, whatever order the days are stored in,
                        // so Sunday plus Monday shows Monday first.
                        if (item.days.size == 7) {
                            append(' ')
                            append(activity.getString(R.string.settings_every_day))
                        } else {
                            if (item.days.contains(Calendar.MONDAY)) {
                                append(' ')
                                append(activity.getString(R.string.settings_mon))
                            }
                            if (item.days.contains(Calendar.TUESDAY)) {
                                append(' ')
                                append(activity.getString(R.string.settings_tue))
                            }
                            if (item.days.contains(Calendar.WEDNESDAY)) {
                                append(' ')
                                append(activity.getString(R.string.settings_wed))
                            }
                            if (item.days.contains(Calendar.THURSDAY)) {
                                append(' ')
                                append(activity.getString(R.string.settings_thu))
                            }
                            if (item.days.contains(Calendar.FRIDAY)) {
                                append(' ')
                                append(activity.getString(R.string.settings_fri))
                            }
                            if (item.days.contains(Calendar.SATURDAY)) {
                                append(' ')
                                append(activity.getString(R.string.settings_sat))
                            }
                            if (item.days.contains(Calendar.SUNDAY)) {
                                append(' ')
                                append(activity.getString(R.string.settings_sun))
                            }
                        }
                    }.toString()

            pref.setType(PreferenceItemView.ItemType.Arrow)
            pref.setTitle(notificationName)
            pref.setDesc(messageName)
            pref.setOnClickListener {
                editNotification(item.id)
            }
            // Uses the enabled flag read once at the top of this method, so every row gets the
            // same state.
            pref.setDisabled(disabled)
            itemViews.add(ItemNotifyData(pref, item))
            findCachedView<LinearLayout>(R.id.notification_list).addView(pref)
        }
    }

    fun editNotification(id: Int) {
        // Id 0 means a new notification. When m_2.b is false and one item already exists, the
        // purchase screen opens instead. This matches the Right1 enabled rule in onResume.
        if (id == 0 && m_2.b == false && m_2.d.b.size >= 1) {
            PurchaseActivity.PurchaseLauncher.start(activity)
        } else {
            val intent = ScreenActivity.IntentLauncher.createIntent(activity, 2, 3)
            // The callback is stored under this request code, and the list is rebuilt only when
            // the callback is invoked with true.
            val requestCode = activity.nextRequestCode()
            activity.resultCallbacks.put(requestCode) { ok: Boolean ->
                if (ok == true) {
                    rebuildNotificationList()
                }
            }
            // The editor receives 0 for a new notification or the id of the tapped item.
            intent.putExtra("id", id)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun updateEnabledState() {
        // Same key and false default as the init block, read through notificationPrefs instead of
        // its sharedPreferences.
        val disabled = !AppGlobals.notificationPrefs.getBoolean("enabled", false)
        itemViews.forEach {
            it.view.setDisabled(disabled)
        }
    }

    /**
     * The first call for an id runs findViewById and caches the result. If the id is absent from
     * the layout, the !! throws. The cast is unchecked, so a wrong type parameter fails with a
     * ClassCastException where the result is used.
     */
    private fun <T : View> findCachedView(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) {
            findViewById(id)!!
        } as T
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
