// The sections of a trip details layout as the decompiled trip details fragments bind them (each its root view).
package rentalbinding

import android.view.View
import androidx.viewbinding.ViewBinding

class TripDetailsSection(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = TripDetailsSection(view)
    }
}
