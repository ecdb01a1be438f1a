package rental.returnpicker

import app.factory.ActionLambda
import app.params.Params

import com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel

private inline fun FetchPlaceAutoCompleteLambda(viewModel: MisaLixPickDropLocationViewModel, params: Params) = suspend {
    viewModel.repository.api.autocomplete(params).collect(
        ActionLambda(
            viewModel
        )
    )
}
