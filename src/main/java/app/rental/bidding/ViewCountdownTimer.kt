/*
 * Android CountDownTimer that ticks every second, shared by three view models and switched on
 * kind. Kind 0 sends mm:ss ticks to the rental bidding timer events and clears that view model's
 * timer on finish. Kind 1 does the same for the intercity checkout view model and also sends a
 * finish event. Any other kind writes the remaining whole seconds to a verify-OTP errorMessage and
 * "00:00" to successEvent at the end. The viewModel must match its kind, or the cast throws
 * ClassCastException.
 */
package app.rental.bidding

import android.os.CountDownTimer
import app.base.BaseViewModel
import app.intercity.checkout.CountDownTimerOnFinish
import app.intercity.checkout.CountDownTimerOnTick
import com.cyteto.biding.RentalBiddingViewModel
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutViewModel
import com.cyteto.verifyotp.VerifyOtpViewModel
import java.util.Locale

class ViewCountdownTimer(
    millisInFuture: Long,
    val viewModel: BaseViewModel,
    val kind: Int
) : CountDownTimer(millisInFuture, 1000L) {

    /**
     * Sets up the OTP case: a 60-second countdown with kind 2.
     */
    constructor(verifyOtpViewModel: VerifyOtpViewModel) : this(60000L, verifyOtpViewModel, 2)

    override fun onFinish() {
        when (kind) {
            0 -> (viewModel as RentalBiddingViewModel).timer = null
            1 -> {
                val interCityPaymentCheckoutViewModel = viewModel as InterCityPaymentCheckoutViewModel
                interCityPaymentCheckoutViewModel.countDownTimer = null
                interCityPaymentCheckoutViewModel.sendEvent(
                    interCityPaymentCheckoutViewModel.countDownEvents,
                    CountDownTimerOnFinish
                )
            }
            else -> (viewModel as VerifyOtpViewModel).successEvent.value = "00:00"
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                // Example: 3725000 ms left gives 3725 s, so minutes are 2 + 60 = 62 and seconds
                // are 5, shown as "62:05".
                val seconds = millisUntilFinished / 1000
                // Total minutes (hours folded in) and remaining seconds
                val time = String.format("%02d:%02d", seconds % 3600 / 60 + seconds / 3600 * 60, seconds % 60)
                val rentalBiddingViewModel = viewModel as RentalBiddingViewModel
                rentalBiddingViewModel.sendEvent(rentalBiddingViewModel.timerEvents, TimerTickData(time))
            }
            1 -> {
                val seconds = millisUntilFinished / 1000
                // Uses the same arithmetic as kind 0, but passes the default locale explicitly for
                // formatting.
                val format = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    seconds % 3600 / 60 + seconds / 3600 * 60,
                    seconds % 60
                )
                val interCityPaymentCheckoutViewModel = viewModel as InterCityPaymentCheckoutViewModel
                interCityPaymentCheckoutViewModel.sendEvent(
                    interCityPaymentCheckoutViewModel.countDownEvents,
                    CountDownTimerOnTick(format)
                )
            }
            else -> (viewModel as VerifyOtpViewModel).errorMessage.value = (millisUntilFinished / 1000).toString()
        }
    }
}
