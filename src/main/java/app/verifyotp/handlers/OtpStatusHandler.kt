package app.verifyotp.handlers

import android.view.View
import com.cyteto.verifyotp.R
import com.cyteto.verifyotp.VerifyOtpFragment
import helper.ViewHelper

/**
 * Action 0 updates the resend timer text with the given value;
 * any other action hides the timer text and shows the resend button.
 */
class OtpStatusHandler(private val fragment: VerifyOtpFragment, private val action: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        when (action) {
            // The given text is the format argument of otp_resend_success.
            0 -> ViewHelper.setText(fragment.binding!!.resendTimerText, fragment.getString(R.string.otp_resend_success, text))
            else -> {
                // Undoes the resend click's swap: the timer hides and the resend button returns.
                fragment.binding!!.resendTimerText.visibility = View.GONE
                ViewHelper.setVisible(fragment.binding!!.resendButton, true)
            }
        }
    }
}
