// A one-shot clock: one tick once a time unit has passed (the bid screen focuses the fare on it).
package timer

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CountdownClock {
    fun start(unit: TimeUnit): Observable<Long> = Observable.timer(1, unit)
}
