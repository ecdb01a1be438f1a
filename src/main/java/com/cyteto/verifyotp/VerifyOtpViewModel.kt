package com.cyteto.verifyotp

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.OtpRepository
import app.domain.OtpUseCase
import app.rental.bidding.ViewCountdownTimer
import app.verifyotp.handlers.LoadingState
import app.verifyotp.handlers.VerifyOtpState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class VerifyOtpViewModel(
    val otpRepository: OtpRepository,
    val resendOtpUseCase: OtpUseCase,
    val verifyOtpUseCase: OtpUseCase
) : BaseViewModel() {

    val resendCallback: () -> Unit = {
        timer = ViewCountdownTimer(this).start()
    }

    // Screen state observed by the fragment
    val uiState = MutableStateFlow<LoadingState>(LoadingState(false))

    // One-off events delivered to the fragment
    val eventChannel = Channel<VerifyOtpState>()

    // LiveData observed by the fragment
    val errorMessage = MutableLiveData<String>()
    val successEvent = MutableLiveData<Unit>()

    lateinit var timer: CountDownTimer

    init {
        timer = ViewCountdownTimer(this).start()
    }

    override fun onCleared() {
        // Cancel the countdown timer if it was started
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }
}
