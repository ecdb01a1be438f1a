// The view binding of a place suggestion row (layout rental_place_suggestion_item), built by app.bellaria.PlaceSuggestionAdapter.
package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.elvovel.textview.TextViewRegular

class ItemPlaceSuggestionBinding(
    private val rootView: ConstraintLayout,
    val descriptionText: TextViewRegular,
    val secondaryText: TextViewRegular
) : ViewBinding {
    override fun getRoot(): View = rootView
}
