/*
 * Shows place autocomplete suggestions as list rows, filling a primary line and an optional
 * secondary line, and passes the tapped suggestion to the given ActionDispatcher.
 */
package rental.returnpicker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity

import app.base.BaseBindingListAdapter
import app.databinding.PlaceItemBinding
import app.diffcallback.EntityDiffCallback
import app.extension.setClickHandler
import app.factory.ActionDispatcher
import app.factory.ItemClickHandler

/**
 * Rows with equal place_id count as the same item and are rebound only when the entities differ by
 * equals.
 */
class PlaceSuggestionAdapter(
    val onItemClick: ActionDispatcher
) : BaseBindingListAdapter<PlaceAutoCompleteEntity, ViewBinding>(
    diffCallback = EntityDiffCallback(
        areItemsTheSame = { oldItem, newItem -> oldItem.place_id == newItem.place_id },
        areContentsTheSame = { oldItem, newItem -> oldItem == newItem },
    )
) {
    override fun createBinding(parent: ViewGroup): ViewBinding {
        return PlaceItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun bindItem(
        binding: ViewBinding,

        item: PlaceAutoCompleteEntity,
        position: Int,
    ) {
        // The cast relies on createBinding returning PlaceItemBinding, and any other binding type
        // would throw ClassCastException.
        val itemBinding = binding as PlaceItemBinding
        itemBinding.primaryText.text = item.description
        // Null or empty secondary_text hides the second line, and orEmpty clears leftover text
        // from a recycled row.
        itemBinding.secondaryText.isVisible =
            !item.secondary_text.isNullOrEmpty()
        itemBinding.secondaryText.text = item.secondary_text.orEmpty()
        itemBinding.root.setClickHandler(ItemClickHandler(listener = onItemClick, data = item))
    }


}
