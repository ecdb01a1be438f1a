// A small view binding R8 left as a generic holder: [kind] tells which layout, [r] is the view the screen reads
// (the bidding toolbar's title, a photo page's image).
package app.rental.base

import android.view.View
import androidx.viewbinding.ViewBinding

class H1_2(val kind: Int, private val rootView: View, @JvmField val r: View) : ViewBinding {
    val view: View
        get() = r

    override fun getRoot(): View = rootView
}
