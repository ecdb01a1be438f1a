package di

import app.di.AppComponent
import config.NetworkConfig
import dagger.hilt.android.internal.modules.ApplicationContextModule

/** Builds the app's singleton component (app.di.AppComponent), as Hilt's generated DaggerXxx_SingletonC did. */
object DaggerSingletonComponent {
    @JvmStatic
    fun builder() = Builder()

    class Builder {
        private var applicationContextModule: ApplicationContextModule? = null

        fun applicationContextModule(module: ApplicationContextModule) = apply { applicationContextModule = module }

        fun build() = AppComponent(applicationContextModule!!, NetworkConfig())
    }
}
