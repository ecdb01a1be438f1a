package com.cyteto.login

import app.auth.input.AuthInputValidator
import app.base.BaseViewModel
import app.login.LoginLoading
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class LoginViewModel @Inject constructor(
    val inputValidator: AuthInputValidator
) : BaseViewModel() {

    val onLoginClick: (String) -> Unit = { phoneNumber -> inputValidator.validate(phoneNumber) }

    val loadingState = MutableStateFlow(LoginLoading(false))

    val navigationEvents = Channel<Int>()

}
