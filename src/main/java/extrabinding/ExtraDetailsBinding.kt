// The schedule section of a trip details layout, bound by its root.
package extrabinding

import android.view.View
import androidx.viewbinding.ViewBinding

class ExtraDetailsBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ExtraDetailsBinding(view)
    }
}
