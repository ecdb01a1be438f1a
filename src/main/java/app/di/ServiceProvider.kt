/*
 * Builds, on demand, the object that an index stands for, and backs every memoized provider field
 * of AppComponent. Its branches call back into the component's other providers, so asking for one
 * service can first build the shared OkHttpClient, the logging interceptor and the refresh holder.
 * Branches 0, 5, 9 and 11 reuse AppComponent.retrofit. Branches 4 and 8 build their own Retrofit
 * with other default strings, and 10 builds one without touching the refresh holder. Callers
 * receive Any and cast it, so changing what an index returns breaks those casts at run time.
 */
package app.di


import android.content.pm.ApplicationInfo
import androidx.room.Room
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory


import com.cyteto.cache.AppDatabase
import com.cyteto.di.authrefresh.AuthRefreshApi
import com.cyteto.di.authrefresh.AuthRefreshServiceHolder
import com.cyteto.di.authrefresh.AuthenticationRefreshToken

import java.util.concurrent.TimeUnit

import maps.LocationApiService
import maps.MapsApiService
import app.json.GsonProvider
import network.NetworkConnectionInterceptor
import payment.QrPaymentApiService
import app.rental.api.RentalApiService as CommonApiService
import app.rental.api.RewardsApiService as RewardPointApiService
import api.PageApi as ThirdPartyApiService
import api.AuthService as UserApiService

/**
 * Nothing here caches, so calling get() directly, bypassing the DoubleCheck wrappers, creates a
 * new object each time.
 */
class ServiceProvider(@JvmField val component: AppComponent, @JvmField val index: Int) :
    Provider<Any> {
    override fun get(): Any {
        return when (index) {
            // Branches 0, 4, 5, 8, 9 and 11 each create an AuthRefreshApi from their own Retrofit
            // and store it in the one shared holder, replacing the previous value. The holder
            // therefore keeps the one from whichever of these branches ran last.
            0 -> {
                val retrofit = AppComponent.retrofit(component)
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.create(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.create(CommonApiService::class.java)
            }
            // Depends on indices 2 and 3. The holder reaches AuthenticationRefreshToken here
            // before any API branch has set its authRefreshApi, because those branches build this
            // client first.
            1 -> {
                val loggerInterceptor = component.loggerInterceptor.get() as HttpLoggingInterceptor
                // This store and the one given to AuthenticationRefreshToken are separate objects
                // over the same preferences file.
                val preference = component.providePreference()
                val refreshToken = AuthenticationRefreshToken(
                    component.providePreference(),
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                )
                // Each of the connect, read and write timeouts is 30 seconds.
                val builder = OkHttpClient.Builder()
                val timeout = 30L
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(timeout, unit)
                builder.readTimeout(timeout, unit)
                builder.writeTimeout(timeout, unit)
                // OkHttp consults the authenticator when a response demands authentication, such
                // as HTTP 401.
                builder.authenticator(refreshToken)
                // Application interceptors run in the order added, so the logger sees each request
                // before NetworkConnectionInterceptor and wraps whatever it does.
                builder.addInterceptor(loggerInterceptor)
                val connectionInterceptor = NetworkConnectionInterceptor(preference)
                builder.addInterceptor(connectionInterceptor)
                builder.build()
            }
            2 -> {
                val interceptor = HttpLoggingInterceptor()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                // Tests the FLAG_DEBUGGABLE bit: a debuggable build gets BODY, which logs headers
                // and bodies; otherwise NONE logs nothing.
                val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                interceptor.level =
                    if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                interceptor
            }
            // Created empty; the API branches fill in its authRefreshApi later.
            3 -> AuthRefreshServiceHolder()
            // Follows the same steps as AppComponent.retrofit with a different default string, so
            // it still uses the one shared client.
            4 -> {
                val networkConfig = component.networkConfig
                val client = component.okHttpClient.get() as OkHttpClient
                val gson = GsonProvider.create()
                val converterFactory = GsonConverterFactory.create(gson)
                val builder = Retrofit.Builder()
                builder.baseUrl(networkConfig.baseUrl("https://qrpayment.service.example/"))
                builder.client(client)
                builder.addConverterFactory(converterFactory)
                val retrofit = builder.build()
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.create(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.create(QrPaymentApiService::class.java)
            }
            5 -> {
                val retrofit = AppComponent.retrofit(component)
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.create(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.create(UserApiService::class.java)
            }
            // Reads the memoized database from index 7, so this dao belongs to the same database
            // that every other caller sees.
            6 -> {
                val database = component.appDatabase.get() as AppDatabase
                val dao = database.itemModel()
                dao
            }
            7 -> {
                val application = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                // Room's build() does not open the file; the database opens on first access.
                Room.databaseBuilder(application, AppDatabase::class.java, "cyteto_user.db").build()
            }
            8 -> {
                val networkConfig = component.networkConfig
                val client = component.okHttpClient.get() as OkHttpClient
                val gson = GsonProvider.create()
                val converterFactory = GsonConverterFactory.create(gson)
                val builder = Retrofit.Builder()
                builder.baseUrl(networkConfig.baseUrl("https://control.reward-point.service.example/api/"))
                builder.client(client)
                builder.addConverterFactory(converterFactory)
                val retrofit = builder.build()
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.create(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.create(RewardPointApiService::class.java)
            }
            9 -> {
                val retrofit = AppComponent.retrofit(component)
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.create(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.create(LocationApiService::class.java)
            }
            // Unlike the other API branches, it sets nothing on the refresh holder. The shared
            // client still applies the authenticator and both interceptors to its calls.
            10 -> {
                val client = component.okHttpClient.get() as OkHttpClient
                val gson = GsonProvider.create()
                val converterFactory = GsonConverterFactory.create(gson)
                val builder = Retrofit.Builder()
                builder.baseUrl(component.networkConfig.baseUrl("https://maps.googleapis.com/"))
                builder.client(client)
                builder.addConverterFactory(converterFactory)
                builder.build().create(MapsApiService::class.java)
            }
            11 -> {
                val retrofit = AppComponent.retrofit(component)
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.create(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.create(ThirdPartyApiService::class.java)
            }
            else -> throw AssertionError(index)
        }
    }
}
