package api

import com.cyteto.apiresponse.credential.RegisterApiResponse
import com.cyteto.apiresponse.credential.SendOtpApiResponse
import com.cyteto.apiresponse.credential.UserProfileApiResponse
import com.cyteto.apiresponse.credential.VerifyOtpApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The user API's account calls: OTP, registration and the signed-in user's profile. */
interface AuthService {

    @FormUrlEncoded
    @POST("v2/send-otp")
    suspend fun sendOtp(
        @Field("phone") phone: String,
        @Field("api_key") apiKey: String,
        @Field("country_code") countryCode: String
    ): Response<SendOtpApiResponse>

    @FormUrlEncoded
    @POST("v2/verify-otp")
    suspend fun verifyOtp(
        @Field("phone") phone: String,
        @Field("otp") otp: String,
        @Field("api_key") apiKey: String,
        @Field("country_code") countryCode: String
    ): Response<VerifyOtpApiResponse>

    @Multipart
    @POST("v2/register")
    suspend fun register(
        @Part image: MultipartBody.Part?,
        @Part("phone") phone: RequestBody,
        @Part("api_key") apiKey: RequestBody,
        @Part("name") name: RequestBody,
        @Part("email") email: RequestBody?,
        @Part("date_of_birth") dateOfBirth: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("country_code") countryCode: RequestBody,
        @Part("reference") reference: RequestBody,
        @Part("otp") otp: RequestBody
    ): Response<RegisterApiResponse>

    @GET("v2/profile")
    suspend fun getProfile(): Response<UserProfileApiResponse>
}
