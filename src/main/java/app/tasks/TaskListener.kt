// The Places task's listeners of the return-trip place picker (ActionDispatcher kind 26): kind 11 hands the fetched
// place to its result handler, kind 12 reports the failure to the view model.
package app.tasks

import app.bellaria.PlaceDetailsResultHandler
import com.cyteto.pick_drop_location.MisaLixPickDropLocationViewModel
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import rental.returnpicker.EmitPlaceErrorLambda

class TaskListener(private val target: Any, private val kind: Int) : OnSuccessListener<FetchPlaceResponse>, OnFailureListener {
    override fun onSuccess(result: FetchPlaceResponse) {
        (target as PlaceDetailsResultHandler)(result)
    }

    override fun onFailure(e: Exception) {
        val viewModel = target as MisaLixPickDropLocationViewModel
        viewModel.launchSafe(EmitPlaceErrorLambda(viewModel, e))
    }
}
