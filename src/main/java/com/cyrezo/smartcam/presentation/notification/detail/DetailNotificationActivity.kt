package com.cyrezo.smartcam.presentation.notification.detail

import androidx.appcompat.app.AppCompatActivity

/**
 * The detail screen of an Ezviz alarm, opened with the alarm under EXTRA_ALARM_INFO.
 */
class DetailNotificationActivity : AppCompatActivity()
