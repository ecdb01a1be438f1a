package com.cyteto.jatriuser

import android.Manifest
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.cyteto.jatriuser.host.MainActivity
import com.cyteto.myapplication.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs C1-C4: home with its services, promotions and pop-up banner; help; about us and the web page; offers. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    @Before
    fun notificationsAllowed() {
        // the shell asks for it otherwise, and its request would stand among the screens' intents
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun rows(list: RecyclerView): List<List<String>> =
        (0 until list.childCount).map { Screen.texts(list.getChildAt(it)) }

    private fun started(activity: MainActivity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun homeShowsThePromotionsInTheirOrderAndOpensTheServices() {
        backend.promotions += BackendStandIn.Promotion(1, "Weekend deal", "Rent for less", 2, "PROMOCODE")
        backend.promotions += BackendStandIn.Promotion(2, "Return trips", "Half fare", 1, "RENTAL_RETURN_HOME")
        val activity = startSignedIn()
        val list = view<RecyclerView>(activity, R.id.promotion_list)
        Screen.waitFor { list.childCount == 2 }
        assertEquals(listOf(listOf("Return trips", "Half fare"), listOf("Weekend deal", "Rent for less")), rows(list))

        Screen.tap(view(activity, R.id.bus_ticket_layout))
        assertEquals("https://bus-app.example/", started(activity).dataString)
        openRentalHome(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.tap(list.getChildAt(1))
        waitForDestination(activity, R.id.promoCodeFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.tap(list.getChildAt(0))
        waitForDestination(activity, R.id.misaLixHomeFragment)
    }

    @Test
    fun popUpBannerOpensTheOffersAndAnOffersLandingOnceADay() {
        backend.popUpBannerImage = backend.url + "/banner.png"
        backend.popUpBannerLanding = "OFFER"
        backend.offers += BackendStandIn.Offer(7, "Ten percent off", "On every rental this month", "2027-01-31", "RENTAL_RETURN_HOME")
        val activity = startSignedIn()
        val banner = { shown(activity).childFragmentManager.findFragmentByTag("HomePopUpBannerDialog") as DialogFragment? }
        Screen.waitFor { banner()?.dialog?.isShowing == true }
        Screen.tap(banner()!!.dialog!!.findViewById<View>(R.id.image)!!)
        waitForDestination(activity, R.id.offerFragment)
        val list = view<RecyclerView>(activity, R.id.list)
        Screen.waitFor { list.childCount == 1 }
        assertTrue(rows(list)[0].containsAll(listOf("Ten percent off", "On every rental this month")))
        Screen.tap(list.getChildAt(0).findViewById<View>(R.id.landing_view)!!)
        waitForDestination(activity, R.id.misaLixHomeFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        waitForDestination(activity, R.id.offerFragment)

        Screen.tap(view<RecyclerView>(activity, R.id.list).getChildAt(0))
        waitForDestination(activity, R.id.offerDetailsBottomSheet)
        val sheet = shown(activity) as DialogFragment
        Screen.waitFor { sheet.dialog?.isShowing == true }
        Screen.tap(sheet.dialog!!.findViewById<View>(R.id.landing_button)!!)
        waitForDestination(activity, R.id.misaLixHomeFragment)

        controller!!.pause().stop().destroy()
        val again = startSignedIn()
        Screen.waitFor { shown(again).isResumed }
        assertEquals(null, shown(again).childFragmentManager.findFragmentByTag("HomePopUpBannerDialog"))
    }

    @Test
    fun helpOpensEachContactAndTheTutorialVideoInTheWebPage() {
        backend.learningVideoUrl = backend.url + "/tutorial"
        val activity = startSignedIn()
        openFromMenu(activity, R.id.help_row, R.id.helpFragment)
        Screen.tap(view(activity, R.id.call_us))
        val call = started(activity)
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(activity.getString(R.string.help_support_phone), call.data!!.schemeSpecificPart)
        Screen.tap(view(activity, R.id.emergency_contacts))
        assertEquals("tel:999", started(activity).dataString)
        Screen.tap(view(activity, R.id.email_us))
        @Suppress("DEPRECATION")
        val email = started(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.help_support_email), email.data!!.schemeSpecificPart)
        Screen.tap(view(activity, R.id.faq_text))
        assertEquals("https://rental.northwind.example/faq", started(activity).dataString)

        Screen.tap(view(activity, R.id.use_car_text))
        Screen.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val page = started(activity)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(backend.url + "/tutorial", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(activity.getString(R.string.help_fragment), web.supportActionBar!!.title)
    }

    @Test
    fun aboutUsShowsTheVersion() {
        val activity = startSignedIn()
        openFromMenu(activity, R.id.about_us_row, R.id.aboutUsFragment)
        assertEquals("Version 1.0", view<TextView>(activity, R.id.version_text).text.toString())
    }
}
