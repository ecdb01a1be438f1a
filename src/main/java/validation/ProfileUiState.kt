// Why the profile-update form was refused: an empty name, a missing contact, an invalid e-mail.
package validation

sealed interface ProfileUiState

object NameError : ProfileUiState

object PhoneError : ProfileUiState

object EmailError : ProfileUiState
