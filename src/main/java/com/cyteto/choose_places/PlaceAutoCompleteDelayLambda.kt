/*
 * Suspend callable that calls y_2.g with 1000, then asks the fragment's view model for place
 * autocomplete results for the typed text and observes them on the fragment.
 */
package com.cyteto.choose_places

import androidx.navigation.y_2
import oa.RentalPlaceAutoCompleteApiUseCase
import z8.TripDetailsObserver
import zd.TaskScope

class PlaceAutoCompleteDelayLambda(
    private val delay: Int,
    private val charSequence: CharSequence?,
    private val thisFragment: RentalPickDropPlaceSelectionFragment,
) : suspend (TaskScope) -> Unit {
    // Waits a second, then requests place suggestions for the typed text.
    override suspend fun invoke(scope: TaskScope) {
        y_2.g(1000L)
        // Both checks must pass: delay must be positive and the text non-blank in string form.
        if (delay > 0 && charSequence.toString().isNotEmpty()) {
            // The params carry the text, "bn" and the stored "placeAutoCompleteApi" preference;
            // the fragment is the observing owner.
            thisFragment.viewModel.rentalPlaceAutoCompleteApiUseCase.execute(
                RentalPlaceAutoCompleteApiUseCase.AutoCompleteParams(
                    charSequence.toString(),
                    "bn",
                    thisFragment.sharedPref.getString("placeAutoCompleteApi")
                )
            ).observe(thisFragment, TripDetailsObserver(thisFragment, 1))
        }
    }
}
