// The return-trip place picker's typed-text stream (v8.Ticker): interval() emits a text once typing paused for one unit.
package app.bridge

import java.util.concurrent.TimeUnit
import v8.Ticker

typealias BidRefreshEvent = Ticker

fun Ticker.interval(unit: TimeUnit) = observe(unit)
