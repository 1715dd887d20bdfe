package com.cyrezo.smartcam.presentation.account.gallery

import androidx.appcompat.app.AppCompatActivity

/**
 * The gallery screen the Account menu opens.
 */
class GalleryActivity : AppCompatActivity()
