// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
// Kotlin, not Java: MainFragment calls it as an extension function, which only Kotlin can declare.
package com.tuya.smart.activator.ui.kit.extension

import android.widget.TextView

fun TextView.setTextColorByResource(colorRes: Int) {
    setTextColor(resources.getColor(colorRes, context.theme))
}
