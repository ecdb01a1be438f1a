/*
 * Wraps the registration parameters as a RegistrationApi value for the user registration request.
 */
package app.registration

import app.auth.input.RegistrationParams

data class PostUserRegistrationApi(
    val params: RegistrationParams,
) : RegistrationApi
