/*
 * Carries a registration error message that the kind 1 handler shows with a retry.
 */
package app.registration

data class RegistrationApiError(
    val message: String,
) : RegistrationEvent
