// Sections of a trip details layout as the decompiled trip details fragments bind them: the vehicle card
// (ComponentContainer, also the completed trip's rating section built from its views) and the address card.
package app.ui.binding

import android.view.View
import android.widget.RatingBar
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewRegular

class ComponentContainer(private val rootView: View) : ViewBinding {
    var ratingBar: RatingBar? = null
    var ratingLayout: CustomConstraintLayout? = null
    var ratingGroup: Group? = null
    var ratingText: TextViewRegular? = null

    constructor(
        rootView: CustomConstraintLayout,
        ratingBar: RatingBar,
        ratingLayout: CustomConstraintLayout,
        ratingGroup: Group,
        ratingText: TextViewRegular
    ) : this(rootView as View) {
        this.ratingBar = ratingBar
        this.ratingLayout = ratingLayout
        this.ratingGroup = ratingGroup
        this.ratingText = ratingText
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ComponentContainer(view)
    }
}

class TripDetailBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = TripDetailBinding(view)
    }
}
