package com.cyrezo.smartcam.common.utils.extensions

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Activity.hideKeyboard() {
    val view = currentFocus ?: View(this)
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The field's text: the current text first, then the text after each change, until the collector
 * stops.
 */
fun EditText.asFlow(): Flow<String> = callbackFlow {
    trySend(text.toString())
    val watcher = doAfterTextChanged { trySend(it.toString()) }
    awaitClose { removeTextChangedListener(watcher) }
}
