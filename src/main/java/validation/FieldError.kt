// Why the registration form was refused: a required field (the name) is empty, or a field (the e-mail) is invalid.
package validation

sealed interface FieldError

object EmptyFieldError : FieldError

object InvalidFieldError : FieldError
