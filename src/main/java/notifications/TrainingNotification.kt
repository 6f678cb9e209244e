/*
 * Posts one high-priority reminder as soon as it is constructed; the class holds no state and
 * exposes no methods. The text is picked at random, from six templates that take the training name
 * when one is given, or from five general ones otherwise. Tapping the reminder opens MainActivity.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velbetra.burnittimer.R
import com.velbetra.burnittimer.activities.MainActivity
import kotlin.random.Random

class TrainingNotification(
    context: Context,
    training: String?
) {
    init {
        val channelName = context.getString(R.string.app_name)
        // A fresh random id per reminder, so a new one normally appears beside earlier ones rather
        // than replacing them.
        val notificationId = Random.nextInt()
        val notificationManager: NotificationManager
            = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val textGeneral = intArrayOf(
            R.string.notifications_type_1,
            R.string.notifications_type_2,
            R.string.notifications_type_3,
            R.string.notifications_type_4,
            R.string.notifications_type_5
        )
        val notificationsWithTraining = intArrayOf(
            R.string.notifications_type_6,
            R.string.notifications_type_7,
            R.string.notifications_type_8,
            R.string.notifications_type_9,
            R.string.notifications_type_10,
            R.string.notifications_type_11
        )
        // The training name is passed as the format argument filled into the chosen template.
        val notificationText =
            if (training != null) context.getString(notificationsWithTraining.random(), training)
            else context.getString(textGeneral.random())
        val builder = NotificationCompat.Builder(context, "training")
        builder.setContentTitle(notificationText)
        builder.setSmallIcon(R.drawable.ic_stat_name)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        // Not ongoing, so the user can swipe it away; with auto-cancel off it stays in the shade
        // after a tap.
        builder.setOngoing(false)
        builder.setAutoCancel(false)
        builder.setOnlyAlertOnce(true)
        builder.setContentIntent(
            PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // On Android O and later the notification needs the "training" channel, created here with
        // high importance; older versions rely on the builder's priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel for the notification
            val mChannel = NotificationChannel("training",
                channelName, NotificationManager.IMPORTANCE_HIGH)

            // Set the Notification Channel for the Notification Manager.
            notificationManager.createNotificationChannel(mChannel)
            builder.setChannelId("training")
        }
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }
}
