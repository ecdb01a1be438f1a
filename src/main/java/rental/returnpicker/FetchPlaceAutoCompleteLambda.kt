package rental.returnpicker

import app.params.Params

import com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel

/**
 * Suspends until the autocomplete flow completes, passing each emission to onAutoComplete in
 * order.
 */
fun FetchPlaceAutoCompleteLambda(viewModel: MisaLixPickDropLocationViewModel, params: Params) = suspend {
    viewModel.repository.autocomplete(params).collect { viewModel.onAutoComplete(it) }
}

// ActionDispatcher kind 26's form (the continuation argument R8 left is unused)
fun FetchPlaceAutoCompleteLambda(viewModel: MisaLixPickDropLocationViewModel, params: Params, continuation: Any?) =
    FetchPlaceAutoCompleteLambda(viewModel, params)
