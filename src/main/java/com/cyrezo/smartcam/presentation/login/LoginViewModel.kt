/*
 * Logs a user in through UserUseCase, choosing a normal or a shared-account login from the format
 * of the account string. Each Resource the chosen flow emits is mapped to a LoginUIState and sent
 * into a channel. The screen gets those results by collecting loginUIState.
 */
package com.cyrezo.smartcam.presentation.login

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.use_case.user.UserUseCase
import com.cyrezo.smartcam.utils.MD5Encryptor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoginViewModel(private val userUseCase: UserUseCase) : ViewModel() {

    /**
     * The buffered channel keeps states sent while the screen is stopped, and each is handled
     * once, so an error dialog is not shown again when the screen returns.
     */
    private val _loginUIState = Channel<LoginUIState>(Channel.BUFFERED)
    val loginUIState = _loginUIState.receiveAsFlow()

    fun login(account: String, password: String) {
        viewModelScope.launch {
            val isEmail = Patterns.EMAIL_ADDRESS.matcher(account).matches()
            val isPhone = Patterns.PHONE.matcher(account).matches()
            // Shared accounts log in with an MD5-hashed password
            val loginFlow = if (isEmail || isPhone) {
                userUseCase.login(account, password)
            } else {
                userUseCase.loginUserSharing(account, MD5Encryptor(password))
            }
            // send suspends once the buffer is full, which pauses collecting the login flow until
            // the screen catches up.
            loginFlow.collect {
                _loginUIState.send(
                    when (it) {
                        is Resource.Loading<*> -> LoginUIState.ShowLoading
                        is Resource.Success<*> -> LoginUIState.NavigateToHome
                        is Resource.Error<*> -> {
                            // Only a 404 becomes AccountNotFound, with wording picked by account
                            // kind. Any other code passes the server's message on, or an empty
                            // string when it is null.
                            when (it.errorCode) {
                                404 -> {
                                    LoginUIState.AccountNotFound(
                                        errorMessage = if (isEmail)
                                            "Email atau kata sandi yang Anda masukan salah, silakan ulangi."
                                        else if (isPhone)
                                            "Nomor HP atau kata sandi yang Anda masukan salah, silakan ulangi."
                                        else
                                            "Akun berbagi atau kata sandi yang Anda masukan salah, silakan ulangi."
                                    )
                                }
                                else -> {
                                    LoginUIState.CommonError(errorMessage = it.errorMessage.orEmpty())
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
