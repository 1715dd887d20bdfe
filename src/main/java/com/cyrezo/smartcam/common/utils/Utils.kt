/*
 * Provides UI helpers: a shimmer placeholder drawable that starts itself and a check on a
 * notification setting string.
 */
package com.cyrezo.smartcam.common.utils

import android.graphics.drawable.Drawable

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

fun shimmerDrawable(): Drawable {
    // Each call builds a new drawable, so callers never share animation state.
    val shimmer = Shimmer.AlphaHighlightBuilder()
            .setDuration(800L)
            .setBaseAlpha(0.7f)
            .setHighlightAlpha(0.6f)
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
            .build()

    return ShimmerDrawable().apply {
        setShimmer(shimmer)
    }
}
/**
 * Matching is case-sensitive.
 */
fun isOfflineNotificationDisabled(disableNotification: String): Boolean {
    // Returns true whenever "offline" appears anywhere in the string, not only when it is the
    // whole value.
    return if(disableNotification.contains("offline")) {
        true
    } else {
        false
    }
}
