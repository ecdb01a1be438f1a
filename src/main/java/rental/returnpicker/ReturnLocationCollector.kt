/*
 * Builds a collector that routes each error result to the matching fragment method: autocomplete
 * errors to one, place info errors to the other. Any other PlaceApiResult is ignored.
 */
package rental.returnpicker

import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment

import kotlinx.coroutines.flow.FlowCollector

internal fun ReturnLocationCollector(fragment: MisaLixLocationPickerFragment) = FlowCollector<PlaceApiResult> { value ->
    when (value) {
        is PlaceAutoCompleteApiError -> fragment.showAutoCompleteError(value.message)
        is PlaceInfoApiError -> fragment.showPlaceInfoError(value.message)
    }
}
