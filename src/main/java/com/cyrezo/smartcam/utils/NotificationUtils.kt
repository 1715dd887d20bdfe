/*
 * Builds and posts the app's local notifications. A caller gets an Intent from
 * getNotificationIntent that carries the title and message, and picks a channel object.
 * sendNotification reads those extras back, builds the notification, ensures the channel exists on
 * Android O and later, and lets the channel object choose the id it posts under.
 * sendLocalBroadcast is a separate path for delivery within the process.
 */
package com.cyrezo.smartcam.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyrezo.smartcam.R

class NotificationUtils {

    /**
     * Each implementation supplies its channel id and name and decides which id or ids the built
     * notification is posted under.
     */
    interface NotificationInterface {
        val channelId: String
        val channelName: String
        fun notify(context: Context, notificationManager: NotificationManagerCompat, notification: NotificationCompat.Builder)
    }

    /**
     * Each alarm notification is posted under a time-based id, so alarms stack beneath a shared
     * group summary instead of replacing one another.
     */
    inner class Alarm: NotificationInterface {
        override val channelId: String
            get() = "11111"
        override val channelName: String
            get() = "Alarm Notification"

        override fun notify(context: Context, notificationManager: NotificationManagerCompat, notification: NotificationCompat.Builder) {
            notification.setSmallIcon(R.drawable.ic_notif)
            val summary = NotificationCompat.Builder(context, channelId)
                .setContentTitle("IndiHome Smart")
                .setContentText(channelName)
                .setSmallIcon(R.drawable.ic_notif)
                .setGroup(channelName)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .build()

            // The summary uses id 11111, above the 0..9999 range of generateId, so it never
            // collides with an individual alarm and is replaced rather than duplicated on each
            // alarm.
            notificationManager.notify(channelId.toInt(), summary)
            notificationManager.notify(generateId(), notification.build())
        }
    }

    inner class TwoStep: NotificationInterface {
        override val channelId: String
            get() = "11112"
        override val channelName: String
            get() = "Two Step Verification Notification"

        override fun notify(context: Context, notificationManager: NotificationManagerCompat, notification: NotificationCompat.Builder) {
            // A fixed id means each new two-step notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(channelId.toInt(), notification.build())
        }
    }

    inner class Transaction: NotificationInterface {
        override val channelId: String
            get() = "11113"
        override val channelName: String
            get() = "Transaction Notification"

        override fun notify(context: Context, notificationManager: NotificationManagerCompat, notification: NotificationCompat.Builder) {
            // Uses the same fixed-id replacement as TwoStep, shared by every message type that
            // picks this channel.
            notificationManager.notify(channelId.toInt(), notification.build())
        }
    }

    fun getAlarmChannel(): Alarm {
        return Alarm()
    }

    fun getTransactionChannel(): Transaction {
        return Transaction()
    }

    fun getTwoStepChannel(): TwoStep {
        return TwoStep()
    }

    fun sendNotification(context: Context, intent: Intent, data: NotificationInterface) {
        // A time-based request code keeps pending intents with different codes distinct, so each
        // notification opens with its own title and message extras.
        val pendingIntent = PendingIntent.getActivity(context, generateId(), intent, PendingIntent.FLAG_ONE_SHOT)

        val title = (intent.getStringExtra("title") ?: "")
        val message = (intent.getStringExtra("message") ?: "")
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val content = NotificationCompat.Builder(context, data.channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setGroup(data.channelName)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setContentIntent(pendingIntent)

        val notificationManager = NotificationManagerCompat.from(context)

        // Channels exist only from API 26. Creating a channel that already exists does not change
        // its importance, so this runs on every send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(data.channelId, data.channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        data.notify(context, notificationManager, content)
    }

    private fun generateId(): Int {
        val now = System.currentTimeMillis()
        // Milliseconds modulo 10000, so ids cycle through 0..9999 every ten seconds. For example,
        // 123456789 gives 6789.
        return (now % 10000).toInt()
    }

    fun getNotificationIntent(context: Context, title: String, message: String): Intent {
        val intent = Intent().setClassName(context.packageName, "com.cyrezo.smartcam.MainActivity")
        // If MainActivity is already in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The "notification" extra marks the launch as coming from a notification, and
        // sendNotification reads "title" and "message" back from these extras.
        intent.putExtra("notification", true)
        intent.putExtra("title", title)
        intent.putExtra("message", message)

        return intent
    }

    /**
     * Delivered only inside this app's process. Receivers match on the action passed as
     * [action].
     */
    fun sendLocalBroadcast(baseContext: Context, message: String, action: String) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(baseContext)
        val intent = Intent().apply {
            this.action = action
            putExtra("message", message)
        }
        localBroadcastManager.sendBroadcast(intent)
    }
}
