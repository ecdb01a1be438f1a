// RxJava 2 as R8 left it in the older program's bubble service: e = Observable (a(delay, period, unit) = interval,
// a(scheduler) = subscribeOn, a(next, error, complete, after) = doOnEach, a(next) = subscribe), h = Scheduler,
// c.a = the buffer size.
package s.b

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

typealias h = Scheduler

object c {
    @JvmField
    val a: Int = Flowable.bufferSize()
}

open class e<T>(val observable: Observable<T>) {
    fun a(scheduler: Scheduler): e<T> = e(observable.subscribeOn(scheduler))

    fun a(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onAfterTerminate: Action): e<T> =
        e(observable.doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate))

    fun a(onNext: Consumer<in T>): Disposable = observable.subscribe(onNext)

    companion object {
        @JvmStatic
        fun a(initialDelay: Long, period: Long, unit: TimeUnit): e<Long> = e(Observable.interval(initialDelay, period, unit))
    }
}
