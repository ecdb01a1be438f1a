/*
 * Shows place autocomplete suggestions in a list diffed by EntityDiffCallback kind 6.
 * createBinding inflates each row and requires the icon, description, secondary and divider views
 * before building ItemPlaceSuggestionBinding. bindItem fills the description and shows the
 * secondary line only when it has text. It also sets a kind-6 ItemClickHandler holding this
 * adapter and the place as the row's click listener.
 */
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
import com.cyteto.jatriuser.R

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
					// Visibility and text are both set on every bind, so a reused row never shows
					// the previous item's secondary text.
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
		val view = LayoutInflater.from(parent.context).inflate(R.layout.rental_place_suggestion_item, parent, false)
		// id of the first child view that could not be found
		var missingId = R.id.place_suggestion_icon
		// missingId is advanced before each lookup, so on failure it names the first absent view;
		// a row lacking the secondary view throws with place_suggestion_secondary's resource name.
		if (ViewBindings.findChildViewById(view, R.id.place_suggestion_icon) as ImageView? != null) {
			missingId = R.id.place_suggestion_description
			val descriptionView = ViewBindings.findChildViewById(view, R.id.place_suggestion_description) as TextViewRegular?
			if (descriptionView != null) {
				missingId = R.id.place_suggestion_secondary
				val secondaryView = ViewBindings.findChildViewById(view, R.id.place_suggestion_secondary) as TextViewRegular?
				if (secondaryView != null) {
					missingId = R.id.place_suggestion_divider
					if (ViewBindings.findChildViewById(view, R.id.place_suggestion_divider) as CustomView? != null) {
						// Icon and divider are only checked for presence; the binding keeps the
						// root, description and secondary views.
						return ItemPlaceSuggestionBinding(view as ConstraintLayout, descriptionView, secondaryView)
					}
				}
			}
		}
		// getResourceName gives the full package:type/entry name for the exception message.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}




}
