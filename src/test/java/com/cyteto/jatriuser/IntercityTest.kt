package com.cyteto.jatriuser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.registration.UiEventHandler
import com.cyteto.jatriuser.Screen.texts
import com.cyteto.jatriuser.host.MainActivity
import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import backend.BackendStandIn.QrPayment
import android.net.Uri
import java.time.LocalDateTime
import java.time.Duration

/** Jobs A4, G1-G4: intercity QR payment from the shell's scanner, against the stand-in's QR-payment API. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class IntercityTest : AppTest() {

    private val phone = "+8801711000000"

    /** The shell's scan (UiEventHandler 18: no view of the program carries it), and the scanner's answer [qr]. */
    private fun scan(activity: MainActivity, qr: String) {
        UiEventHandler(activity, 18)(View(activity))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", started.intent.component!!.className)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, qr))
    }

    private fun checkout(qr: String, minutes: Long = 10): MainActivity {
        val activity = startSignedIn(phone)
        scan(activity, qr)
        waitForDestination(activity, R.id.interCityPaymentCheckoutFragment)
        Screen.waitFor { texts(activity).contains("৳ 1220") }
        return activity
    }

    private fun issue(minutes: Long = 10) =
        backend.issueQr("IC-1001", 1200, "Dhaka to Chattogram, Green Line 08:00 AM", mapOf("Seats" to "A1, A2"), minutes)

    /** Checkout with the saved bKash wallet chosen in its sheet, the terms agreed, then pay: the gateway's page. */
    private fun pay(activity: MainActivity): WebView {
        prefs().edit().putString("email", "rahim@example.com").commit()
        // the button opens the sheet only once the saved methods came (offers-and-payment-info, beside the booking's call)
        Screen.waitFor { (shown(activity) as InterCityPaymentCheckoutFragment).paymentItems != null }
        Screen.tap(view(activity, R.id.btn_show_payment_method))
        Screen.waitFor { (shownSheetList()?.childCount ?: 0) > 0 }
        Screen.tap(shownSheetList()!!.getChildAt(0))
        view<CheckBox>(activity, R.id.cbAgreePnT).isChecked = true
        Screen.tap(view(activity, R.id.btn_continue))
        waitForDestination(activity, R.id.paymentFragment)
        return view(activity, R.id.paymentWV)
    }

    private fun shownSheetList(): RecyclerView? =
        shown(controller!!.get()).childFragmentManager.fragments.lastOrNull()?.view?.findViewById(R.id.rv_payment_methods)

    @Test
    fun a4ScanningABookingsQrOpensItsCheckout() {
        backend.qrOffers += "10% off with bKash" to "Up to 50 Tk off intercity fares"
        val activity = checkout(issue())
        // the offers come with the saved methods, a call of their own beside the booking's
        Screen.waitFor { texts(activity).containsAll(listOf("Dhaka to Chattogram, Green Line 08:00 AM", "IC-1001", "A1, A2", "10% off with bKash")) }
        assertTrue(texts(activity).any { it.startsWith("Pay within 09:") || it == "Pay within 10:00" })
    }

    @Test
    fun g1PayingWithASavedWalletOpensThePaymentPage() {
        backend.signIn(phone, "Rahim")
        backend.saveQrPaymentMethod(phone, "BKASH", "01711000001")
        val activity = checkout(issue())
        val web = pay(activity)
        val p = backend.qrPayments.single()
        assertEquals("BKASH", p.method!!.method)
        assertEquals(backend.url + "/qr-payment/gateway?invoice=${p.invoice}", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun g2ThePaymentPageEndsWhenTheGatewayReportsItPaid() {
        backend.signIn(phone, "Rahim")
        backend.saveQrPaymentMethod(phone, "NAGAD", "01811000002")
        val activity = checkout(issue())
        val web = pay(activity)
        backend.payQrPayment(backend.qrPayments.single().invoice)
        shadowOf(web).webViewClient.onPageFinished(web, backend.url + "/qr-payment/payment-success")
        waitForDestination(activity, R.id.nav_cyteto)
        assertEquals(true, activity.navController.currentBackStackEntry!!.savedStateHandle.get<Boolean>("isPaymentSuccess"))
    }

    @Test
    fun anUnpaidPaymentStaysUnpaid() {
        backend.signIn(phone, "Rahim")
        backend.saveQrPaymentMethod(phone, "BKASH", "01711000001")
        val web = pay(checkout(issue()))
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(R.id.paymentFragment, destination(controller!!.get()))
        assertTrue(java.net.URL(shadowOf(web).lastLoadedUrl).readText().contains("\"paid\":false"))
        assertTrue(backend.qrPayments.single().paidAt == null)
    }

    @Test
    fun theLastUsedMethodIsChosenAlready() {
        backend.signIn(phone, "Rahim")
        val wallet = backend.saveQrPaymentMethod(phone, "BKASH", "01711000001")
        backend.issueQr("IC-0999", 900, "Earlier trip")
        backend.qrPayments += QrPayment(1, "QRP00001", phone, backend.qrBookings.last(), wallet, LocalDateTime.now(), LocalDateTime.now(), "GW1")
        val activity = checkout(issue())
        val number = view<TextView>(activity, R.id.wallet_number_text)
        Screen.waitFor { number.text.isNotEmpty() }
        assertEquals("01711****01", number.text.toString())
        prefs().edit().putString("email", "rahim@example.com").commit()
        view<CheckBox>(activity, R.id.cbAgreePnT).isChecked = true
        Screen.tap(view(activity, R.id.btn_continue))
        waitForDestination(activity, R.id.paymentFragment)
        assertEquals(wallet, backend.qrPayments.last().method)
    }

    @Test
    fun payingWithoutAnEmailAsksForOne() {
        val activity = checkout(issue())
        view<CheckBox>(activity, R.id.cbAgreePnT).isChecked = true
        Screen.tap(view(activity, R.id.btn_continue))
        Screen.waitFor { shown(activity).childFragmentManager.fragments.lastOrNull()?.view?.findViewById<View>(R.id.add_email_button) != null }
        val sheet = shown(activity).childFragmentManager.fragments.last().requireView()
        assertTrue(texts(sheet).contains("Please add your e-mail address to your profile to receive the payment receipt."))
        assertTrue(backend.qrPayments.isEmpty())
        Screen.tap(sheet.findViewById<View>(R.id.add_email_button)!!)
        waitForDestination(activity, R.id.profileUpdateFragment)
    }

    @Test
    fun theCheckoutsSheetsCloseWhenTheScreenTurnsAndPayingStillWorks() {
        backend.signIn(phone, "Rahim")
        backend.saveQrPaymentMethod(phone, "BKASH", "01711000001")
        var activity = checkout(issue())
        view<CheckBox>(activity, R.id.cbAgreePnT).isChecked = true
        Screen.tap(view(activity, R.id.btn_continue))
        Screen.waitFor { shown(activity).childFragmentManager.fragments.lastOrNull()?.view?.findViewById<View>(R.id.add_email_button) != null }
        activity = controller!!.recreate().get()
        Screen.waitFor { (shown(activity) as InterCityPaymentCheckoutFragment).paymentItems != null }
        Screen.tap(view(activity, R.id.btn_show_payment_method))
        Screen.waitFor { (shownSheetList()?.childCount ?: 0) > 0 }
        activity = controller!!.recreate().get()
        assertEquals(listOf<Any>(), shown(activity).childFragmentManager.fragments)
        pay(activity)
        assertEquals("BKASH", backend.qrPayments.single().method!!.method)
    }

    @Test
    fun payingNeedsTheTermsAgreed() {
        val activity = checkout(issue())
        val agree = view<CheckBox>(activity, R.id.cbAgreePnT)
        assertFalse(agree.isChecked)
        assertFalse(view<View>(activity, R.id.btn_continue).isEnabled)
        agree.isChecked = true
        assertTrue(view<View>(activity, R.id.btn_continue).isEnabled)
    }

    @Test
    fun theCountdownsEndClosesTheCheckout() {
        val activity = checkout(issue(minutes = 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        Screen.waitFor { destination(activity) == R.id.nav_cyteto }
        assertEquals("The time to pay is over", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aQrThatIsNoBookingGoesBack() {
        val activity = startSignedIn(phone)
        scan(activity, "https://example.com/not-a-booking")
        Screen.waitFor { destination(activity) == R.id.nav_cyteto && texts(activity).contains("This QR code is not a Jatri booking") }
    }

    /** Manage payment: no code of the program opens it; its destination's deep link in the graph does. */
    private fun managePayment(): MainActivity {
        val activity = startSignedIn(phone)
        activity.navController.navigate(Uri.parse(activity.getString(R.string.deeplink_manage_payment)))
        waitForDestination(activity, R.id.managePaymentFragment)
        return activity
    }

    private fun list(activity: MainActivity, id: Int, count: Int): RecyclerView =
        view<RecyclerView>(activity, id).also { rv -> Screen.waitFor { rv.adapter!!.itemCount == count && rv.childCount > 0 } }

    @Test
    fun g4SavedMethodsAndAddingOneThroughItsPage() {
        backend.signIn(phone, "Rahim")
        backend.saveQrPaymentMethod(phone, "BKASH", "01711000001")
        val activity = managePayment()
        list(activity, R.id.saved_methods_list, 1)
        list(activity, R.id.unused_methods_list, 2)
        Screen.tap(view(activity, R.id.add_button))
        waitForDestination(activity, R.id.paymentFragment)
        val web = view<WebView>(activity, R.id.paymentWV)
        assertEquals(backend.url + "/api/v1/payment-method/add?auth_token=${prefs().getString("token", "")}&payment_method=Other payments", shadowOf(web).lastLoadedUrl)
        backend.saveQrPaymentMethod(phone, "VISA", "4111 **** **** 1111")
        activity.navController.popBackStack()
        waitForDestination(activity, R.id.managePaymentFragment)
        assertEquals(listOf("01711****01", "Other payments"), texts(list(activity, R.id.saved_methods_list, 2)))
    }

    @Test
    fun deletingASavedMethod() {
        backend.signIn(phone, "Rahim")
        backend.saveQrPaymentMethod(phone, "BKASH", "01711000001")
        backend.saveQrPaymentMethod(phone, "NAGAD", "01811000002")
        var activity = managePayment()
        Screen.tap(list(activity, R.id.saved_methods_list, 2).getChildAt(1).findViewById<View>(R.id.delete_icon)!!)
        Screen.waitFor { shown(activity).childFragmentManager.fragments.lastOrNull()?.view?.findViewById<View>(R.id.delete_button) != null }
        activity = controller!!.recreate().get() // the screen turns: the sheet closes, and opens again
        assertEquals(listOf<Any>(), shown(activity).childFragmentManager.fragments)
        Screen.tap(list(activity, R.id.saved_methods_list, 2).getChildAt(1).findViewById<View>(R.id.delete_icon)!!)
        Screen.waitFor { shown(activity).childFragmentManager.fragments.lastOrNull()?.view?.findViewById<View>(R.id.delete_button) != null }
        val sheet = shown(activity).childFragmentManager.fragments.last().requireView()
        assertTrue(texts(sheet).toString(), texts(sheet).any { it.contains("Nagad (01811000002)") })
        Screen.tap(sheet.findViewById<View>(R.id.delete_button)!!)
        list(activity, R.id.saved_methods_list, 1)
        assertEquals(listOf("BKASH"), backend.qrSavedMethods.map { it.method })
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    fun g3TransactionHistoryPageByPageFromManagePayment() {
        backend.signIn(phone, "Rahim")
        val start = LocalDateTime.now().minusDays(1)
        (1..12).forEach { i ->
            backend.issueQr("IC-%04d".format(i), 1000 + i, "Trip $i")
            backend.qrPayments += QrPayment(i, "QRP%05d".format(i), phone, backend.qrBookings.last(), null, start, start.plusMinutes(i.toLong()), "GW$i")
        }
        val activity = managePayment()
        Screen.tap(view(activity, R.id.history_button))
        waitForDestination(activity, R.id.interCityTransactionHistoryFragment)
        val rv = list(activity, R.id.recycler_view, 10)
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("IC-0012", "GW12")))
        rv.scrollBy(0, 10_000)
        Screen.waitFor { rv.adapter!!.itemCount == 12 }
        rv.scrollBy(0, 10_000)
        assertTrue(texts(activity).toString(), texts(activity).contains("IC-0001"))
    }
}
