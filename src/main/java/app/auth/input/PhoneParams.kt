package app.auth.input

/** The phone number (with +880) that an OTP is requested for. */
data class PhoneParams(val phoneNumber: String)
