// A screen state stream as the lifecycle collectors take it (any StateFlow, collected with FlowCollector<Any?>).
package app.bid

import kotlinx.coroutines.flow.StateFlow

typealias BidStateFlow = StateFlow<Any?>
