// RxJava 2's CompositeDisposable as R8 left it in the older program: c = add, a() = dispose.
package s.b.l

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class a : Disposable {
    private val disposables = CompositeDisposable()

    fun c(disposable: Disposable): Boolean = disposables.add(disposable)

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun clear() = disposables.clear()

    fun a() = disposables.dispose()

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
