package com.cyrezo.smartcam.presentation.account.about

import androidx.appcompat.app.AppCompatActivity

/**
 * The About screen the Account menu opens.
 */
class AboutActivity : AppCompatActivity()
