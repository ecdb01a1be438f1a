// A view model's one-off event channel read as a Flow (each event delivered once), as the lifecycle collectors take it.
package app.common.flow

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class BidEventFlow(channel: ReceiveChannel<Any?>) : Flow<Any?> by channel.receiveAsFlow()
