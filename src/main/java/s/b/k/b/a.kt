// RxAndroid 2's AndroidSchedulers as R8 left it in the older program: a() = mainThread().
package s.b.k.b

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object a {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
