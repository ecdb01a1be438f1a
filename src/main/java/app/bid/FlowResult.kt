package app.bid

import app.response.ResponseMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A repository flow seen through one of app.response.ResponseMapper's collectors, picked by [kind]. */
class FlowResult(private val upstream: Flow<Any?>, private val payload: Any?, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ResponseMapper(kind, collector, payload))
    }
}
