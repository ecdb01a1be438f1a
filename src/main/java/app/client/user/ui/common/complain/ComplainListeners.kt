package app.client.user.ui.common.complain

import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.cyteto.jatriuser.model.BusInfoResponse
import com.cyteto.jatriuser.model.ComplainResponse
import com.cyteto.jatriuser.model.VehicleCompanyList
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.ui.common.complain.ComplainActivity

/** The company picked from the list: its buses are asked for anew. */
class CompanyClickListener(private val activity: ComplainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val company = activity.companyList?.getOrNull(which) ?: return
        activity.selectedCompanyIndex = company.id
        activity.selectedBusIndex = -1
        activity.dataBinding.tvCompanySelect.text = company.name
        activity.dataBinding.tvBusSelect.text = ""
    }
}

/** The bus picked from the company's buses. */
class CompanyDialogClickListener(
    private val activity: ComplainActivity,
    private val buses: List<VehicleCompanyList>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val bus = buses.getOrNull(which) ?: return
        activity.selectedBusIndex = bus.id
        activity.dataBinding.tvBusSelect.text = bus.name
    }
}

/** The company's buses, offered by registration number. */
class ComplainResultObserver(private val activity: ComplainActivity) : Observer<Resource<BusInfoResponse>?> {
    override fun onChanged(value: Resource<BusInfoResponse>?) {
        when (value) {
            is Resource.Loading -> activity.dataBinding.progressBar.visibility = if (value.isLoading) View.VISIBLE else View.GONE
            is Resource.Success -> {
                val buses = value.data.vehicles.orEmpty().filterNotNull()
                    .map { VehicleCompanyList(it.id, it.registration_number.orEmpty()) }
                if (buses.isEmpty()) activity.showMessage("No bus found") else ComplainActivity.showCompanyDialog(activity, buses)
            }
            is Resource.Failure -> activity.showMessage(value.error.message)
            null -> {}
        }
    }
}

/** The complaint filed: its message is shown and the screen closes. */
class ComplainSubmitObserver(private val activity: ComplainActivity) : Observer<Resource<ComplainResponse>?> {
    override fun onChanged(value: Resource<ComplainResponse>?) {
        when (value) {
            is Resource.Loading -> activity.setLoadingVisible(value.isLoading, activity.dataBinding.progressBar)
            is Resource.Success -> {
                Toast.makeText(activity, value.data.message ?: "Complaint submitted", Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            is Resource.Failure -> activity.showMessage(value.error.message)
            null -> {}
        }
    }
}
