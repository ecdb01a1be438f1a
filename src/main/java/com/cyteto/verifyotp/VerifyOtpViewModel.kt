package com.cyteto.verifyotp

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import authusecase.AuthUseCase
import core.AuthRepository
import usecase.RepositoryUseCase
import app.rental.bidding.ViewCountdownTimer
import app.verifyotp.handlers.LoadingState
import app.verifyotp.handlers.OtpDismissedEvent
import app.verifyotp.handlers.ResendOtpEvent
import app.verifyotp.handlers.SubmitOtpEvent
import app.verifyotp.handlers.VerifyOtpLoadEvent
import app.verifyotp.handlers.VerifyOtpLoadLambda
import app.verifyotp.handlers.VerifyOtpResendLambda
import app.verifyotp.handlers.VerifyOtpSubmitLambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * otpRepository and otpUseCase share the type AuthUseCase.
 */
class VerifyOtpViewModel(
    val useCase: RepositoryUseCase<AuthRepository>,
    val otpRepository: AuthUseCase,
    val otpUseCase: AuthUseCase
) : BaseViewModel() {

    // The screen's requests, as ActionDispatcher kind 23 runs them
    @JvmField
    val resendCallback: (Any?) -> Unit = { event ->
        when (event) {
            is OtpDismissedEvent -> {
                // Cancel the running countdown before replacing it, so two timers never write to
                // the same LiveData at once.
                if (::timer.isInitialized) timer.cancel()
                timer = ViewCountdownTimer(this).start()
            }
            is SubmitOtpEvent -> launchSafe { VerifyOtpSubmitLambda(this, event.request)() }
            is ResendOtpEvent -> launchSafe { VerifyOtpResendLambda(this, event.request)() }
            is VerifyOtpLoadEvent -> launchSafe { VerifyOtpLoadLambda(this)() }
        }
    }

    /**
     * Events of any other type fall through the when and are ignored.
     */
    fun triggerEvent(event: Any?) = resendCallback(event)

    // Screen state observed by the fragment
    @JvmField
    val uiState = MutableStateFlow<Any?>(LoadingState(false))

    // One-off events delivered to the fragment
    @JvmField
    val eventFlow = Channel<Any?>()

    // The resend countdown: the seconds left on each tick, then "00:00" when it is over
    val errorMessage = MutableLiveData<String>()
    val successEvent = MutableLiveData<String>()

    lateinit var timer: CountDownTimer

    init {
        // The countdown starts when the ViewModel is created and is not restarted when the view is
        // recreated.
        timer = ViewCountdownTimer(this).start()
    }

    override fun onCleared() {
        // Cancel the countdown timer if it was started
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }
}
