// The owner-and-driver section of a trip details layout, bound by its root.
package actionbinding

import android.view.View
import androidx.viewbinding.ViewBinding

class ActionBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActionBinding(view)
    }
}
