package app.di

import b9.I_2

import com.cyteto.cache.AppDatabase

import config.NetworkConfig
import dao.ItemDao
import location.LocationRepository
import maps.LocationApiService
import mapper.DataMapper
import mapper.PreferenceMapper
import app.json.GsonProvider
import app.mapping.k_2
import payment.QrPaymentApiService
import prefs.PreferenceHelper
import q1.m_2
import remote.CommonApiService
import remote.RewardPointApiService
import repository.NotificationRepository
import repository.ServiceRepository
import thirdparty.ThirdPartyApiService
import transaction.TransactionRepository
import userapi.UserApiService
import util.ResourceHelper

class AppComponent(@JvmField val module: b8.a, @JvmField val networkConfig: NetworkConfig) :
    ApplicationInjector, X7.a, a8.c_2, a8.h_2, c8.a {
    @JvmField
    val self: AppComponent = this

    @JvmField
    val loggerInterceptor: w8.a<Any> = d8.a.a(ServiceProvider(this, 2))
    @JvmField
    val authRefreshServiceHolder: w8.a<Any> = d8.a.a(ServiceProvider(this, 3))
    @JvmField
    val okHttpClient: w8.a<Any> = d8.a.a(ServiceProvider(this, 1))
    @JvmField
    val authApi: w8.a<Any> = d8.a.a(ServiceProvider(this, 0))
    @JvmField
    val appApi: w8.a<Any> = d8.a.a(ServiceProvider(this, 4))
    @JvmField
    val userApi: w8.a<Any> = d8.a.a(ServiceProvider(this, 5))
    @JvmField
    val appDatabase: w8.a<Any> = d8.a.a(ServiceProvider(this, 7))
    @JvmField
    val userDao: w8.a<Any> = d8.a.a(ServiceProvider(this, 6))
    @JvmField
    val rewardApi: w8.a<Any> = d8.a.a(ServiceProvider(this, 8))
    @JvmField
    val serviceApi: w8.a<Any> = d8.a.a(ServiceProvider(this, 9))
    @JvmField
    val mapsApi: w8.a<Any> = d8.a.a(ServiceProvider(this, 10))
    @JvmField
    val thirdPartyApi: w8.a<Any> = d8.a.a(ServiceProvider(this, 11))

    fun provideResourceHelper(): ResourceHelper {
        val application = m_2.u(module.a)
        o3.a.a(application)
        return ResourceHelper(application)
    }

    fun providePreference(): PreferenceHelper {
        val context = module.a
        o3.a.a(context)
        val preference = PreferenceHelper()
        preference.sharedPreferences = context.getSharedPreferences("com.cyteto.cyteto.user.v.0", 0)
        return preference
    }

    companion object {
        @JvmStatic
        fun retrofit(component: AppComponent): A5.b_2 {
            val networkConfig = component.networkConfig
            val client = component.okHttpClient.get() as I_2
            val gson = GsonProvider.create()
            val factory = u9.a(gson)
            val builder = A7.f_2(9)
            builder.k("https://user-api.service.example:444/")
            builder.s = client
            builder.j(factory)
            builder.i(t9.f_2())
            return builder.m()
        }

        @JvmStatic
        fun provideCommonRepository(c: AppComponent): N5.d_2 {
            val commonApiService = c.authApi.get() as CommonApiService
            val preferenceMapper = PreferenceMapper()
            preferenceMapper.preferenceHelper = c.providePreference()
            val repository = N5.d_2(0)
            repository.p = commonApiService
            repository.q = o8.j(20)
            repository.r = k_2(20)
            repository.s = t9.d_2(21)
            repository.t = preferenceMapper
            repository.u = Q3.c_2(21)
            repository.v = t9.d_2(20)
            repository.w = n3.e_2(21)
            repository.x = t9.d_2(24)
            repository.y = G5.g_2(21)
            repository.z = o8.e_2(21)
            repository.A = c.provideResourceHelper()
            return repository
        }

        @JvmStatic
        fun provideAuthRepository(c: AppComponent): ServiceRepository {
            val resourceHelper = c.provideResourceHelper()
            val userApiService = c.userApi.get() as UserApiService
            val preference = c.providePreference()
            val preferenceMapper = PreferenceMapper()
            preferenceMapper.preferenceHelper = c.providePreference()
            return ServiceRepository(
                resourceHelper,
                userApiService,
                preference,
                m4.e_2(22),
                preferenceMapper,
                Q3.c_2(22),
                n3.e_2(22),
                G5.g_2(22)
            )
        }

        @JvmStatic
        fun provideServiceRepository(c: AppComponent): ServiceRepository {
            return ServiceRepository(
                t9.d_2(22),
                c.appApi.get() as QrPaymentApiService,
                o8.j(22),
                k_2(22),
                Q3.c_2(23),
                G5.g_2(23),
                o8.e_2(22),
                c.provideResourceHelper()
            )
        }

        @JvmStatic
        fun provideUserRepository(c: AppComponent): A5.b_2 {
            return A5.b_2(
                c.rewardApi.get() as RewardPointApiService,
                DataMapper(),
                o8.j(21),
                k_2(21),
                m4.e_2(21),
                c.provideResourceHelper()
            )
        }

        @JvmStatic
        fun provideTransactionRepository(c: AppComponent): TransactionRepository {
            return TransactionRepository(c.userDao.get() as ItemDao)
        }

        @JvmStatic
        fun provideLocationRepository(c: AppComponent): LocationRepository {
            val locationApiService = c.serviceApi.get() as LocationApiService
            val database = c.appDatabase.get() as AppDatabase
            val productDao = database.productModel()
            o3.a.a(productDao)
            val locationDatabase = c.appDatabase.get() as AppDatabase
            val locationDao = locationDatabase.locationModel()
            o3.a.a(locationDao)
            return LocationRepository(
                locationApiService,
                productDao,
                locationDao,
                k_2(23),
                n3.e_2(24),
                m4.e_2(25),
                Q3.c_2(25),
                m4.e_2(24),
                G5.g_2(25),
                k_2(24),
                Q3.c_2(24),
                t9.d_2(23),
                n3.e_2(25),
                G5.g_2(24),
                n3.e_2(23),
                o8.j(24),
                o8.e_2(23),
                o8.j(23),
                c.provideResourceHelper()
            )
        }

        @JvmStatic
        fun provideNotificationRepository(c: AppComponent): NotificationRepository {
            return NotificationRepository(
                c.provideResourceHelper(),
                c.thirdPartyApi.get() as ThirdPartyApiService,
                Q3.c_2(26),
                t9.d_2(25),
                o8.e_2(26),
                n3.e_2(26),
                m4.e_2(26),
                k_2(26),
                G5.g_2(26),
                o8.j(26)
            )
        }
    }
}
