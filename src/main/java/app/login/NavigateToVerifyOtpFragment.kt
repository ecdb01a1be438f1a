/*
 * Event whose message is shown before the OTP deep link opens.
 */
package app.login

data class NavigateToVerifyOtpFragment(val message: String) : LoginNavigationEvent
