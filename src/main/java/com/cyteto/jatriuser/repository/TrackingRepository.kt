package com.cyteto.jatriuser.repository

import androidx.lifecycle.LiveData
import com.cyteto.jatriuser.api.model.DirectionApiResponse
import com.cyteto.jatriuser.model.ActiveAlert
import com.cyteto.jatriuser.model.Subscribe
import com.cyteto.jatriuser.model.SubscriptionPackModel
import com.cyteto.jatriuser.model.TrackingAvailableVehicle
import com.cyteto.jatriuser.model.TrackingNotificationAlert
import com.cyteto.jatriuser.model.TrackingVehicleStoppage
import com.cyteto.jatriuser.model.VehicleLiveTracking
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.network.resource.resourceLiveData
import io.reactivex.Observable
import config.NetworkConfig
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The older program's bus tracking API (stoppages, vehicles on a route, live position, alerts, subscriptions). */
interface TrackingApi {
    @GET("v1/legacy/tracking/stoppages")
    suspend fun stoppages(): TrackingVehicleStoppage

    @GET("v1/legacy/tracking/stoppages/nearby")
    suspend fun nearbyStoppages(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): TrackingVehicleStoppage

    @GET("v1/legacy/tracking/vehicles")
    suspend fun vehicles(
        @Query("pick_stoppage_id") pickStoppageId: String,
        @Query("drop_stoppage_id") dropStoppageId: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("tracking_id") trackingId: String
    ): TrackingAvailableVehicle

    @GET("v1/legacy/tracking/vehicle")
    suspend fun vehicle(@Query("bus_id") busId: String, @Query("tracking_id") trackingId: String): VehicleLiveTracking

    @GET("v1/legacy/tracking/vehicle")
    fun vehicleUpdates(@Query("bus_id") busId: String, @Query("tracking_id") trackingId: String): retrofit2.Call<VehicleLiveTracking>

    @FormUrlEncoded
    @POST("v1/legacy/tracking/notification")
    suspend fun notification(
        @Field("bus_id") busId: String,
        @Field("tracking_id") trackingId: String,
        @Field("notification") muteSwitch: String
    ): TrackingNotificationAlert

    @GET("v1/legacy/tracking/alerts")
    suspend fun activeAlerts(): ActiveAlert

    @GET("v1/legacy/tracking/packages")
    suspend fun packages(): SubscriptionPackModel

    @FormUrlEncoded
    @POST("v1/legacy/tracking/subscribe")
    suspend fun subscribe(@Field("package_id") packageId: Int, @Field("reference") reference: String): Subscribe
}

/** Google's Directions web API. */
interface DirectionsApi {
    @GET("maps/api/directions/json")
    suspend fun directions(@Query("origin") origin: String, @Query("destination") destination: String): DirectionApiResponse
}

/** The tracking calls on the user API; the routes from Google's Directions API (same client, Google's host). */
class TrackingRepository @Inject constructor(retrofit: Retrofit) {
    val api: TrackingApi = retrofit.create(TrackingApi::class.java)
    private val directionsApi: DirectionsApi =
        retrofit.newBuilder().baseUrl(NetworkConfig().baseUrl("https://maps.googleapis.com/")).build().create(DirectionsApi::class.java)

    fun stoppages(): LiveData<Resource<TrackingVehicleStoppage>> = resourceLiveData { api.stoppages() }

    suspend fun nearbyStoppages(latitude: Double, longitude: Double) = api.nearbyStoppages(latitude, longitude)

    fun vehicles(pick: String, drop: String, lat: String, lng: String, trackingId: String): LiveData<Resource<TrackingAvailableVehicle>> =
        resourceLiveData { api.vehicles(pick, drop, lat, lng, trackingId) }

    suspend fun vehicle(busId: String, trackingId: String) = api.vehicle(busId, trackingId)

    /** The bus's position, once, as an Rx stream (for the bubble service's ticks). */
    fun vehicleUpdates(busId: String, trackingId: String): Observable<VehicleLiveTracking> =
        Observable.fromCallable { api.vehicleUpdates(busId, trackingId).execute().body() ?: throw IllegalStateException("no vehicle") }

    fun mute(busId: String, trackingId: String, muteSwitch: String): LiveData<Resource<TrackingNotificationAlert>> =
        resourceLiveData { api.notification(busId, trackingId, muteSwitch) }

    fun directions(origin: String, destination: String): LiveData<Resource<DirectionApiResponse>> =
        resourceLiveData { directionsApi.directions(origin, destination) }

    fun activeAlerts(): LiveData<Resource<ActiveAlert>> = resourceLiveData { api.activeAlerts() }

    fun packages(): LiveData<Resource<SubscriptionPackModel>> = resourceLiveData { api.packages() }

    fun subscribe(packageId: Int, reference: String): LiveData<Resource<Subscribe>> =
        resourceLiveData { api.subscribe(packageId, reference) }
}
