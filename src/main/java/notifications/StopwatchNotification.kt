/*
 * Builds and posts the ongoing low-priority stopwatch notification for a running service, with
 * buttons that broadcast to ActionReceiver. Each updateNotification call maps the service's state
 * number to StopwatchState and drops calls that repeat the same state within 250 ms. Otherwise it
 * rebuilds the whole notification with time text and state-specific actions, and posts it under
 * one id fixed per instance. The first call that gets through also puts the service in the
 * foreground.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.receivers.ActionReceiver
import kotlin.random.Random
import globals.AppGlobals

@Suppress("DEPRECATION")
class StopwatchNotification(
    private val service: Service
) {
    private val channelId = "stopwatch"
    private val channelName = service.getString(R.string.app_name)
    /**
     * Picked at random once per instance, so every update from this instance replaces the same
     * notification.
     */
    @JvmField val notificationId = Random.nextInt()
    @JvmField val notificationManager: NotificationManager =
        service.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager

    private var notification: Notification? = null

    private var lastUpdateNanos: Long = 0
    /**
     * Set by the first call that posts. Until then the throttle is off, because nanoTime has no
     * fixed origin and a lastUpdateNanos of 0 proves nothing.
     */
    private var started = false
    private var state = StopwatchState.STARTING

    fun updateNotification(stateValue: Int, elapsedTime: Long, lastLap: Long) {
        // StopwatchService keeps its state as 1 reset, 2 running, 3 paused.
        val state = StopwatchState.values()[stateValue - 1]
        val updateTimeNanos = System.nanoTime()
        val diff = updateTimeNanos - this.lastUpdateNanos
        // 250 * 1000000 ns is 250 ms. A call 100 ms after the last post with the same state is
        // dropped, while a state change posts at once.
        if (started && diff < 250 * 1000000 && this.state === state) {
            return
        }
        started = true
        this.state = state
        lastUpdateNanos = updateTimeNanos
        val builder = NotificationCompat.Builder(service, channelId)

        // In STARTING only the total time shows; otherwise the title is the last lap and the text
        // is the total.
        if (state === StopwatchState.STARTING) {
            builder.setContentTitle(AppGlobals.formatTime(elapsedTime))
        } else {
            builder.setContentTitle(AppGlobals.formatTime(lastLap))
            builder.setContentText(AppGlobals.formatTime(elapsedTime))
        }
        builder.setSmallIcon(R.drawable.ic_stat_name)
        builder.priority = NotificationCompat.PRIORITY_LOW
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        builder.setOnlyAlertOnce(true)
        val intent = Intent(service, ActionReceiver::class.java)
        val flags = if (SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        // Adding actions
        val pendingIntent: PendingIntent
        val stringId: Int
        // Extras are not part of Intent matching, so each action needs its own request code to get
        // its own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        when (state) {
            StopwatchState.RUNNING -> {
                intent.putExtra("action", "notification.stopwatch.lap")
                val pendingLap = PendingIntent.getBroadcast(service, 37813, intent, flags)
                builder.addAction(0, service.getString(R.string.timer_circle), pendingLap)
                intent.putExtra("action", "notification.stopwatch.stop")
                pendingIntent = PendingIntent.getBroadcast(service, 37811, intent, flags)
                stringId = R.string.timer_stop
            }

            else -> {
                // Reset appears only after the stopwatch has run, so a STARTING notification
                // offers just Start.
                if (state !== StopwatchState.STARTING) {
                    intent.putExtra("action", "notification.stopwatch.reset")
                    val pendingStop = PendingIntent.getBroadcast(service, 37812, intent, flags)
                    builder.addAction(0, service.getString(R.string.timer_reset), pendingStop)
                }
                intent.putExtra("action", "notification.stopwatch.start")
                pendingIntent = PendingIntent.getBroadcast(service, 37810, intent, flags)
                stringId = R.string.timer_start
            }
        }
        builder.addAction(0, service.getString(stringId), pendingIntent)
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel for the notification
            val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(mChannel)
            builder.setChannelId(channelId)
        }
        NotificationManagerCompat.from(service).notify(notificationId, builder.build())
        // Only the first call goes to startForeground. Later calls build a new copy and give it
        // the `when` of the previous stored one.
        val current = notification
        if (current == null) {
            notification = builder.build()
            service.startForeground(notificationId, notification)
        } else {
            val oldWhen = current.`when`
            notification = builder.build()
            notification!!.`when` = oldWhen
        }
    }
}
