package com.cyteto.jatriuser.repository

import androidx.lifecycle.LiveData
import com.cyteto.jatriuser.model.BuyPassConfirmation
import com.cyteto.jatriuser.model.BuyPassList
import com.cyteto.jatriuser.model.VehicleStoppage
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.network.resource.resourceLiveData
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The older program's bus pass API: a company's stoppages, a pass to buy, the passes bought. */
interface BuyPassApi {
    @GET("v1/legacy/buypass/stoppages")
    suspend fun stoppages(@Query("company_id") companyId: Int): VehicleStoppage

    @FormUrlEncoded
    @POST("v1/legacy/buypass/purchase")
    suspend fun purchase(
        @Field("stoppage_id_one") pickStoppageId: Int,
        @Field("stoppage_id_two") dropStoppageId: Int,
        @Field("company_id") companyId: Int,
        @Field("total_ticket") ticketCount: Int
    ): BuyPassConfirmation

    @GET("v1/legacy/buypass/list")
    suspend fun passes(): BuyPassList
}

class BuyPassRepository @Inject constructor(retrofit: Retrofit) {
    private val api: BuyPassApi = retrofit.create(BuyPassApi::class.java)

    fun stoppages(companyId: Int): LiveData<Resource<VehicleStoppage>> = resourceLiveData { api.stoppages(companyId) }

    fun purchase(pick: Int, drop: Int, companyId: Int, ticketCount: Int): LiveData<Resource<BuyPassConfirmation>> =
        resourceLiveData { api.purchase(pick, drop, companyId, ticketCount) }

    fun passes(): LiveData<Resource<BuyPassList>> = resourceLiveData { api.passes() }
}
