// The rental home's Hilt fragment base (missing from the tree): the binding comes from inflateBinding(), the views are set up in bindObservers().
package quaverex

import androidx.viewbinding.ViewBinding
import app.rental.base.RentalHiltFragment

abstract class QuaveRexBaseFragment<V : ViewBinding> : RentalHiltFragment<V>() {

    abstract fun inflateBinding(): V

    abstract fun bindObservers()

    final override fun createBinding(): V = inflateBinding()

    final override fun initViews() = bindObservers()
}
