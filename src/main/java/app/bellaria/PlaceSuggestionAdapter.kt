package app.bellaria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingListAdapter
import app.diffcallback.EntityDiffCallback
import app.factory.ActionDispatcher
import app.factory.ItemClickHandler
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomView
import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity
import databinding.ItemPlaceSuggestionBinding
import app.image.ImageLoader
import androidx.viewbinding.ViewBindings

class PlaceSuggestionAdapter(val listener: ActionDispatcher) :
	BaseBindingListAdapter<Any, androidx.viewbinding.ViewBinding>(
		EntityDiffCallback(6)
	) {

	override fun bindItem(binding: androidx.viewbinding.ViewBinding, item: Any, position: Int) {
		(binding as ItemPlaceSuggestionBinding).let { placeBinding ->
			(item as PlaceAutoCompleteEntity).let { place ->
				placeBinding.descriptionText.text = place.description
				placeBinding.secondaryText.apply {
					val hasText = !place.secondary_text.isNullOrEmpty()
					visibility = if (hasText) View.VISIBLE else View.GONE
					text = place.secondary_text ?: ""
				}

				ImageLoader.setClickListener(
					placeBinding.root,
					ItemClickHandler(6, this@PlaceSuggestionAdapter,place
					))

			}

		}
	}


	override fun createBinding(parent: ViewGroup): androidx.viewbinding.ViewBinding {
		val view = LayoutInflater.from(parent.context).inflate(2131427496, parent, false)
		// id of the first child view that could not be found
		var missingId = 2131231435
		if (ViewBindings.findChildViewById(view, 2131231435) as ImageView? != null) {
			missingId = 2131231437
			val descriptionView = ViewBindings.findChildViewById(view, 2131231437) as TextViewRegular?
			if (descriptionView != null) {
				missingId = 2131231441
				val secondaryView = ViewBindings.findChildViewById(view, 2131231441) as TextViewRegular?
				if (secondaryView != null) {
					missingId = 2131232417
					if (ViewBindings.findChildViewById(view, 2131232417) as CustomView? != null) {
						return ItemPlaceSuggestionBinding(view as ConstraintLayout, descriptionView, secondaryView)
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}




}
