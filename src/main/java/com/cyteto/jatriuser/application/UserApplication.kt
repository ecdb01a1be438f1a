/*
 * Sets up the app process. It builds the dependency component once, forces light mode, creates
 * notification channels on API 26+, stores the device's ANDROID_ID, sets shared dialog defaults on
 * ContextUtils and loads the Inter fonts into FontHolder. injectComponent must run first in
 * onCreate because it assigns sharedPrefHelper, which the ANDROID_ID step writes to. It also makes
 * the framework's super.onCreate call.
 */
package com.cyteto.jatriuser.application

import android.app.Application
import android.app.NotificationManager
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.messaging.FirebaseMessaging
import com.cyteto.jatriuser.R
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import di.DaggerSingletonComponent
import app.di.AppComponent as SingletonComponentImpl
import app.di.ApplicationInjector as UserApplicationInjector
import android.util.Log
import notification.ChannelCompat
import app.prefs.PreferenceStore
import typeface.FontHolder
import app.concurrent.ContextUtils

class UserApplication : Application(), GeneratedComponentManager<Any> {

    override fun generatedComponent(): Any {
        return componentHolder.generatedComponent()
    }

    /**
     * Guards injectComponent so the component lookup and the sharedPrefHelper assignment happen
     * once.
     */
    var componentInitialized: Boolean = false
    lateinit var sharedPrefHelper: PreferenceStore
    /**
     * The component is built lazily on the first generatedComponent call, with this application as
     * its context.
     */
    val componentHolder = ApplicationComponentManager {
        DaggerSingletonComponent.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun onCreate() {
        // Must come first: sharedPrefHelper is lateinit and is read further down.
        injectComponent()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Notification channels exist only from API 26 (O); below that, both channel blocks are
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelCompat.checkSupport()
            val channel = ChannelCompat.createDefaultChannel()
            val notificationManager: NotificationManager? = getSystemService(
                NotificationManager::class.java
            )
            // getSystemService can return null; the safe call then skips creating the channel.
            notificationManager?.createNotificationChannel(channel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelCompat.checkSupport()
            // The same string resource serves as both the channel id and its user-visible name.
            val channel = ChannelCompat.createChannel(getString(R.string.defaultNotificationChannelId),
                getString(R.string.defaultNotificationChannelId))
            ChannelCompat.configure(channel)
            ChannelCompat.configureAlerts(channel)
            // Values are in milliseconds: wait 0, then vibrate for 2000.
            channel.vibrationPattern = longArrayOf(0, 2000)
            val notificationManager: NotificationManager? = getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(channel)
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { }
        try {
            val androidId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            // A null ANDROID_ID makes !! throw, and the catch then stores "NOT_FOUND", so the key
            // gets a value in that case too.
            sharedPrefHelper.saveString("androidDeviceId", androidId!!)
            Log.d("UserApplication", "androidDeviceId saved")
        } catch (e: Exception) {
            sharedPrefHelper.saveString("androidDeviceId", "NOT_FOUND")
        }
        // These are process-wide values, set here before any activity starts.
        ContextUtils.buttonColor = R.color.otp_fail
        ContextUtils.buttonText = getString(R.string.okay)
        ContextUtils.errorMessage = applicationContext.getString(R.string.something_went_wrong)
        ContextUtils.errorIcon = R.drawable.card_error
        ContextUtils.errorColor = R.color.otp_fail
        ContextUtils.alertIcon = R.drawable.card_error
        ContextUtils.alertColor = R.color.otp_fail
        FontHolder.regular = (FontHolder.loadFont(applicationContext, "fonts/Inter-Regular.ttf"))
        FontHolder.medium = (FontHolder.loadFont(applicationContext, "fonts/Inter-Medium.ttf"))
        // the semi-bold face is loaded but not kept
        FontHolder.loadFont(applicationContext, "fonts/Inter-SemiBold.ttf")
        FontHolder.bold = FontHolder.loadFont(applicationContext, "fonts/Inter-Bold.ttf")
        FontHolder.italic = FontHolder.loadFont(applicationContext, "fonts/Inter-Italic.ttf")
        // replaces the system monospace face with the regular font
        FontHolder.regular?.let { typeface ->
            try {
                // MONOSPACE is a static field, so it is set with a null receiver; the swap happens
                // only when the regular font is non-null.
                val field = Typeface::class.java.getDeclaredField("MONOSPACE")
                field.isAccessible = true
                field[null] = typeface
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    fun injectComponent() {
        if (!componentInitialized) {
            componentInitialized = true
            sharedPrefHelper = (componentHolder.generatedComponent() as UserApplicationInjector
                as SingletonComponentImpl).sharedPrefHelper()
        }
        // super.onCreate() is called here rather than in onCreate, so it runs on every call,
        // including when the component was already initialized.
        super.onCreate()
    }
}
