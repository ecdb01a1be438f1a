// The profile-update use case: checks the form (a refused field goes to [sideEffect] and nothing is sent), then
// posts it through the common repository (app.shape.ShapeStateHolder), which keeps the updated profile in the
// preferences; the data of a success passes through [responseMapper].
package data

import android.util.Patterns
import app.flow.FlowMapping
import app.holder.ProfileParams
import app.shape.ShapeStateHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import validation.EmailError
import validation.NameError

class ProfileRepository(val repository: ShapeStateHolder, val responseMapper: Any?) {

    val sideEffect = Channel<Any?>(Channel.BUFFERED)

    suspend fun updateProfile(params: ProfileParams): Flow<Any?> {
        val error = if (params.name.isEmpty()) NameError
        else if (params.email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(params.email).matches()) EmailError else null
        if (error != null) {
            sideEffect.trySend(error)
            return emptyFlow()
        }
        return FlowMapping.mapWith(repository.fetchWithRequest(params), responseMapper)
    }
}
