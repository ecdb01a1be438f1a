/*
 * Handles clicks on the OTP screen using a fixed action code: go back, submit the four entered
 * digits with the shared phone number, or clear the digits and request a new code. Submit saves
 * the joined code in fragment.otp before sending the event, because the registration deep link
 * reads it from there later. Resend hides the resend button and shows the timer text. The non-zero
 * action of OtpStatusHandler is the code that swaps them back.
 */
package app.verifyotp.handlers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.auth.input.OtpParams
import app.auth.input.PhoneParams
import com.cyteto.verifyotp.VerifyOtpFragment
import navigation.NavigationHelper
import app.image.ImageLoader

/**
 * Action 0 navigates back, action 1 submits the entered OTP,
 * any other action clears the inputs and requests a new OTP.
 */
class OtpClickHandler(private val fragment: VerifyOtpFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> NavigationHelper.navigateBack(fragment)
            1 -> {
                // The view binding must still exist when the click arrives, or the !! throws.
                val binding = fragment.binding!!
                ImageLoader.hideKeyboard(binding.verifyButton)
                fragment.clearInputFocus()
                // Concatenate the text of the four OTP digit inputs
                val views: List<View> = listOf(binding.otpDigit1, binding.otpDigit2, binding.otpDigit3, binding.otpDigit4)
                var text = ""
                for (input in views) {
                    // EditText is a subclass of TextView, so it must be checked first. Views that
                    // are neither add an empty string.
                    val digit = when (input) {
                        is EditText -> ImageLoader.editTextValue(input)
                        is TextView -> ImageLoader.textViewValue(input)
                        else -> ""
                    }
                    text += digit
                }
                // No length check is made here. Digits "1", "2", "3" and an empty box join to
                // "123", and only the outer whitespace is trimmed.
                fragment.otp = text.trim()
                fragment.viewModel.triggerEvent(
                    SubmitOtpEvent(OtpParams(fragment.sharedViewModel.phoneNumber, fragment.otp))
                )
            }
            else -> with(fragment.binding!!) {
                // The boxes are cleared before the new code is requested, so a code from the old
                // request cannot be submitted by accident.
                otpDigit1.setText("")
                otpDigit2.setText("")
                otpDigit3.setText("")
                otpDigit4.setText("")
                fragment.clearInputFocus()
                ImageLoader.hideKeyboard(resendButton)
                resendButton.visibility = View.GONE
                resendTimerText.visibility = View.VISIBLE
                fragment.viewModel.triggerEvent(ResendOtpEvent(PhoneParams(fragment.sharedViewModel.phoneNumber)))
            }
        }
    }
}
