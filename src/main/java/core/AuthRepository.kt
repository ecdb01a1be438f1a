package core

import api.AuthService
import app.auth.input.OtpParams
import app.auth.input.PhoneParams
import app.auth.input.RegistrationParams
import app.base.SuccessResult
import app.coroutine.SendRequestLambda
import app.coroutine.VerifyCodeLambda
import app.flow.FlowMapping
import app.prefs.PreferenceStore
import app.runner.CoroutineRunner
import com.cyteto.entity.credential.RegisterApiEntity
import com.cyteto.entity.credential.UserProfileApiEntity
import com.cyteto.entity.credential.VerifyOtpApiEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import mapper.PreferenceMapper
import mapper.ResultMapper
import retrofit2.Response

/**
 * The account calls of the user API: OTP, registration and the profile. A verified OTP or a registration keeps the
 * session token; a loaded profile is kept in the preferences.
 */
class AuthRepository(
    private val runner: CoroutineRunner,
    @JvmField val api: AuthService,
    private val preferences: PreferenceStore,
    private val profileMapper: ResultMapper<Any?, Any?>,
    private val profileStore: PreferenceMapper,
    private val sendOtpMapper: ResultMapper<Any?, Any?>,
    private val verifyOtpMapper: ResultMapper<Any?, Any?>,
    private val registerMapper: ResultMapper<Any?, Any?>
) {

    fun sendOtp(params: PhoneParams): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { api.sendOtp(params.phoneNumber, "YOUR_API_KEY", "+880") }, sendOtpMapper)

    @Suppress("UNCHECKED_CAST")
    fun verifyOtp(params: OtpParams): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { VerifyCodeLambda(this, params)() as Response<Any?> }, verifyOtpMapper)
            .onEach { if (it is SuccessResult<*>) preferences.saveString("token", (it.data as VerifyOtpApiEntity).token) }

    @Suppress("UNCHECKED_CAST")
    fun register(params: RegistrationParams): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { SendRequestLambda(this, params)() as Response<Any?> }, registerMapper)
            .onEach { if (it is SuccessResult<*>) preferences.saveString("token", (it.data as RegisterApiEntity).token) }

    fun getProfile(): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { api.getProfile() }, profileMapper)
            .onEach { if (it is SuccessResult<*>) profileStore.saveProfile(it.data as UserProfileApiEntity) }
}
