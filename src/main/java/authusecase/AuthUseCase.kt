// The account actions of the user API, by kind: 0 requests an OTP, 1 registers, 2 verifies an OTP. It checks the
// input first (a refused field goes to [errorEvents] and nothing is sent); the data of a success passes through
// [responseMapper].
package authusecase

import app.auth.input.OtpParams
import app.auth.input.PhoneParams
import app.auth.input.RegistrationParams
import app.auth.validation.EmptyPhoneValidation
import app.auth.validation.InvalidPhoneValidation
import app.flow.FlowMapping
import android.util.Patterns
import core.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import validation.EmptyFieldError
import validation.InvalidFieldError

class AuthUseCase(val repository: AuthRepository, val responseMapper: Any?, val kind: Int) {

    // the login screen reads the refused fields under this name, registration under [events]
    val errorEvents = Channel<Any?>(Channel.BUFFERED)
    val events: Channel<Any?> get() = errorEvents

    fun execute(params: Any?): Flow<Any?> {
        val error = when (kind) {
            0 -> (params as PhoneParams).phoneNumber.let {
                if (it.isEmpty()) EmptyPhoneValidation else if (!it.matches(Regex("\\+8801[3-9]\\d{8}"))) InvalidPhoneValidation else null
            }
            1 -> (params as RegistrationParams).let {
                if (it.name.isEmpty()) EmptyFieldError
                else if (it.email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(it.email).matches()) InvalidFieldError else null
            }
            else -> null
        }
        if (error != null) {
            errorEvents.trySend(error)
            return emptyFlow()
        }
        return FlowMapping.mapWith(
            when (kind) {
                0 -> repository.sendOtp(params as PhoneParams)
                1 -> repository.register(params as RegistrationParams)
                else -> repository.verifyOtp(params as OtpParams)
            },
            responseMapper
        )
    }
}
