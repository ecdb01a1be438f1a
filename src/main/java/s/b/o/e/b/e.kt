// RxJava 2's ObservableObserveOn as R8 left it in the older program: the source's items delivered on a scheduler.
package s.b.o.e.b

import io.reactivex.Scheduler

class e<T>(source: s.b.e<T>, scheduler: Scheduler, delayError: Boolean, bufferSize: Int) :
    s.b.e<T>(source.observable.observeOn(scheduler, delayError, bufferSize))
