/*
 * Applies each collected value to the picker fragment, chosen by kind. Kind 0 casts the value to
 * LoadingState and sets the loading view. Other kinds cast it to LocationPickerEvent and dispatch
 * by subtype.
 */
package app.bellaria

import com.cyteto.choose_places.BellaRiaPickerFragment
import databinding.BellaRiaPickerBinding as FragmentRentalLocationPickerBinding

internal class StateCollector(private val fragment: BellaRiaPickerFragment, private val kind: Int) : U8.g_2<Any?> {

	override suspend fun b(event: Any?) {
		when (kind) {
			0 -> fragment.setLoading(
				(event as LoadingState).isLoading,
				(fragment.binding!! as FragmentRentalLocationPickerBinding).loadingView
			)

			else -> when (val state = event as LocationPickerEvent) {
				is BookingLoadEmpty -> fragment.handleLoadEmpty(state.data)
				is ExpiredSessionEvent -> {
					fragment.suggestionAdapter().submitList(state.items)
					// Marks every row from 0 to the adapter's itemCount as changed, so visible
					// rows rebind even when the diff sees them as equal.
					fragment.suggestionAdapter().notifyItemRangeChanged(0, fragment.suggestionAdapter().itemCount)
				}

				is DateChanged -> {fragment.suggestionAdapter().submitList(emptyList())
					// Suggestions are cleared before the chosen coordinates and address are
					// applied.
					fragment.applyPlace(state.latitude, state.longitude, state.address)
				}

				is ShowRewardPointsState -> fragment.showError(state.message)
				else -> throw NoWhenBranchMatchedException()
			}
		}
	}
}
