// Whether the OTP was read and checked: shown as a message under the OTP fields of the verify-OTP screen.
package status

sealed interface ResultStatus

object SuccessStatus : ResultStatus

object FailureStatus : ResultStatus
