package com.cyteto.login

import authusecase.AuthUseCase
import app.auth.input.PhoneParams
import app.base.BaseViewModel
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import app.login.FinishLogin
import app.login.LoginLoading
import app.login.NavigateToVerifyOtpFragment
import app.login.NetworkError
import app.login.PostLoginOtpApi
import com.cyteto.entity.credential.SendOtpApiEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class LoginViewModel @Inject constructor(
    val inputValidator: AuthUseCase
) : BaseViewModel() {

    /**
     * The click only wraps the number, already prefixed, in a PostLoginOtpApi event for
     * navigationCallback.
     */
    val onLoginClick: (String) -> Unit = { phoneNumber -> navigationCallback(PostLoginOtpApi(PhoneParams(withCountryCode(phoneNumber)))) }

    /**
     * Starts as not loading; BiddingFinished results update it.
     */
    val loadingState = MutableStateFlow(LoginLoading(false))

    /**
     * A default Channel has no buffer: send suspends until the fragment collects, so results are
     * held, not dropped, while the screen is stopped.
     */
    val navigationEvents = Channel<Any?>()

    // Requests the OTP; its results go to the screen as ViewStateCollector kind 15 hands them on
    // (426: the app is too old, FinishLogin; an error message; the OTP is sent, on to verify it).
    val navigationCallback: (Any?) -> Unit = { event ->
        if (event is PostLoginOtpApi) launchSafe {
            inputValidator.execute(event.params).collect { result ->
                when (result) {
                    is ErrorResult<*> -> navigationEvents.send(if (result.code == 426) FinishLogin else NetworkError(result.message))
                    is BiddingFinished<*> -> loadingState.value = LoginLoading(result.isLoading)
                    is SuccessResult<*> -> navigationEvents.send(NavigateToVerifyOtpFragment((result.data as SendOtpApiEntity).message))
                }
            }
        }
    }

    // The number with the +880 country code, as the login click sends it (0171... or 171... becomes +880171...).
    private fun withCountryCode(phoneNumber: String): String = when {
        // Empty or already prefixed numbers pass unchanged. The empty check also keeps
        // substring(0, 1) below from throwing.
        phoneNumber.isEmpty() || phoneNumber.startsWith("+880") -> phoneNumber
        // "+88" plus the number's own leading 0 gives the +880 prefix: "01711" becomes "+8801711".
        phoneNumber.substring(0, 1) == "0" -> "+88$phoneNumber"
        else -> "+880$phoneNumber"
    }
}
