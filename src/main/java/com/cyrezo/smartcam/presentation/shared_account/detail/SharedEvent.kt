/*
 * Data-free singletons, so a collector matches them with is or == and reads no payload.
 */
package com.cyrezo.smartcam.presentation.shared_account.detail

/**
 * Results of the sharing-account detail screen's create, save and delete requests.
 */
sealed class SharedEvent {
    object OnCreatedAccount : SharedEvent()
    object OnSavedChanges : SharedEvent()
    object OnDeletedAccount : SharedEvent()
}
