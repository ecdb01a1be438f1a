/*
 * Carries a profile error message that the kind 1 handler shows with a retry.
 */
package app.registration

data class ProfileApiError(
    val message: String,
) : RegistrationEvent
