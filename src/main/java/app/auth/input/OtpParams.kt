package app.auth.input

/** The phone number and the OTP the user typed. */
data class OtpParams(val phoneNumber: String, val otpCode: String)
