// What the verify-OTP screen asks of its view model (VerifyOtpEvent), what the view model tells the screen once
// (VerifyOtpEffect) and the screen's error states; the screen's own classes name some of them otherwise.
package app.verifyotp.handlers

import app.auth.input.OtpParams
import app.auth.input.PhoneParams

data class SubmitOtpEvent(val request: OtpParams) : VerifyOtpEvent

data class ResendOtpEvent(val request: PhoneParams) : VerifyOtpEvent

// the resend countdown starts again (after a new OTP is sent)
object OtpDismissedEvent : VerifyOtpEvent

// the signed-in user's profile is loaded (after the OTP is verified)
object VerifyOtpLoadEvent : VerifyOtpEvent

typealias FetchUserProfileEvent = OtpDismissedEvent

interface VerifyOtpEffect

// a new OTP was sent: its message
data class ShowMessageEffect(val message: String) : VerifyOtpEffect

// verified and the profile is kept: on to home
object OpenLoginEffect : VerifyOtpEffect

// the number has no account (401): on to registration
object OpenHelpEffect : VerifyOtpEffect

typealias MessageEffect = ShowMessageEffect

typealias NavigateHomeEffect = OpenLoginEffect

typealias NavigateRegistrationEffect = OpenHelpEffect

// the server failed (500): shown under the OTP fields
data class InlineErrorState(val message: String) : VerifyOtpState
