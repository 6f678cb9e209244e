package app.settings2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.m_2
import app.ui.ConfirmDialog
import com.velbetra.burnittimer.activities.MainActivity
import themes.AppTheme

/**
 * Receives the confirm dialog's timer events for applying one theme.
 */
class ThemeChangeAction(val fragment: ThemesScreen, val controller: ConfirmDialog, val theme: AppTheme) : (ConfirmDialog.TimerEvent) -> Unit {
    override fun invoke(event: ConfirmDialog.TimerEvent) {
        // Once the theme is applied, later events such as FINISH are ignored, so the restart is
        // not scheduled twice.
        if (fragment.themeApplied)
            return
        when (event) {
            ConfirmDialog.TimerEvent.TICK -> {}
            // When the countdown runs out, the controller's onConfirm() is called.
            ConfirmDialog.TimerEvent.FINISH -> controller.onConfirm()
            // Cancel closes the dialog and leaves the theme as it is.
            ConfirmDialog.TimerEvent.CANCEL -> controller.dismiss()
            ConfirmDialog.TimerEvent.CONFIRM, ConfirmDialog.TimerEvent.OK -> {
                // The ordinal is stored, so reordering AppTheme entries changes which theme a
                // saved value means.
                m_2.f.putInt(theme.ordinal, "theme")
                fragment.themeApplied = true

                val pm = fragment.activity!!.packageManager
                // Falls back to MainActivity when the package has no launch intent.
                val mStartActivity = pm.getLaunchIntentForPackage(fragment.activity!!.packageName)?: Intent(fragment.context!!, MainActivity::class.java)
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val mPendingIntentId = 55555
                // FLAG_CANCEL_CURRENT replaces any earlier restart intent under the same request
                // code. Android 12 asks for the mutability flag.
                val mPendingIntentFlags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val mPendingIntent: PendingIntent = PendingIntent.getActivity(
                    fragment.context!!,
                    mPendingIntentId,
                    mStartActivity,
                    mPendingIntentFlags
                )
                // An alarm relaunches the app about 100 ms later. The task is then finished and
                // removed, so the new theme loads on a fresh start.
                val mgr = fragment.context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // restart application after 100ms
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)

                // finish current activity, exit and remove it from recent activities.
                fragment.activity!!.finishAndRemoveTask()
            }
            else -> {}
        }
    }
}
