// The latest value a flow emitted, kept by a LatestValueHolder (ViewStateCollector kind 13 stores it).
package latestvalue

import java.util.concurrent.atomic.AtomicReference

interface LatestValue

class LatestValueHolder {
    val latest = AtomicReference<LatestValue>()
}
