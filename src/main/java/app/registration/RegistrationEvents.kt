// The registration screen's requests (register; load the new user's profile), its states and its one-off events;
// the merged classes name some of them otherwise.
package app.registration

import registration.RegistrationAction
import registration.RegistrationUiEvent

interface RegistrationApi : RegistrationAction

object GetCurrentUserEvent : RegistrationAction

interface RegistrationEvent

data class LoadingChanged(val loading: Boolean) : RegistrationEvent

// registered and the profile is kept: on to the registration-complete screen
object RegistrationSuccess : RegistrationUiEvent

typealias SubmitRegistrationEvent = PostUserRegistrationApi
