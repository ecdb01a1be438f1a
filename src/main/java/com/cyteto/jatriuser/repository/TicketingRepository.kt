package com.cyteto.jatriuser.repository

import androidx.lifecycle.LiveData
import com.cyteto.jatriuser.model.InstantBook
import com.cyteto.jatriuser.model.TicketFare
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

/** The older program's instant ticketing API: a bus's stoppages, a route's fare, the booking. */
interface TicketingApi {
    @GET("v1/legacy/ticketing/stoppages")
    suspend fun stoppages(@Query("bus_id") busId: String): VehicleStoppage

    @GET("v1/legacy/ticketing/fare")
    suspend fun fare(
        @Query("pick_stoppage_id") pickStoppageId: Int,
        @Query("drop_stoppage_id") dropStoppageId: Int,
        @Query("bus_id") busId: Int,
        @Query("quantity") quantity: Int
    ): TicketFare

    @FormUrlEncoded
    @POST("v1/legacy/ticketing/instant-book")
    suspend fun instantBook(
        @Field("ride_id") rideId: String,
        @Field("pick_stoppage_id") pickStoppageId: Int,
        @Field("drop_stoppage_id") dropStoppageId: Int,
        @Field("bus_id") busId: Int,
        @Field("quantity") quantity: Int,
        @Field("payment_method") paymentMethod: String
    ): InstantBook
}

class TicketingRepository @Inject constructor(retrofit: Retrofit) {
    private val api: TicketingApi = retrofit.create(TicketingApi::class.java)

    fun stoppages(busId: String): LiveData<Resource<VehicleStoppage>> = resourceLiveData { api.stoppages(busId) }

    fun fare(pick: Int, drop: Int, busId: Int, quantity: Int): LiveData<Resource<TicketFare>> =
        resourceLiveData { api.fare(pick, drop, busId, quantity) }

    fun instantBook(rideId: String, pick: Int, drop: Int, busId: Int, quantity: Int, paymentMethod: String): LiveData<Resource<InstantBook>> =
        resourceLiveData { api.instantBook(rideId, pick, drop, busId, quantity, paymentMethod) }
}
