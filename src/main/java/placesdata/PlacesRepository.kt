// Google place suggestions (in Bangla, within Bangladesh) run through the runner and mapped to PlaceAutoCompleteEntity.
package placesdata

import app.coroutine.AccountSearchLambda
import app.flow.FlowMapping
import app.params.Params
import app.runner.CoroutineRunner
import kotlinx.coroutines.flow.Flow
import mapper.ResultMapper
import places.PlacesApi

class PlacesRepository(
    val remoteApi: PlacesApi,
    private val mapper: ResultMapper<Any?, Any?>,
    private val runner: CoroutineRunner
) {

    fun autocomplete(params: Params): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { AccountSearchLambda(this, params)() }, mapper)
}
