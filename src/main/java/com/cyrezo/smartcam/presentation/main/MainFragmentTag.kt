/*
 * Names the four menu destinations the main screen switches between.
 */
package com.cyrezo.smartcam.presentation.main

enum class MainFragmentTag {
    HOME,
    NOTIFICATION,
    SHARED_ACCOUNT,
    ACCOUNT
}
