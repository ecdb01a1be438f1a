package com.cyteto.jatriuser.repository

import androidx.lifecycle.LiveData
import com.cyteto.jatriuser.model.BazarProductDetailsResponse
import com.cyteto.jatriuser.model.BazarProductListResponse
import com.cyteto.jatriuser.model.CheckOutProductResponse
import com.cyteto.jatriuser.model.CheckOutProducts
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.network.resource.resourceLiveData
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import javax.inject.Inject

interface BazarApi {
    @GET("v1/legacy/bazar/products/{id}")
    suspend fun productDetails(@Path("id") id: Int): BazarProductDetailsResponse

    @GET("v1/legacy/bazar/products")
    suspend fun searchProducts(@Query("query") query: String, @Query("page") page: Int): BazarProductListResponse

    @POST("v1/legacy/bazar/checkout")
    suspend fun checkout(@Body order: CheckOutProducts): CheckOutProductResponse

    @POST("v1/legacy/bazar/super-shop/order")
    suspend fun superShopOrder(@Body order: CheckOutProducts): CheckOutProductResponse
}

/** The bazar's server calls (products, search, orders) on the user API. */
class BazarParams @Inject constructor(retrofit: Retrofit) {
    val api: BazarApi = retrofit.create(BazarApi::class.java)
}

/** Loads one product's details. */
class ProductDetailsUseCase(private val bazarParams: BazarParams, private val productId: Int) {
    fun execute(): LiveData<Resource<BazarProductDetailsResponse>> = resourceLiveData { bazarParams.api.productDetails(productId) }
}
