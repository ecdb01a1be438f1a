/*
 * Returns a suspend block that sends the exception message, or an empty string when it is null, as
 * a PlaceInfoApiError on the view model's events.
 */
package rental.returnpicker

import com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel

fun EmitPlaceErrorLambda(viewModel: MisaLixPickDropLocationViewModel, e: Exception) = suspend {
    viewModel.events.send(
        PlaceInfoApiError(
            e.message.orEmpty()
        )
    )
}
