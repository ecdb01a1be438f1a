// DataBindingUtil as R8 left it in the older program: a = inflate.
package o.k

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

object f {
    @JvmStatic
    fun <T : ViewDataBinding> a(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)
}
