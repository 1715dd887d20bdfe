/*
 * The four outcomes a login attempt reports to the screen, two carrying a message.
 */
package com.cyrezo.smartcam.presentation.login

sealed class LoginUIState {
    object ShowLoading : LoginUIState()
    object NavigateToHome : LoginUIState()
    data class AccountNotFound(val errorMessage: String) : LoginUIState()
    data class CommonError(val errorMessage: String) : LoginUIState()
}
