package app.client.user.ui.common.complain

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.core.prefs.SharedPrefHelper
import com.cyteto.jatriuser.model.BusInfoResponse
import com.cyteto.jatriuser.model.ComplainResponse
import com.cyteto.jatriuser.model.VehicleCompanyList
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.network.resource.resourceLiveData
import com.cyteto.jatriuser.repository.ComplainRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import p.e.a.t.AbsentLiveData
import java.lang.reflect.Type
import javax.inject.Inject

/** A complaint: the chosen company's buses, then the complaint about one of them (a photo may go with it). */
class ComplainViewModel @Inject constructor(
    val helper: SharedPrefHelper,
    val gson: Gson,
    private val repository: ComplainRepository
) : ViewModel() {
    val message = MutableLiveData<String>()
    val type: Type = object : TypeToken<List<VehicleCompanyList>>() {}.type

    fun makeComplainResultRequest(companyId: Int): LiveData<Resource<BusInfoResponse>> {
        if (companyId == -1) {
            message.value = "Please select a company"
            return AbsentLiveData.create()
        }
        return resourceLiveData { repository.buses(companyId) }
    }

    fun makeComplainSubmitRequest(text: String, busId: Int, imageUri: Uri?): LiveData<Resource<ComplainResponse>> {
        if (busId == -1) {
            message.value = "Please select a bus"
            return AbsentLiveData.create()
        }
        if (text.isBlank()) {
            message.value = "Please write your complaint"
            return AbsentLiveData.create()
        }
        return resourceLiveData { repository.submit(text, busId, imageUri) }
    }
}
