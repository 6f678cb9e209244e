/*
 * Builds and posts the ongoing low-priority notification for an interval timer step. It shows the
 * step name, the time left or a pause label, a progress bar, and broadcast buttons for
 * pause/resume and next. updateTimer skips calls that come within 200 ms of the last post with the
 * same pause state and step type. Otherwise it rebuilds everything and posts it under an id fixed
 * per instance, and the first call that posts also puts the service in the foreground.
 */
package notifications

import app.timer.data.TrainingPresets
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
import app.timer.data.TimerStepData
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.receivers.ActionReceiver
import kotlin.random.Random
import model.StepType

class TimerNotification(
    private val service: Service
) {
    /**
     * Maximum of the progress bar; progress is the elapsed share of the step scaled to 0..1000.
     */
    private val interval = 1000
    private val channelId = "timer"
    private val channelName = service.getString(R.string.app_name)
    @JvmField val notificationId = Random.nextInt()
    @JvmField val notificationManager: NotificationManager =
        service.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager

    private var notification: Notification? = null
    /**
     * Starts null, so the first call posts unless the step's type is null too.
     */
    private var timerType: StepType? = null
    private var paused = false
    private var lastUpdateNanos: Long = 0

    @Suppress("SameParameterValue", "DEPRECATION")
    fun updateTimer(
        step: TimerStepData,
        isPaused: Boolean,
        isLastStep: Boolean
    ) {
        val updateTimeNanos = System.nanoTime()
        val diff = updateTimeNanos - this.lastUpdateNanos
        if (diff < 200 * 1000000 && isPaused == paused && step.type === timerType) {
            return
        }
        timerType = step.type
        paused = isPaused
        lastUpdateNanos = updateTimeNanos

        // Elapsed fraction times 1000: timeLeft 30 of timeFull 120 gives (1 - 0.25) * 1000 = 750.
        // With timeFull 0 the ratio is not finite; 0/0 gives NaN, which toInt turns into 0.
        val leftProgress: Int = ((1f - (step.timeLeft.toFloat() / step.timeFull.toFloat())) * interval).toInt()
        val builder = NotificationCompat.Builder(service, channelId)

        builder.setContentTitle(step.name)
        val text = if (isPaused) service.getString(R.string.timer_pause) else TrainingPresets.TimeFormatter.formatSeconds(step.secondsLeft)
        builder.setContentText(text)
        builder.setSmallIcon(R.drawable.ic_stat_name)
        builder.priority = NotificationCompat.PRIORITY_LOW
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        builder.setOnlyAlertOnce(true)
        builder.setProgress(interval, leftProgress, false)

        val flags = if (SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        // Adding actions
        val playText = if (isPaused) R.string.notification_resume else R.string.timer_pause
        val intent = Intent(service, ActionReceiver::class.java)
        intent.putExtra("action", if (isPaused) "notification.timer.resume" else "notification.timer.pause")
        // Paused and running states use separate request codes, 37801 and 37800, so each keeps its
        // own PendingIntent even though extras do not count in Intent matching.
        val pendingIntent = PendingIntent.getBroadcast(
            service, if (isPaused) 37801 else 37800, intent, flags
        )
        builder.addAction(0, service.getString(playText), pendingIntent)

        // Next step action
        if (!isPaused && !isLastStep) {
            val nextIntent = Intent(service, ActionReceiver::class.java)
            nextIntent.putExtra("action", "notification.timer.next")
            val pendingNextIntent = PendingIntent.getBroadcast(service, 37802, nextIntent, flags)
            builder.addAction(0, service.getString(R.string.notification_next), pendingNextIntent)
        }
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel for the notification
            val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(mChannel)
            builder.setChannelId(channelId)
        }
        // Posted on every update that gets past the throttle. The first one also goes to
        // startForeground, and later ones carry over the previous stored copy's `when`.
        NotificationManagerCompat.from(service).notify(notificationId, builder.build())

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
