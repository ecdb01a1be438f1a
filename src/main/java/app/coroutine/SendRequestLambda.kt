/*
 * Suspendable call that registers a user by casting the repository's api to AuthService and
 * sending each registration field as a multipart body part, with the profile image as a file part.
 */
package app.coroutine

import api.AuthService
import app.auth.input.RegistrationParams
import core.AuthRepository
import helpers.RequestBodies

class SendRequestLambda(private val state: AuthRepository, private val request: RegistrationParams) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        // The cast throws ClassCastException if api is not an AuthService.
        return (state.api as AuthService).register(
            RequestBodies.filePart(request.profileImage),
            RequestBodies.text(request.phone),
            RequestBodies.text("YOUR_API_KEY"),
            RequestBodies.text(request.name),
            request.email.takeIf { it.isNotBlank() }?.let { RequestBodies.text(it) },
            RequestBodies.text(request.dateOfBirth),
            RequestBodies.text(request.gender),
            RequestBodies.text("+880"),
            RequestBodies.text(request.reference),
            RequestBodies.text(request.otpCode)
        )
    }
}
