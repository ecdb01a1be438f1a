/*
 * Sets up process-wide state once, when the application starts. It opens SharedPrefHelper, swaps
 * the Typeface.MONOSPACE constant for a bundled font, and builds the Dagger component. It then
 * fills a class-to-provider map from that component, wraps it in b and hands it out through d().
 * Next it stores the Android ID under DEVICE_ID in the helper's preferences and registers success
 * and failure listeners on a Firebase instance-ID task. The order matters: the helper must exist
 * before the device ID is written, and androidInjector must be assigned before anything calls d().
 */
package com.cyteto.jatriuser.base

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Typeface
import android.provider.Settings

import app.client.core.AppModule
import app.client.core.data.module.ApiModule
import app.client.core.data.module.RemoteDataModule
import app.client.core.data.module.RepositoryModule
import app.client.core.di.DaggerAppComponent
import app.client.core.di.InjectorModule
import app.client.core.firebase.InstanceIdFailureListener
import app.client.core.firebase.InstanceIdSuccessListener
import app.client.core.prefs.SharedPrefHelper

import com.google.firebase.iid.FirebaseInstanceId
import com.cyteto.jatriuser.dialog.DigitalPaymentDialogFragment
import com.cyteto.jatriuser.service.NotificationService
import com.cyteto.jatriuser.service.bubble.LiveTrackingBubbleService
import com.cyteto.jatriuser.ui.bazar.cart.BazarCartActivity
import com.cyteto.jatriuser.ui.bazar.home.BazarProductListActivity
import com.cyteto.jatriuser.ui.bazar.myorder.EcommerceMyOrderActivity
import com.cyteto.jatriuser.ui.bazar.myorderproduct.BazarMyOrderProductActivity
import com.cyteto.jatriuser.ui.bazar.productdetails.BazarProductDetailsActivity
import com.cyteto.jatriuser.ui.bazar.searchproduct.BazarProductSearchActivity
import com.cyteto.jatriuser.ui.bazar.supershopcart.SuperShopCartActivity
import com.cyteto.jatriuser.ui.bazar.supershophome.SuperShopHomeActivity
import com.cyteto.jatriuser.ui.bazar.supershopproductlist.SuperShopProductListActivity
import com.cyteto.jatriuser.ui.bazar.supershopproductsearch.SuperShopProductSearchActivity
import com.cyteto.jatriuser.ui.buyticket.homescreen.BuyPassHomeFragment
import com.cyteto.jatriuser.ui.buyticket.mainactivity.BuyPassMainActivity
import com.cyteto.jatriuser.ui.buyticket.passbuyscreen.PassBuyFragment
import com.cyteto.jatriuser.ui.buyticket.passlistscreen.BuyPassListFragment
import com.cyteto.jatriuser.ui.common.aboutus.AboutUsActivity
import com.cyteto.jatriuser.ui.common.blockeduser.BlockedUserActivity
import com.cyteto.jatriuser.ui.common.commonwebview.WebViewActivity
import com.cyteto.jatriuser.ui.common.complain.ComplainActivity
import com.cyteto.jatriuser.ui.common.complainhistory.ComplainHistoryActivity
import com.cyteto.jatriuser.ui.common.help.HelpActivity
import com.cyteto.jatriuser.ui.common.history.HistoryActivity
import com.cyteto.jatriuser.ui.common.historydetails.TripHistoryDetailsActivity
import com.cyteto.jatriuser.ui.common.login.LoginActivity
import com.cyteto.jatriuser.ui.common.main.MainActivity
import com.cyteto.jatriuser.ui.common.notification.NotificationActivity
import com.cyteto.jatriuser.ui.common.profile.ProfileActivity
import com.cyteto.jatriuser.ui.common.profileupdate.ProfileUpdateActivity
import com.cyteto.jatriuser.ui.common.sendotp.SendOtpActivity
import com.cyteto.jatriuser.ui.common.signup.SignUpActivity
import com.cyteto.jatriuser.ui.common.splash.SplashActivity
import com.cyteto.jatriuser.ui.ticketing.home.TicketingHomeActivity
import com.cyteto.jatriuser.ui.ticketing.instantbook.InstantBookActivity
import com.cyteto.jatriuser.ui.ticketing.invoice.InstantBookInvoiceActivity
import com.cyteto.jatriuser.ui.tracking.activealert.ActiveAlertActivity
import com.cyteto.jatriuser.ui.tracking.home.TrackingHomeActivity
import com.cyteto.jatriuser.ui.tracking.livetracking.VehicleLiveTrackingActivity
import com.cyteto.jatriuser.ui.tracking.subscription.SubscriptionPackActivity
import com.cyteto.jatriuser.ui.tracking.subscriptiondetails.SubscribeActivity
import com.cyteto.jatriuser.ui.tracking.vehiclelist.TrackingAvailableVehicleActivity

import java.util.Collections
import java.util.HashMap

import javax.inject.Inject
import javax.inject.Provider

import p.c.a.b.m.i
import p.g.a.a.d

import q.a.a
import q.a.b
import q.a.c

/**
 * Implements c, whose d() returns androidInjector.
 */
class CytetoApplication : Application(), c {

    /**
     * Assigned directly near the end of the setup in onCreate; reading it before that line has run
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var androidInjector: b<Any>

    /**
     * Created first in onCreate with this application, because both DEVICE_ID writes below go
     * through its preferences.
     */
    lateinit var helper: SharedPrefHelper

    override fun onCreate() {
        super.onCreate()
        helper = SharedPrefHelper(this)

        // Replace the system monospace typeface with the bundled font
        val regular = Typeface.createFromAsset(assets, "fonts/OpenSans-Regular.ttf")
        // createFromAsset sits outside this try, so only failures of the reflective lookup and
        // write are caught here.
        try {
            // The field is looked up by name and made accessible so that set can write it;
            // MONOSPACE is static, so set gets null as the receiver. If the lookup or write fails,
            // the stack trace is printed and startup goes on with the system monospace font.
            val declaredField = Typeface::class.java.getDeclaredField("MONOSPACE")
            declaredField.isAccessible = true
            declaredField.set(null, regular)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        d.a(this, Application::class.java)
        // The component gets the five module instances and this application; every provider put
        // into the map below is read from this one component.
        val component = DaggerAppComponent(InjectorModule(), ApiModule(), RepositoryModule(),
                RemoteDataModule(), AppModule(), this)

        // Injector factories for every injectable Android class
        val map: HashMap<Class<*>, Provider<*>> = d.b(42)
        map[SplashActivity::class.java] = component.splashActivityInjectorProvider
        map[LoginActivity::class.java] = component.loginActivityInjectorProvider
        map[SignUpActivity::class.java] = component.signUpActivityInjectorProvider
        map[MainActivity::class.java] = component.mainActivityInjectorProvider
        map[ProfileUpdateActivity::class.java] = component.profileUpdateActivityInjectorProvider
        map[TrackingHomeActivity::class.java] = component.trackingHomeActivityInjectorProvider
        map[HistoryActivity::class.java] = component.historyActivityInjectorProvider
        map[HelpActivity::class.java] = component.helpActivityInjectorProvider
        map[SubscriptionPackActivity::class.java] = component.subscriptionPackActivityInjectorProvider
        map[ActiveAlertActivity::class.java] = component.activeAlertActivityInjectorProvider
        map[TrackingAvailableVehicleActivity::class.java] = component.trackingAvailableVehicleActivityInjectorProvider
        map[VehicleLiveTrackingActivity::class.java] = component.vehicleLiveTrackingActivityInjectorProvider
        map[SubscribeActivity::class.java] = component.subscribeActivityInjectorProvider
        map[NotificationActivity::class.java] = component.notificationActivityInjectorProvider
        map[TicketingHomeActivity::class.java] = component.ticketingHomeActivityInjectorProvider
        map[InstantBookActivity::class.java] = component.instantBookActivityInjectorProvider
        map[ProfileActivity::class.java] = component.profileActivityInjectorProvider
        map[InstantBookInvoiceActivity::class.java] = component.instantBookInvoiceActivityInjectorProvider
        map[WebViewActivity::class.java] = component.webViewActivityInjectorProvider
        map[AboutUsActivity::class.java] = component.aboutUsActivityInjectorProvider
        map[BlockedUserActivity::class.java] = component.blockedUserActivityInjectorProvider
        map[TripHistoryDetailsActivity::class.java] = component.tripHistoryDetailsActivityInjectorProvider
        map[BuyPassMainActivity::class.java] = component.buyPassMainActivityInjectorProvider
        map[ComplainActivity::class.java] = component.complainActivityInjectorProvider
        map[ComplainHistoryActivity::class.java] = component.complainHistoryActivityInjectorProvider
        map[SendOtpActivity::class.java] = component.sendOtpActivityInjectorProvider
        map[BazarProductListActivity::class.java] = component.bazarProductListActivityInjectorProvider
        map[BazarProductDetailsActivity::class.java] = component.bazarProductDetailsActivityInjectorProvider
        map[BazarProductSearchActivity::class.java] = component.bazarProductSearchActivityInjectorProvider
        map[BazarCartActivity::class.java] = component.bazarCartActivityInjectorProvider
        map[EcommerceMyOrderActivity::class.java] = component.ecommerceMyOrderActivityInjectorProvider
        map[BazarMyOrderProductActivity::class.java] = component.bazarMyOrderProductActivityInjectorProvider
        map[SuperShopHomeActivity::class.java] = component.superShopHomeActivityInjectorProvider
        map[SuperShopProductListActivity::class.java] = component.superShopProductListActivityInjectorProvider
        map[SuperShopProductSearchActivity::class.java] = component.superShopProductSearchActivityInjectorProvider
        map[SuperShopCartActivity::class.java] = component.superShopCartActivityInjectorProvider
        map[NotificationService::class.java] = component.notificationServiceInjectorProvider
        map[LiveTrackingBubbleService::class.java] = component.liveTrackingBubbleServiceInjectorProvider
        map[BuyPassHomeFragment::class.java] = component.buyPassHomeFragmentInjectorProvider
        map[PassBuyFragment::class.java] = component.passBuyFragmentInjectorProvider
        map[BuyPassListFragment::class.java] = component.buyPassListFragmentInjectorProvider
        map[DigitalPaymentDialogFragment::class.java] = component.digitalPaymentDialogFragmentInjectorProvider
        // The map always holds entries by this point, so the unmodifiable wrapper is the branch
        // taken; emptyMap would be used only if every put above were removed.
        val map1: Map<Class<*>, Provider<*>> =
                if (map.size != 0) Collections.unmodifiableMap(map) else Collections.emptyMap()
        // No providers are keyed by string name, so the second map passed to b is empty.
        val map2: Map<String, Provider<*>> = Collections.emptyMap()
        androidInjector = b(map1, map2)

        try {
            // The ID is read from the content resolver on each start and written over any earlier
            // value; apply saves the preference asynchronously, without blocking onCreate.
            val androidId: String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val editor: SharedPreferences.Editor = helper.preferences.edit()
            editor.putString("DEVICE_ID", androidId)
            editor.apply()
            // This call is inside the try, so if it throws, the catch overwrites the DEVICE_ID
            // just written with NOT_FOUND.
            v.a.a.a(androidId)
        } catch (e: Exception) {
            // Any exception in the block above leaves DEVICE_ID as the literal NOT_FOUND, so code
            // that reads that key must handle this value as well as a real ID.
            val editor: SharedPreferences.Editor = helper.preferences.edit()
            editor.putString("DEVICE_ID", "NOT_FOUND")
            editor.apply()
        }

        // Both listeners are registered on the same task, each with i.a; the success listener
        // receives this application.
        val task = FirebaseInstanceId.i().b()
        task.a(i.a, InstanceIdSuccessListener(this))
        task.a(i.a, InstanceIdFailureListener.INSTANCE)

    }

    /**
     * Returns the object built in onCreate; a call before that assignment has run throws, because
     * the lateinit field is still unset.
     */
    override fun d(): a<Any> {
        return androidInjector
    }
}
