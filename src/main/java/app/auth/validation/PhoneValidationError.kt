// Why the phone number typed on the login screen was refused.
package app.auth.validation

sealed interface PhoneValidationError

object EmptyPhoneValidation : PhoneValidationError

object InvalidPhoneValidation : PhoneValidationError
