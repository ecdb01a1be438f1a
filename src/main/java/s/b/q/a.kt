// RxJava 2's Schedulers as R8 left it in the older program: b_3 = computation().
package s.b.q

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object a {
    @JvmField
    val b_3: Scheduler = Schedulers.computation()
}
