package app.main.core.ui.buypass.home

import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.client.core.prefs.SharedPrefHelper
import app.main.core.listener.ListItemClickAdapter
import app.main.core.listener.ListItemClickListener
import app.main.core.ui.buyticket.passbuy.PassBuyInfo
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.BuyPassConfirmation
import com.cyteto.jatriuser.model.VehicleCompanyList
import com.cyteto.jatriuser.model.VehicleStoppage
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.BuyPassRepository
import com.cyteto.jatriuser.ui.buyticket.homescreen.BuyPassHomeFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject
import p.e.a.t.AbsentLiveData

class BuyPassHomeViewModel @Inject constructor(
    private val repository: BuyPassRepository,
    val sharedPrefHelper: SharedPrefHelper,
    val gson: Gson
) : ViewModel() {
    val messages = MutableLiveData<String>()
    val companyListType: Type = object : TypeToken<List<VehicleCompanyList>>() {}.type

    fun getStoppages(companyId: Int): LiveData<Resource<VehicleStoppage>> {
        if (companyId == -1) {
            messages.value = "Please select bus name"
            return AbsentLiveData.create()
        }
        return repository.stoppages(companyId)
    }

    /** A pass of ticketCount tickets between the stoppages; its price comes back for the payment. */
    fun purchasePass(pickStoppageId: Int, dropStoppageId: Int, companyId: Int, ticketCount: Int): LiveData<Resource<BuyPassConfirmation>> {
        val problem = when {
            companyId == -1 -> "Please select bus name"
            pickStoppageId == -1 -> "Please select pickup location."
            dropStoppageId == -1 -> "Please select drop location."
            pickStoppageId == dropStoppageId -> "Pick and Drop location can't be same."
            ticketCount < 1 -> "Please select the number of tickets."
            else -> null
        }
        if (problem != null) {
            messages.value = problem
            return AbsentLiveData.create()
        }
        return repository.purchase(pickStoppageId, dropStoppageId, companyId, ticketCount)
    }
}

/** The bus company chosen: its stoppages are to be chosen again. */
class CompanySelectListener(private val fragment: BuyPassHomeFragment) : ListItemClickListener {
    override fun onItemClick(position: Int) {
        val company = fragment.companies[position]
        fragment.selectedCompanyId = company.id
        fragment.pickupStoppageId = -1
        fragment.dropStoppageId = -1
        fragment.dataBinding.companyButton.text = company.name
    }
}

/** The company's stoppages: one is chosen from a dialog as the pick-up or the drop stoppage. */
class StoppagesObserver(private val fragment: BuyPassHomeFragment) : Observer<Resource<VehicleStoppage>?> {
    override fun onChanged(value: Resource<VehicleStoppage>?) {
        when (value) {
            is Resource.Success -> {
                val stoppages = value.data.stoppages ?: emptyList()
                fragment.stoppages = stoppages
                val context = fragment.context ?: return
                AlertDialog.Builder(context)
                    .setAdapter(ArrayAdapter(context, R.layout.dialog_item, stoppages), ListItemClickAdapter(object : ListItemClickListener {
                        override fun onItemClick(position: Int) {
                            val stoppage = stoppages[position]
                            if (fragment.stoppageTarget == BuyPassHomeFragment.StoppageTarget.PICK_STOPPAGE) {
                                fragment.pickupStoppageId = stoppage.id
                                fragment.dataBinding.pickupButton.text = stoppage.name
                            } else {
                                fragment.dropStoppageId = stoppage.id
                                fragment.dataBinding.dropButton.text = stoppage.name
                            }
                        }
                    }))
                    .show()
            }
            is Resource.Failure -> fragment.showMessage(value.throwable.message)
            else -> {}
        }
    }
}

/** The pass is priced: its payment screen opens. */
class PurchaseResultObserver(private val fragment: BuyPassHomeFragment) : Observer<Resource<BuyPassConfirmation>?> {
    override fun onChanged(value: Resource<BuyPassConfirmation>?) {
        when (value) {
            is Resource.Success -> {
                val pass = value.data.buy_pass ?: return fragment.showMessage(value.data.message)
                val info = PassBuyInfo(
                    passId = pass.id,
                    companyId = fragment.selectedCompanyId,
                    fromStoppage = fragment.stoppageName(fragment.pickupStoppageId),
                    toStoppage = fragment.stoppageName(fragment.dropStoppageId),
                    numberOfPass = pass.total_ticket?.toIntOrNull() ?: 0,
                    validity = pass.active_to_date,
                    baseFare = (pass.amount + pass.discount_amount).toDouble(),
                    totalFare = pass.amount.toDouble(),
                    origin = "BUYPASS"
                )
                fragment.findNavController().navigate(R.id.action_buyPassHomeFragment_to_passBuyFragment, info.toBundle())
            }
            is Resource.Failure -> fragment.showMessage(value.throwable.message)
            else -> {}
        }
    }
}

private fun BuyPassHomeFragment.stoppageName(id: Int): String = stoppages.firstOrNull { it.id == id }?.name ?: ""
