/*
 * Builds the app's object graph by hand: AppComponent holds twelve memoized providers, each a
 * ServiceProvider chosen by an integer index, and companion functions that build repositories from
 * them. Network objects flow from one shared OkHttpClient through Retrofit instances into API
 * service interfaces. The companion functions cast these to concrete types and pass them, with
 * freshly made mappers, into repository constructors. Preference stores and coroutine runners are
 * not cached and are created anew on each call. Each field's index must match the ServiceProvider
 * branch that builds the type its readers cast to.
 */
package app.di

import app.coroutine.RentalRepository
import app.mapper.DispatchingMapper
import app.mapper2.ResponseMapper as ResponseMapperT9
import app.mapping.MultiModeMapper
import app.network.HurlStack
import app.runner.CoroutineRunner
import app.shape.ShapeStateHolder
import core.AuthRepository
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import leaderboard.RewardsLeaderboardMapper
import mapping.BidListChanged
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rewardsdata.RewardsRepository
import app.cyteto.mapper.ApiResponseMapper as ApiResponseMapperQ3
import app.apimapping.ResponseMapper as ResponseMapperG5
import app.ui.binding.RentalDetailsBinding
import repository.ApiRepository
import user.UserRepository
import dao.RentalSearchLocationDao
import dao.ReturnTripSearchLocationDao
import api.AuthService
import api.PageApi
import app.prefs.PreferenceStore
import app.rental.api.RentalApiService
import app.rental.api.RewardsApiService

import com.cyteto.cache.AppDatabase

import config.NetworkConfig
import dao.ItemDao
import maps.LocationApiService
import mapper.PreferenceMapper
import app.json.GsonProvider
import app.mapping.ApiResponseMapper as k_2
import payment.QrPaymentApiService

/**
 * The constructor takes the module that supplies the application context and networkConfig, which
 * turns default base strings into Retrofit base URLs. The implemented interfaces let Hilt's
 * runtime ask this object for builders and flags.
 */
class AppComponent(@JvmField val module: ApplicationContextModule, @JvmField val networkConfig: NetworkConfig) :
    ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    @JvmField
    val self: AppComponent = this

    /**
     * DoubleCheck memoizes the wrapped ServiceProvider, so each index's branch runs at most once
     * and every later get() returns that same instance. No get() may run before all fields are
     * assigned, and nothing in the constructor calls one.
     */
    @JvmField
    val loggerInterceptor: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 2))
    @JvmField
    val authRefreshServiceHolder: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 3))
    /**
     * Index 1 reads loggerInterceptor and authRefreshServiceHolder, so its first get() builds
     * those two as well.
     */
    @JvmField
    val okHttpClient: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 1))
    /**
     * Index 0 yields a RentalApiService, which is the type provideCommonRepository casts this to.
     */
    @JvmField
    val authApi: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 0))
    /**
     * Index 4 yields a QrPaymentApiService, and index 5 (userApi) yields an AuthService.
     */
    @JvmField
    val appApi: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 4))
    @JvmField
    val userApi: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 5))
    /**
     * Index 6 (userDao) reads this provider, so the dao and every other caller share one Room
     * database.
     */
    @JvmField
    val appDatabase: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 7))
    @JvmField
    val userDao: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 6))
    @JvmField
    val rewardApi: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 8))
    /**
     * Index 9 yields a LocationApiService, 10 a MapsApiService and 11 a PageApi.
     */
    @JvmField
    val serviceApi: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 9))
    @JvmField
    val mapsApi: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 10))
    @JvmField
    val thirdPartyApi: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 11))

    // what the Hilt bases and the view model factory read of the component
    @JvmField
    val serviceLocator: NetworkConfig = networkConfig
    /**
     * This is the same Provider object as mapsApi, so both hand out the single memoized
     * MapsApiService.
     */
    @JvmField
    val placesApiProvider: Provider<Any> = mapsApi

    /**
     * All three preference accessors delegate to providePreference, so each call returns a new
     * PreferenceStore.
     */
    override fun sharedPrefHelper(): PreferenceStore = providePreference()

    fun provideSharedPref(): PreferenceStore = providePreference()

    fun providePreferences(): PreferenceStore = providePreference()

    /**
     * Not memoized: every call, including those from the companion functions, makes a separate
     * CoroutineRunner.
     */
    fun provideCoroutineRunner(): CoroutineRunner = provideResourceHelper()

    /**
     * The empty set supplies no value for the flag, so Hilt's default behaviour applies.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Each call makes a fresh builder holding this component.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentBuilder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilderImpl(this)

    fun provideResourceHelper(): CoroutineRunner {
        val application = ApplicationContextModule_ProvideContextFactory.provideContext(module)
        return CoroutineRunner(application)
    }

    /**
     * Every call makes a new PreferenceStore, but all of them open the same named file with mode 0
     * (MODE_PRIVATE). Android returns one SharedPreferences object per name within a process, so
     * writes through one store are seen by the others.
     */
    fun providePreference(): PreferenceStore {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(module)
        val preference = PreferenceStore()
        preference.prefs = context.getSharedPreferences("com.cyteto.cyteto.user.v.0", 0)
        return preference
    }

    companion object {
        /**
         * Builds a new Retrofit on every call, but all of them use the memoized OkHttpClient, so
         * timeouts, the authenticator and the interceptors are shared. The result of
         * networkConfig.baseUrl must end in '/', or Retrofit's baseUrl throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun retrofit(component: AppComponent): Retrofit {
            val networkConfig = component.networkConfig
            val client = component.okHttpClient.get() as OkHttpClient
            val gson = GsonProvider.create()
            val factory = GsonConverterFactory.create(gson)
            val builder = Retrofit.Builder()
            builder.baseUrl(networkConfig.baseUrl("https://user-api.service.example:444/"))
            builder.client(client)
            builder.addConverterFactory(factory)
            return builder.build()
        }

        /**
         * Fills the ShapeStateHolder field by field after construction. The cast throws
         * ClassCastException if index 0 ever builds another type. The PreferenceMapper gets its
         * own PreferenceStore.
         */
        @JvmStatic
        fun provideCommonRepository(c: AppComponent): ShapeStateHolder {
            val commonApiService = c.authApi.get() as RentalApiService
            val preferenceMapper = PreferenceMapper()
            preferenceMapper.preferenceHelper = c.providePreference()
            val repository = ShapeStateHolder(0)
            repository.layout = commonApiService
            repository.topLeftState = BidListChanged(20)
            repository.topRightState = k_2<Any?, Any?>(20)
            repository.bottomRightState = ResponseMapperT9(21)
            repository.topLeftCorner = preferenceMapper
            repository.topRightCorner = ApiResponseMapperQ3(21)
            repository.bottomRightCorner = ResponseMapperT9(20)
            repository.bottomLeftCorner = DispatchingMapper(21)
            repository.topEdge = ResponseMapperT9(24)
            repository.rightEdge = ResponseMapperG5(21)
            repository.bottomEdge = MultiModeMapper(21)
            repository.leftEdge = c.provideResourceHelper()
            return repository
        }

        /**
         * Passes two separate PreferenceStore instances, one directly and one inside a
         * PreferenceMapper; both read the same preferences file. The arguments are positional, so
         * their order must follow AuthRepository's constructor.
         */
        @JvmStatic
        fun provideAuthRepository(c: AppComponent): AuthRepository {
            val resourceHelper = c.provideResourceHelper()
            val userApiService = c.userApi.get() as AuthService
            val preference = c.providePreference()
            val preferenceMapper = PreferenceMapper()
            preferenceMapper.preferenceHelper = c.providePreference()
            return AuthRepository(
                resourceHelper,
                userApiService,
                preference,
                HurlStack(22),
                preferenceMapper,
                ApiResponseMapperQ3(22),
                DispatchingMapper(22),
                ResponseMapperG5(22)
            )
        }

        /**
         * The first appApi.get() also builds the shared client and refresh holder through index 4.
         */
        @JvmStatic
        fun provideServiceRepository(c: AppComponent): ApiRepository {
            return ApiRepository(
                ResponseMapperT9(22),
                c.appApi.get() as QrPaymentApiService,
                BidListChanged(22),
                k_2<Any?, Any?>(22),
                ApiResponseMapperQ3(23),
                ResponseMapperG5(23),
                MultiModeMapper(22),
                c.provideResourceHelper()
            )
        }

        /**
         * Builds a RewardsRepository around the RewardsApiService from rewardApi; the first call
         * builds that service's own Retrofit through index 8.
         */
        @JvmStatic
        fun provideUserRetrofit(c: AppComponent): RewardsRepository {
            return RewardsRepository(
                c.rewardApi.get() as RewardsApiService,
                RewardsLeaderboardMapper(),
                BidListChanged(21),
                k_2<Any?, Any?>(21),
                HurlStack(21),
                c.provideResourceHelper()
            )
        }

        /**
         * On the first call, userDao.get() builds the Room database through index 7 and then takes
         * its ItemDao.
         */
        @JvmStatic
        fun provideTransactionRepository(c: AppComponent): UserRepository {
            return UserRepository(c.userDao.get() as ItemDao)
        }

        /**
         * Both appDatabase.get() calls return the same memoized database, so productDao and
         * locationDao come from one database. Several arguments share a type, so swapping two of
         * them still compiles but changes which instance each parameter receives.
         */
        @JvmStatic
        fun provideLocationRepository(c: AppComponent): RentalRepository {
            val locationApiService = c.serviceApi.get() as LocationApiService
            val database = c.appDatabase.get() as AppDatabase
            val productDao = database.productModel()
            val locationDatabase = c.appDatabase.get() as AppDatabase
            val locationDao = locationDatabase.locationModel()
            return RentalRepository(
                locationApiService,
                productDao,
                locationDao,
                k_2<Any?, Any?>(23),
                DispatchingMapper(24),
                HurlStack(25),
                ApiResponseMapperQ3(25),
                HurlStack(24),
                ResponseMapperG5(25),
                k_2<Any?, Any?>(24),
                ApiResponseMapperQ3(24),
                ResponseMapperT9(23),
                DispatchingMapper(25),
                ResponseMapperG5(24),
                DispatchingMapper(23),
                BidListChanged(24),
                MultiModeMapper(23),
                BidListChanged(23),
                c.provideResourceHelper()
            )
        }

        /**
         * Like the other companion functions, this is not memoized: each call makes a new
         * RentalDetailsBinding with new mappers, around the one memoized PageApi.
         */
        @JvmStatic
        fun provideNotificationRepository(c: AppComponent): RentalDetailsBinding {
            return RentalDetailsBinding(
                c.provideResourceHelper(),
                c.thirdPartyApi.get() as PageApi,
                ApiResponseMapperQ3(26),
                ResponseMapperT9(25),
                MultiModeMapper(26),
                DispatchingMapper(26),
                HurlStack(26),
                k_2<Any?, Any?>(26),
                ResponseMapperG5(26),
                BidListChanged(26)
            )
        }
    }
}
