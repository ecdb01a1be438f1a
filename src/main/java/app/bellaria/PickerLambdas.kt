// The place picker's coroutine blocks under the names its callers use.
package app.bellaria

import androidx.lifecycle.LifecycleOwner
import app.params.Params
import com.cyteto.choose_places.BellaRiaPickerFragment
import com.cyteto.choose_places.BellaRiaPickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Collects the picker's loading state while the screen is started. */
fun RepeatOnStartLambda(
    owner: LifecycleOwner,
    flow: StateFlow<*>,
    unused: Any?,
    fragment: BellaRiaPickerFragment
): suspend CoroutineScope.() -> Unit = { repeatOnStartLambda(owner, flow, fragment) }

/** Collects the picker's events while the screen is started. */
fun RepeatOnStartEventLambda(
    owner: LifecycleOwner,
    flow: Flow<*>,
    unused: Any?,
    fragment: BellaRiaPickerFragment
): suspend CoroutineScope.() -> Unit = { androidx.lifecycle.W_2.j(owner) { collectEventsLambda(flow, fragment) } }

/** Loads the recent places into the suggestions. */
class LoadLocationsLambda(private val model: BellaRiaPickerViewModel, unused: Any?) : suspend () -> Unit {
    override suspend fun invoke() = loadLocationsLambda(model)
}

/** Searches Google place suggestions for the typed text. */
class AutoCompleteLambda(private val model: BellaRiaPickerViewModel, private val query: Params, unused: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() {
        model.placesRepository.autocomplete(query).collect(LocationSearchCollector(model, 0))
    }
}
