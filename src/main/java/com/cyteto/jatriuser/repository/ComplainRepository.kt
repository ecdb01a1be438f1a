package com.cyteto.jatriuser.repository

import android.app.Application
import android.net.Uri
import com.cyteto.jatriuser.model.BusInfoResponse
import com.cyteto.jatriuser.model.ComplainHistoryResponse
import com.cyteto.jatriuser.model.ComplainResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import javax.inject.Inject

interface ComplainApi {
    @GET("v1/legacy/complain/buses/{companyId}")
    suspend fun buses(@Path("companyId") companyId: Int): BusInfoResponse

    @Multipart
    @POST("v1/legacy/complain")
    suspend fun submit(
        @Part("message") message: okhttp3.RequestBody,
        @Part("vehicle_id") vehicleId: okhttp3.RequestBody,
        @Part attachment: MultipartBody.Part?
    ): ComplainResponse

    @GET("v1/legacy/complain/history")
    suspend fun history(): ComplainHistoryResponse
}

/** The user's complaints about a bus (with a photo), the buses to complain about, and the complaints filed. */
class ComplainRepository @Inject constructor(private val application: Application, retrofit: Retrofit) {
    private val api = retrofit.create(ComplainApi::class.java)

    suspend fun buses(companyId: Int): BusInfoResponse = api.buses(companyId)

    suspend fun submit(message: String, vehicleId: Int, image: Uri?): ComplainResponse {
        val text = "text/plain".toMediaType()
        val attachment = image?.let { uri ->
            val bytes = application.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            MultipartBody.Part.createFormData("attachment", "complain.jpg", bytes.toRequestBody("image/*".toMediaType()))
        }
        return api.submit(message.toRequestBody(text), vehicleId.toString().toRequestBody(text), attachment)
    }

    suspend fun history(): ComplainHistoryResponse = api.history()
}
