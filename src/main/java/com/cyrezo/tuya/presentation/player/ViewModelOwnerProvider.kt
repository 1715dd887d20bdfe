/*
 * Builds a Koin ViewModelOwner from the given component, matching the owner supplier type that
 * TuyaPlayerViewModelProvider takes.
 */
package com.cyrezo.tuya.presentation.player

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelOwnerProvider(private val callbacks: ComponentCallbacks) :
    () -> ViewModelOwner {
    /**
     * The component must be a ViewModelStoreOwner or the cast throws; saved state support is
     * passed as null when absent.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as ViewModelStoreOwner,
        callbacks as? SavedStateRegistryOwner
    )
}
