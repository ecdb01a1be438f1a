/*
 * Returns a suspend block that, inside W_2.j for the owner, collects autocomplete state and drives
 * the picker screen. Suggestion lists go to the adapter. A selected location fills whichever input
 * has focus, along with the matching searchIntent fields, and then either moves focus or returns
 * the result. Focus changes update the indicator.
 */
package rental.returnpicker

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import androidx.navigation.fragment.findNavController

import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment

import app.databinding.ReturnLocationBinding
import app.extension.hideKeyboard
import app.navigation.setFragmentResult

import kotlinx.coroutines.flow.StateFlow

inline fun LifecycleCollectStateLambda(lifecycleOwner: v_2, flow: StateFlow<PlaceAutoCompleteState>, fragment: MisaLixLocationPickerFragment) = suspend {
    W_2.j(lifecycleOwner) {
        flow.collect { state ->
            when (state) {
                is PlaceAutoCompleteApiSuccess -> {
                    // Replaces the suggestion rows with the latest results, which the adapter
                    // diffs by place_id.
                    fragment.placeAdapter.submitList(state.data)
                }

                is LocationSelected -> {
                    // Clears the suggestion rows as soon as a place is chosen, before the inputs
                    // are updated.
                    fragment.placeAdapter.submitList(emptyList())
                    val binding = fragment.binding as ReturnLocationBinding
                    val selectedPlace =  state.address
                    val lat = state.lat
                    val lng = state.lng

                    when {
                        // Only the focused input receives the address. If neither input has focus,
                        // no text or intent field changes, but the focus check below still runs.
                        binding.pickupInput.isFocused -> {
                            binding.pickupInput.setText(selectedPlace)
                            // When searchIntent is null, the text is still set but no address or
                            // coordinates are stored.
                            fragment.searchIntent?.also {
                                intent ->
                                intent.pickLocationAddress = selectedPlace
                                intent.pickLocationLat = lat
                                intent. pickLocationLng = lng
                            }
                        }

                        binding.dropInput.isFocused -> {
                            binding.dropInput.setText(selectedPlace)
                            fragment.searchIntent?.also {
                                intent ->
                                intent.dropLocationAddress = selectedPlace
                                intent.dropLocationLat = lat
                                intent. dropLocationLng = lng
                            }
                        }
                    }

                    // Focus whichever address is still empty; once both are set, return the selection
                    when {
                        // isEmpty matches only an empty string, so a null searchIntent or a null
                        // address fails both checks and falls to the else branch. Example: with
                        // pickup set and drop "", the drop input gets focus.
                        fragment.searchIntent?.pickLocationAddress?.isEmpty() == true -> {
                            binding.pickupInput.requestFocus()
                        }

                        fragment.searchIntent?.dropLocationAddress?.isEmpty() == true -> {
                            binding.dropInput.requestFocus()
                        }

                        else -> {
                            binding.root.hideKeyboard()
                            // Hides the keyboard first, then sends the whole searchIntent, which
                            // may be null, under "placeSelection" before leaving the screen.
                            fragment.setFragmentResult(
                                "placeSelection",
                                fragment.searchIntent
                            )
                            fragment.findNavController().popBackStack()
                        }
                    }
                }

                is LocationFocusChanged -> {
                    val binding = fragment.binding as ReturnLocationBinding
                    // Passes which input is focused, together with the indicator view, to the
                    // fragment's setFocusIndicator.
                    fragment.setFocusIndicator(state.focused, binding.focusIndicator)
                }
            }
        }
    }
}
