/*
 * Describes one account menu row: label, icon resource, divider flag and target activity.
 */
package com.cyrezo.smartcam.presentation.account

import androidx.annotation.DrawableRes

data class AccountMenuItem(
    val menu: String = "",
    @DrawableRes val icon: Int = 0,
    val isDividerActive: Boolean = true,
    val destination: Class<*>? = null
)
