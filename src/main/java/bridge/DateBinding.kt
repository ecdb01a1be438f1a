// The view binding of the bidding screen's included waiting layout (its root is a ScrollView).
package bridge

import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding

open class DateBinding(private val rootView: ScrollView) : ViewBinding {
    override fun getRoot(): View = rootView
}
