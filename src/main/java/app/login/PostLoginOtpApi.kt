/*
 * Data class holding a single PhoneParams value, with generated equality.
 */
package app.login

import app.auth.input.PhoneParams

data class PostLoginOtpApi(val params: PhoneParams)
