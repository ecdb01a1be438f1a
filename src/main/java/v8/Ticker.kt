// The place picker's typed-text stream: each submitted text, emitted once typing has paused for one time unit.
package v8

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class Ticker {
    private val texts = PublishSubject.create<String>()

    fun submit(text: String) = texts.onNext(text)

    fun observe(unit: TimeUnit): Observable<String> = texts.debounce(1, unit)
}
