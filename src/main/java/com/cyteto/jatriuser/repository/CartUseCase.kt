package com.cyteto.jatriuser.repository

import androidx.lifecycle.LiveData
import com.cyteto.jatriuser.model.BazarDeliveryInfoResponse
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.network.resource.resourceLiveData
import retrofit2.Retrofit
import retrofit2.http.GET
import javax.inject.Inject

interface BazarCartApi {
    @GET("v1/legacy/bazar/delivery-info")
    suspend fun deliveryInfo(): BazarDeliveryInfoResponse
}

/** The bazar carts' delivery charges, VAT and service charges, from the user API. */
class CartRepository @Inject constructor(retrofit: Retrofit) {
    private val api = retrofit.create(BazarCartApi::class.java)

    suspend fun deliveryInfo(): BazarDeliveryInfoResponse = api.deliveryInfo()
}

/** Loads a cart's delivery info: loading, then the info or why it failed. */
class CartUseCase(private val cartRepository: CartRepository) {
    fun execute(): LiveData<Resource<BazarDeliveryInfoResponse>> = resourceLiveData { cartRepository.deliveryInfo() }
}
