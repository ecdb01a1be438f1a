package rental.returnpicker

import app.params.Params

import com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel

fun FetchPlaceAutoCompleteLambda(viewModel: MisaLixPickDropLocationViewModel, params: Params) = suspend {
    viewModel.repository.autocomplete(params).collect { viewModel.onAutoComplete(it) }
}
