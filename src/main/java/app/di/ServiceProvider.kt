package app.di

import D0.t_2
import D0.x_2

import android.app.ActivityManager

import b9.H_2
import b9.I_2

import com.cyteto.cache.AppDatabase
import com.cyteto.di.authrefresh.AuthRefreshApi
import com.cyteto.di.authrefresh.AuthRefreshServiceHolder
import com.cyteto.di.authrefresh.AuthenticationRefreshToken

import java.util.BitSet
import java.util.concurrent.TimeUnit

import maps.LocationApiService
import maps.MapsApiService
import app.json.GsonProvider
import network.NetworkConnectionInterceptor
import payment.QrPaymentApiService
import q1.m_2
import remote.CommonApiService
import remote.RewardPointApiService
import thirdparty.ThirdPartyApiService
import userapi.UserApiService

class ServiceProvider(@JvmField val component: AppComponent, @JvmField val index: Int) :
    w8.a<Any> {
    override fun get(): Any {
        return when (index) {
            0 -> {
                val retrofit = AppComponent.retrofit(component)
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.h(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.h(CommonApiService::class.java)
            }
            1 -> {
                val loggerInterceptor = component.loggerInterceptor.get() as p9.a
                val preference = component.providePreference()
                val refreshToken = AuthenticationRefreshToken(
                    component.providePreference(),
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                )
                // Start from a default client's settings and override timeouts, authenticator and interceptors
                val defaultClient = I_2()
                val builder = H_2()
                builder.a = defaultClient.p
                builder.b = defaultClient.q
                y8.d_2.J(builder.c, defaultClient.r)
                y8.d_2.J(builder.d, defaultClient.s)
                builder.e = defaultClient.t
                builder.f = defaultClient.u
                builder.g = defaultClient.v
                builder.h = defaultClient.w
                builder.i = defaultClient.x
                builder.j = defaultClient.y
                builder.k = defaultClient.z
                builder.l = defaultClient.A
                builder.m = defaultClient.B
                builder.n = defaultClient.C
                builder.o = defaultClient.D
                builder.p = defaultClient.E
                builder.q = defaultClient.F
                builder.r = defaultClient.G
                builder.s = defaultClient.H
                builder.t = defaultClient.I
                builder.u = defaultClient.J
                builder.v = defaultClient.K
                builder.w = defaultClient.L
                builder.x = defaultClient.M
                builder.y = defaultClient.N
                builder.z = defaultClient.O
                builder.A = defaultClient.P
                val timeout = 30L
                val unit = TimeUnit.SECONDS
                builder.w = c9.c_2.b(timeout, unit)
                builder.x = c9.c_2.b(timeout, unit)
                builder.y = c9.c_2.b(timeout, unit)
                builder.g = refreshToken
                builder.c.add(loggerInterceptor)
                val connectionInterceptor = NetworkConnectionInterceptor(preference)
                builder.c.add(connectionInterceptor)
                I_2(builder)
            }
            2 -> {
                b4.a(2)
                val interceptor = p9.a()
                interceptor.a_2 = emptySet()
                interceptor.b = 1
                interceptor.b = 3
                interceptor.b = 4
                interceptor
            }
            3 -> AuthRefreshServiceHolder()
            4 -> {
                val networkConfig = component.networkConfig
                val client = component.okHttpClient.get() as I_2
                val gson = GsonProvider.create()
                val converterFactory = u9.a(gson)
                val builder = A7.f_2(9)
                builder.k("https://qrpayment.service.example")
                builder.s = client
                builder.j(converterFactory)
                builder.i(t9.f_2())
                val retrofit = builder.m()
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.h(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.h(QrPaymentApiService::class.java)
            }
            5 -> {
                val retrofit = AppComponent.retrofit(component)
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.h(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.h(UserApiService::class.java)
            }
            6 -> {
                val database = component.appDatabase.get() as AppDatabase
                val dao = database.itemModel()
                o3.a.a(dao)
                dao
            }
            7 -> {
                // Builds the Room database by hand, validating auto migration specs and type converters
                val application = m_2.u(component.module.a)
                o3.a.a(application)
                if (P8.l_2.a0("cyteto_user.db")) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val callbacks = ArrayList<Any>()
                val typeConverters = ArrayList<Any>()
                val autoMigrationSpecs = ArrayList<Any>()
                val migrationContainer = h1.c_2(2)
                val migrationsNotRequiredFrom = LinkedHashSet<Any>()
                val openHelperFactory = Q3.c_2(18)
                val systemService = application.getSystemService("activity")
                val activityManager = systemService as? ActivityManager
                val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) 3 else 2
                val configuration = D0.f_2(
                    application, openHelperFactory, migrationContainer, callbacks, journalMode,
                    migrationsNotRequiredFrom, typeConverters, autoMigrationSpecs
                )
                val pkg = AppDatabase::class.java.getPackage()!!
                val fullPackage = pkg.name
                var canonicalName = AppDatabase::class.java.canonicalName!!
                if (fullPackage.length != 0) {
                    canonicalName = canonicalName.substring(fullPackage.length + 1)
                }
                val implName = canonicalName.replace('.', '_') + "_Impl"
                val instance = try {
                    val implClass = Class.forName(
                        if (fullPackage.length == 0) implName else "$fullPackage.$implName", true,
                        AppDatabase::class.java.classLoader
                    )
                    implClass.getDeclaredConstructor().newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(
                        "Cannot find implementation for " + AppDatabase::class.java.canonicalName + ". " +
                            implName + " does not exist"
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot access the constructor " + AppDatabase::class.java.canonicalName)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to create an instance of " + AppDatabase::class.java.canonicalName)
                }
                val database = instance as AppDatabase
                database.d = database.c(configuration)

                val requiredSpecs = database.f()
                val usedSpecs = BitSet()
                val specMap = database.g
                val providedSpecs = configuration.f
                val specIterator = requiredSpecs.iterator()
                while (specIterator.hasNext()) {
                    val specClass = specIterator.next()
                    var foundIndex = -1
                    var index = providedSpecs.size - 1
                    while (index >= 0) {
                        if (specClass.isAssignableFrom(providedSpecs[index].javaClass)) {
                            usedSpecs.set(index)
                            foundIndex = index
                            break
                        }
                        index--
                    }
                    if (foundIndex < 0) {
                        throw IllegalArgumentException(
                            "A required auto migration spec (" + specClass.canonicalName +
                                ") is missing in the database configuration."
                        )
                    }
                    specMap.put(specClass, providedSpecs[foundIndex])
                }
                for (index in providedSpecs.size - 1 downTo 0) {
                    if (!usedSpecs.get(index)) {
                        throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                    }
                }
                val autoMigrations = database.d(specMap).iterator()
                if (autoMigrations.hasNext()) {
                    throw y0.a.f(autoMigrations)
                }
                val wrappedHelper = AppDatabase.m(t_2::class.java, database.e())
                val autoClosingHelper = AppDatabase.m(D0.a::class.java, database.e())
                val walEnabled = configuration.c == 3
                database.e().setWriteAheadLoggingEnabled(walEnabled)
                database.f = configuration.a_2
                database.b = q.a.c
                database.c = x_2()

                val requiredConverters = database.g()
                val usedConverters = BitSet()
                val converters = configuration.b
                for (entry in requiredConverters.entries) {
                    val daoClass = entry.key
                    for (converterClass in entry.value) {
                        var foundIndex = -1
                        var index = converters.size - 1
                        while (index >= 0) {
                            if (converterClass.isAssignableFrom(converters[index].javaClass)) {
                                usedConverters.set(index)
                                foundIndex = index
                                break
                            }
                            index--
                        }
                        if (foundIndex < 0) {
                            throw IllegalArgumentException(
                                "A required type converter (" + converterClass + ") for " + daoClass.canonicalName +
                                    " is missing in the database configuration."
                            )
                        }
                        database.k.put(converterClass, converters[foundIndex])
                    }
                }
                for (index in converters.size - 1 downTo 0) {
                    if (!usedConverters.get(index)) {
                        throw IllegalArgumentException(
                            "Unexpected type converter " + converters[index] +
                                ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                        )
                    }
                }
                database
            }
            8 -> {
                val networkConfig = component.networkConfig
                val client = component.okHttpClient.get() as I_2
                val gson = GsonProvider.create()
                val converterFactory = u9.a(gson)
                val builder = A7.f_2(9)
                builder.k("https://control.reward-point.service.example/api/")
                builder.s = client
                builder.j(converterFactory)
                builder.i(t9.f_2())
                val retrofit = builder.m()
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.h(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.h(RewardPointApiService::class.java)
            }
            9 -> {
                val retrofit = AppComponent.retrofit(component)
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.h(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.h(LocationApiService::class.java)
            }
            10 -> {
                val client = component.okHttpClient.get() as I_2
                val gson = GsonProvider.create()
                val converterFactory = u9.a(gson)
                val builder = A7.f_2(9)
                builder.k("https://maps.googleapis.com/")
                builder.s = client
                builder.j(converterFactory)
                builder.i(t9.f_2())
                builder.m().h(MapsApiService::class.java)
            }
            11 -> {
                val retrofit = AppComponent.retrofit(component)
                val refreshServiceholder =
                    component.authRefreshServiceHolder.get() as AuthRefreshServiceHolder
                val authService = retrofit.h(AuthRefreshApi::class.java)
                refreshServiceholder.authRefreshApi = authService
                retrofit.h(ThirdPartyApiService::class.java)
            }
            else -> throw AssertionError(index)
        }
    }
}
