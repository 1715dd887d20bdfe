/*
 * Handles Firebase Cloud Messaging events for the app. New registration tokens are saved through
 * UserUseCase on a background coroutine. Data messages are routed by their "type" field to a
 * notification intent and a channel object from NotificationUtils. The coroutine scope is tied to
 * serviceJob, and onDestroy cancels it, which stops any token save still running.
 */
package com.cyrezo.smartcam.utils

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class NotificationService : FirebaseMessagingService() {

    companion object {
        /**
         * Action of the local broadcast sent for messages with a missing or unrecognised type, so
         * receivers must register for this exact string.
         */
        const val RECEIVE_MESSAGE = "RECEIVE_MESSAGE"
    }

    private val userUseCase: UserUseCase by inject()
    private val notifUtils: NotificationUtils = NotificationUtils()

    private val serviceJob = Job()
    /**
     * The IO dispatcher keeps the token save off the main thread, and everything launched here is
     * cancelled along with serviceJob.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        serviceScope.launch {
            // Only errors are acted on, by logging, and every other state is ignored.
            userUseCase.saveFcmToken(token).collect {
                when (it) {
                    is Resource.Error -> Timber.e(it.errorMessage)
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A message with an empty data payload produces no notification or broadcast.
        if (remoteMessage.data.isNotEmpty()) {
            when (remoteMessage.data["type"]) {
                "login-verification" -> {
                    // The OTP is the last space-separated word of the message, so "code is 482913"
                    // gives "482913" and a message without spaces is used whole. A missing message
                    // gives "0000".
                    val otp = remoteMessage.data["message"]?.substringAfterLast(" ") ?: "0000"
                    val notifIntent = notifUtils.getNotificationIntent(this, title = "Verifikasi Login", message = "Seseorang mencoba login dari perangkat lain")
                    notifIntent.putExtra("OTP_LOGIN_VERIFICATION", otp)
                    notifUtils.sendNotification(this, intent = notifIntent, data = notifUtils.getTwoStepChannel())
                }
                "indihome-verification" -> {
                    val title = remoteMessage.data["title"].orEmpty()
                    val message = remoteMessage.data["message"].orEmpty()
                    val notifIntent = notifUtils.getNotificationIntent(this, title = title, message = message)
                    notifIntent.putExtra("INDIHOME_VERIFICATION", true)
                    // This uses the transaction channel, so it shares that channel's fixed
                    // notification id with "information" and "transaction" messages and replaces
                    // whichever one is showing.
                    notifUtils.sendNotification(this, intent = notifIntent, data = notifUtils.getTransactionChannel())
                }
                "information", "transaction" -> {
                    val title = remoteMessage.data["title"].orEmpty()
                    val message = remoteMessage.data["message"].orEmpty()
                    val notifIntent = notifUtils.getNotificationIntent(this, title = title, message = message)
                    notifUtils.sendNotification(this, intent = notifIntent, data = notifUtils.getTransactionChannel())
                }
                else -> {
                    // Unknown types land here, including a data payload with no "type" key. The
                    // text is broadcast inside the app, and an alarm-channel notification is also
                    // posted.
                    notifUtils.sendLocalBroadcast(
                        baseContext,
                        remoteMessage.data["message"].orEmpty(),
                        RECEIVE_MESSAGE
                    )

                    val title = remoteMessage.data["title"].orEmpty()
                    val message = remoteMessage.data["message"].orEmpty()
                    val notifIntent = notifUtils.getNotificationIntent(this, title = title, message = message)
                    notifUtils.sendNotification(this, intent = notifIntent, data = notifUtils.getAlarmChannel())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        serviceJob.cancel()
    }
}
