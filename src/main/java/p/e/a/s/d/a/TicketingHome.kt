// The ticketing home's view model, requests and observers, in the package R8 gave them in the older program.
package p.e.a.s.d.a

import android.content.DialogInterface
import android.content.Intent
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.client.core.data.InstantBookingIntent
import app.client.core.prefs.SharedPrefHelper
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.TicketFare
import com.cyteto.jatriuser.model.VehicleCompanyList
import com.cyteto.jatriuser.model.VehicleStoppage
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.TicketingRepository
import com.cyteto.jatriuser.ui.ticketing.home.TicketingHomeActivity
import com.cyteto.jatriuser.ui.ticketing.instantbook.InstantBookActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject

class TicketingHomeViewModel @Inject constructor(
    val repository: TicketingRepository,
    val prefHelper: SharedPrefHelper,
    val gson: Gson
) : ViewModel() {
    val message = MutableLiveData<String>()
    val companyListType: Type = object : TypeToken<List<VehicleCompanyList>>() {}.type
    val minPassengers = 1
    val maxPassengers = 5

    /** The last bus's stoppages, asked for once per bus. */
    var cachedBusId = -1
    val cachedStoppages = MutableLiveData<Resource<VehicleStoppage>?>()
}

/** A bus's stoppages. */
class StoppageListFetch(private val repository: TicketingRepository, private val busId: String) {
    fun fetch(): LiveData<Resource<VehicleStoppage>> = repository.stoppages(busId)
}

/** The fare of the route for the passengers. */
class RouteFetch(
    private val repository: TicketingRepository,
    private val pickStoppageId: Int,
    private val dropStoppageId: Int,
    private val busId: Int,
    private val passengers: Int
) {
    fun fetch(): LiveData<Resource<TicketFare>> = repository.fare(pickStoppageId, dropStoppageId, busId, passengers)
}

/** Keeps a bus's stoppages once they came, so the next choice on the same bus asks no more. */
fun createStoppageMapper(viewModel: TicketingHomeViewModel, busId: Int) =
    Function<Resource<VehicleStoppage>, Resource<VehicleStoppage>?> { resource ->
        if (resource is Resource.Success) {
            viewModel.cachedBusId = busId
            viewModel.cachedStoppages.value = resource
        }
        resource
    }

/** The bus company chosen from the dialog: its stoppages are to be chosen again. */
class DialogItemClickListener(private val activity: TicketingHomeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val company = activity.companyList[which]
        activity.selectedBusId = company.id
        activity.binding.t.text = company.name
        activity.pickStoppageId = -1
        activity.dropStoppageId = -1
        activity.binding.w.text = ""
        activity.binding.E.text = ""
        dialog.dismiss()
    }
}

/** The bus's stoppages: one is chosen from a dialog as the pick-up or the drop stoppage. */
class StoppageObserver(private val activity: TicketingHomeActivity) : Observer<Resource<VehicleStoppage>?> {
    override fun onChanged(value: Resource<VehicleStoppage>?) {
        when (value) {
            is Resource.Success -> {
                val stoppages = value.data.stoppages ?: emptyList()
                activity.stoppages = stoppages
                AlertDialog.Builder(activity)
                    .setAdapter(ArrayAdapter(activity, R.layout.dialog_item, stoppages)) { dialog, which ->
                        val stoppage = stoppages[which]
                        if (activity.selectionMode == TicketingHomeActivity.StoppageType.PICK_STOPPAGE) {
                            activity.pickStoppageId = stoppage.id
                            activity.binding.w.text = stoppage.name
                        } else {
                            activity.dropStoppageId = stoppage.id
                            activity.binding.E.text = stoppage.name
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
            is Resource.Failure -> activity.showMessage(value.throwable.message)
            else -> {}
        }
    }
}

/** The route's fare came: the booking is confirmed on the instant booking screen. */
class RouteObserver(private val activity: TicketingHomeActivity) : Observer<Resource<TicketFare>?> {
    override fun onChanged(value: Resource<TicketFare>?) {
        when (value) {
            is Resource.Success -> {
                val pick = activity.stoppages.firstOrNull { it.id == activity.pickStoppageId }
                val drop = activity.stoppages.firstOrNull { it.id == activity.dropStoppageId }
                val intent = InstantBookingIntent(
                    fare = value.data.ticket_fare?.toString() ?: "",
                    pickLocation = pick?.name ?: "",
                    dropLocation = drop?.name ?: "",
                    passengerQuantity = activity.passengerCount,
                    availableTotalPass = value.data.buspass_ticket_count,
                    pickStoppageId = activity.pickStoppageId,
                    dropStoppageId = activity.dropStoppageId,
                    busId = activity.selectedBusId
                )
                activity.startActivity(
                    Intent(activity, InstantBookActivity::class.java).putExtra("INSTANT_BOOKING_INTENT", intent)
                )
            }
            is Resource.Failure -> activity.showMessage(value.throwable.message)
            else -> {}
        }
    }
}
