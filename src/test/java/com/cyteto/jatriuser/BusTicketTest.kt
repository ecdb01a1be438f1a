package com.cyteto.jatriuser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CalendarView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import backend.BackendStandIn.BusRequest
import backend.BackendStandIn.BusRequestService
import backend.BackendStandIn.BusService
import com.cyteto.dbt.home.BusTypeListResponse
import com.cyteto.dbt.home.CityProvinceData
import com.cyteto.jatriuser.host.DigitalBusTicketHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

/** Jobs F1-F10: digital bus tickets, from their host activity (DigitalBusTicketHostActivity) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class BusTicketTest : AppTest() {

    private val phone = "+8801711000000"
    private var host: ActivityController<DigitalBusTicketHostActivity>? = null
    private val today = LocalDate.now().toString()

    @Before
    fun busServices() {
        backend.busServices += BusService(1, "Green Line", "GL-101", "Dhaka", "Chattogram", 1200, "AC", "Business",
            listOf("https://img.example/gl-1.jpg", "https://img.example/gl-2.jpg"), mapOf(11 to "Kalabagan", 12 to "Sayedabad"), listOf("08:00 AM", "10:00 PM"))
        backend.busServices += BusService(2, "Hanif", "HN-7", "Dhaka", "Chattogram", 700, "Non AC", "Economy",
            emptyList(), mapOf(21 to "Gabtoli"), listOf("09:30 AM"))
        backend.busServices += BusService(3, "Shyamoli", "SH-3", "Dhaka", "Sylhet", 650, "AC", "Economy", emptyList(), mapOf(31 to "Mohakhali"), listOf("07:00 AM"))
    }

    @After
    fun stopHost() {
        host?.pause()?.stop()?.destroy()
    }

    /** The host as the code starts it (screenName, bookingId), signed in. */
    private fun startHost(screenName: String, bookingId: Int = 0): DigitalBusTicketHostActivity {
        prefs().edit().putBoolean("isUserLoggedIn", true).putString("token", backend.signIn(phone, "Rahim"))
            .putString("email", "rahim@example.com").putInt("userId", backend.account(phone)!!.id).commit()
        installProviders()
        val intent = Intent(RuntimeEnvironment.getApplication(), DigitalBusTicketHostActivity::class.java)
            .putExtra("screenName", screenName).putExtra("bookingId", bookingId)
        return Robolectric.buildActivity(DigitalBusTicketHostActivity::class.java, intent).also { host = it }.setup().get()
    }

    private fun nav(activity: Activity) =
        (activity as DigitalBusTicketHostActivity).supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment

    private fun waitFor(activity: Activity, destination: Int) =
        Screen.waitFor { nav(activity).navController.currentDestination?.id == destination }

    private fun top(activity: Activity): Fragment = nav(activity).childFragmentManager.fragments.last()

    /** The view [id] of the screen or sheet on top, once shown. */
    private fun <T : View> view(activity: Activity, id: Int): T {
        fun find(): View? = (top(activity) as? DialogFragment)?.dialog?.findViewById<View>(id) ?: activity.findViewById(id)
        Screen.waitFor { find()?.isShown == true }
        return find() as T
    }

    private fun texts(activity: Activity): List<String> =
        ((top(activity) as? DialogFragment)?.dialog?.window?.decorView?.let { Screen.texts(it) } ?: emptyList()) + Screen.texts(activity)

    private fun waitForText(activity: Activity, text: String) = Screen.waitFor { texts(activity).any { it.contains(text) } }

    /** The home screen with the choices handed back as its choosers hand them, then its search: the services screen. */
    private fun search(activity: Activity, from: String = "Dhaka", to: String = "Chattogram", seats: Int = 2) {
        waitFor(activity, R.id.digitalBusTicketHomeFragment)
        val results = nav(activity).navController.currentBackStackEntry!!.savedStateHandle
        results["fromLocationSelection"] = CityProvinceData(from)
        results["toLocationSelection"] = CityProvinceData(to)
        results["busTypeSelection"] = BusTypeListResponse("Any")
        results["dateSelection"] = today
        results["seatSelection"] = seats
        homeTap(activity, R.id.searchTicketBtn)
        waitFor(activity, R.id.digitalBusTicketServicesFragment)
        tab(activity, 1)
        waitForText(activity, "Green Line")
    }

    /** Taps the services screen's tab [position]: the chosen services (0) or all services (1). */
    private fun tab(activity: Activity, position: Int) {
        view<TabLayout>(activity, R.id.serviceTabL).getTabAt(position)!!.select()
        // Robolectric leaves the pager's smooth scroll settling: end it where the tab put it
        view<ViewPager2>(activity, R.id.serviceViewPager).setCurrentItem(position, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Taps a choice of the home screen, which ignores taps within a second (of the wall clock) of the last one. */
    private fun homeTap(activity: Activity, id: Int) {
        Thread.sleep(1000)
        Screen.tap(view(activity, id))
    }

    private fun row(activity: Activity, list: Int, text: String): View {
        val rv = view<RecyclerView>(activity, list)
        Screen.waitFor { (0 until rv.childCount).any { i -> Screen.texts(rv.getChildAt(i)).any { it.contains(text) } } }
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { v -> Screen.texts(v).any { it.contains(text) } }
    }

    /** Chooses the first boarding point and time of the service row [company], then the service itself. */
    private fun chooseService(activity: Activity, company: String) {
        for (field in listOf(R.id.boardingPointTV, R.id.departureTimeTV)) {
            Screen.tap(row(activity, R.id.servicesRv, company).findViewById<View>(field)!!)
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            list.performItemClick(null, 0, 0)
        }
        Screen.tap(row(activity, R.id.servicesRv, company).findViewById<View>(R.id.selectBtn)!!)
    }

    private fun request(status: String, vararg at: Pair<String, String>): BusRequest {
        val now = LocalDateTime.now().withNano(0).toString().replace('T', ' ')
        return BusRequest(backend.busRequests.size + 1, phone, "Dhaka", "Chattogram", today, 2, "Any",
            listOf(BusRequestService(1, 11, "08:00 AM", 1200, "Dhaka-Chattogram", 1)), status, now).also { r ->
            backend.busRequests += r
            at.toMap().let { m -> m["approved"]?.let { r.approvedAt = now }; m["accepted"]?.let { backend.acceptBusRequest(r.id) } }
        }
    }

    @Test
    fun f1HomeChoicesComeBackFromTheirChoosers() {
        val activity = startHost("dtHomePage")
        homeTap(activity, R.id.fromLocationCl)
        Screen.tap(row(activity, R.id.fromLocationRv, "Dhaka"))
        homeTap(activity, R.id.toLocationCl)
        assertEquals(listOf("Chattogram", "Sylhet"), Screen.texts(row(activity, R.id.fromLocationRv, "Sylhet").parent as View))
        Screen.tap(row(activity, R.id.fromLocationRv, "Sylhet"))
        homeTap(activity, R.id.busTypeCl)
        view<View>(activity, R.id.acRb).performClick()
        homeTap(activity, R.id.dateCl)
        val calendar = view<CalendarView>(activity, R.id.calendarView)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        dateListener(calendar).onSelectedDayChange(calendar, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        homeTap(activity, R.id.passengerCl)
        view<EditText>(activity, R.id.selectSeatEt).setText("3")
        Screen.tap(view(activity, R.id.submitBtn))
        waitFor(activity, R.id.digitalBusTicketHomeFragment)
        val date = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.US).format(tomorrow.time)
        assertTrue(texts(activity).containsAll(listOf("Dhaka", "Sylhet", "AC", date, "3 Persons")))
    }

    @Test
    fun f2ServicesOfTheRouteSortedAndFiltered() {
        val activity = startHost("dtHomePage")
        search(activity)
        assertTrue(texts(activity).containsAll(listOf("Dhaka to Chattogram", "Green Line", "Hanif")))
        assertTrue(texts(activity).none { it == "Shyamoli" })
        Screen.tap(view(activity, R.id.filterBtn))
        waitFor(activity, R.id.digitalBusTicketServicesFilterFragment)
        Screen.tap(view(activity, R.id.priceLowToHighTV))
        Screen.tap(view(activity, R.id.applyBtn))
        waitFor(activity, R.id.digitalBusTicketServicesFragment)
        val list = view<RecyclerView>(activity, R.id.servicesRv)
        Screen.waitFor { list.childCount == 2 && Screen.texts(list.getChildAt(0)).contains("Hanif") }
        Screen.tap(view(activity, R.id.filterBtn))
        Screen.tap(view(activity, R.id.businessClassTV))
        Screen.tap(view(activity, R.id.applyBtn))
        Screen.waitFor { view<RecyclerView>(activity, R.id.servicesRv).childCount == 1 }
        assertTrue(texts(activity).contains("Green Line"))
    }

    @Test
    fun f3ABusPhotos() {
        val activity = startHost("dtHomePage")
        search(activity)
        Screen.tap(row(activity, R.id.servicesRv, "Green Line").findViewById<View>(R.id.photosBtn)!!)
        waitFor(activity, R.id.digitalBusTicketBusSliderFragment)
        val pager = view<ViewPager2>(activity, R.id.busViewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        Screen.waitFor { (pager.getChildAt(0) as RecyclerView).childCount > 0 }
        assertEquals("https://img.example/gl-1.jpg", (pager.getChildAt(0) as RecyclerView).getChildAt(0).findViewById<View>(R.id.busPhotoIV)!!.contentDescription)
    }

    @Test
    fun f4RequestABookingInPriorityOrder() {
        val activity = startHost("dtHomePage")
        search(activity)
        chooseService(activity, "Hanif")
        chooseService(activity, "Green Line")
        tab(activity, 0)
        Screen.waitFor { texts(activity).containsAll(listOf("Priority 1", "Hanif, Gabtoli at 09:30 AM", "Priority 2")) }
        Screen.tap(view(activity, R.id.requestBookingBtn))
        waitFor(activity, R.id.digitalBusTicketHistoryHomeFragment)
        val r = backend.busRequests.single()
        assertEquals(listOf(2 to 21, 1 to 11), r.services.map { it.serviceId to it.boardingId })
        assertEquals("PENDING", r.status)
        Screen.waitFor { view<TextView>(activity, R.id.pendingConfirmationCountTV).text == "1" }
        // the request opens my requests once: back from them, the home keeps its choices and searches again
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        waitFor(activity, R.id.digitalBusTicketHomeFragment)
        homeTap(activity, R.id.searchTicketBtn)
        waitFor(activity, R.id.digitalBusTicketServicesFragment)
    }

    @Test
    fun f5AndF6MyRequestsByState() {
        request("PENDING"); request("PENDING"); request("APPROVED", "approved" to "")
        val activity = startHost("dtHomePage")
        homeTap(activity, R.id.ticketHistoryTV)
        waitFor(activity, R.id.digitalBusTicketHistoryHomeFragment)
        Screen.waitFor { view<TextView>(activity, R.id.pendingConfirmationCountTV).text == "2" }
        assertEquals("1", view<TextView>(activity, R.id.processingCountTV).text)
        assertEquals("0", view<TextView>(activity, R.id.pendingPaymentCountTV).text)
        Screen.tap(view(activity, R.id.pendingConfirmationCL))
        waitFor(activity, R.id.digitalBusTicketHistoryFragment)
        row(activity, R.id.ticketHistoryRv, "DT00002")
        assertTrue(texts(activity).containsAll(listOf("Pending confirmation", "Request ID: DT00001", "Request ID: DT00002")))
        assertTrue(texts(activity).none { it.contains("DT00003") })
    }

    @Test
    fun f7ARequestWithItsPaymentCountdownAndCancelling() {
        val r = request("PENDING", "accepted" to "")
        val activity = startHost("dtBookingDetails", r.id)
        waitFor(activity, R.id.digitalBusTicketStatusFragment)
        waitForText(activity, "ACCEPTED")
        Screen.waitFor { view<TextView>(activity, R.id.timeLeftTV).text.matches(Regex("Time left 1[45]:\\d\\d")) }
        Screen.tap(view(activity, R.id.cancelBtn))
        waitForText(activity, "CANCELLED")
        assertEquals("CANCELLED", r.status)
        assertEquals("Request cancelled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun f8ATicketStatusTimeline() {
        val r = request("PENDING", "accepted" to "")
        val activity = startHost("dtBookingDetails", r.id)
        waitForText(activity, "ACCEPTED")
        Screen.tap(view(activity, R.id.timelineBtn))
        waitFor(activity, R.id.digitalBusTicketStatusTimelineFragment)
        assertTrue(texts(activity).containsAll(listOf("Request #DT00001", "Request confirmed", "Processing completed", "Pending payment", "Ticket confirmed")))
    }

    /** The pending payment opened from the host, its pay button, then the gateway's page. */
    private fun openGateway(r: BusRequest): Pair<Activity, WebView> {
        val activity = startHost("dtPendingPayment", r.id)
        waitForText(activity, "ACCEPTED")
        Screen.tap(view(activity, R.id.payBtn))
        waitFor(activity, R.id.digitalBusTicketPaymentFragment)
        assertTrue(texts(activity).containsAll(listOf("Green Line", "BDT 2400", "Dhaka", "Chattogram")))
        Screen.tap(view(activity, R.id.payNowButton))
        waitFor(activity, R.id.digitalBusTicketPaymentGatewayFragment)
        return activity to view(activity, R.id.digitalPaymentWebView)
    }

    @Test
    fun f9PayingAnAcceptedTicketAtTheGateway() {
        val r = request("PENDING", "accepted" to "")
        val (activity, web) = openGateway(r)
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith(backend.url + "/digital-payment/sslcommerz/payment?") && page.endsWith("invoice=DTI@${backend.account(phone)!!.id}@${r.id}@2400"))
        backend.payBusTicket(r.id)
        shadowOf(web).webViewClient.onPageFinished(web, backend.url + "/digital-payment/sslcommerz/payment-success")
        waitFor(activity, R.id.digitalBusTicketConfirmedFragment)
        waitForText(activity, "CONFIRMED")
        assertTrue(texts(activity).containsAll(listOf("A1,A2", "Kalabagan - 08:00 AM")))
    }

    @Test
    fun f10AConfirmedTicketWithItsTermsPages() {
        val r = request("PENDING", "accepted" to "")
        backend.payBusTicket(r.id)
        val activity = startHost("dtHomePage")
        homeTap(activity, R.id.ticketHistoryTV)
        Screen.tap(view(activity, R.id.confirmedCL))
        Screen.tap(row(activity, R.id.ticketHistoryRv, "DT00001"))
        waitFor(activity, R.id.digitalBusTicketConfirmedFragment)
        waitForText(activity, "CONFIRMED")
        assertTrue(texts(activity).containsAll(listOf("Green Line", "A1,A2", "BDT 2400")))
        Screen.tap(view(activity, R.id.termsConditionTV))
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("https://ticketing.example/user/dt/term-and-condition/", web.getStringExtra("WEB_VIEW_URL"))
        Screen.tap(view(activity, R.id.cancellationPolicyTV))
        assertEquals("https://ticketing.example/user/privacy-policy", shadowOf(activity).nextStartedActivity.getStringExtra("WEB_VIEW_URL"))
    }

    @Test
    fun theDateChooserAllowsTheDaysTheStandInGives() {
        backend.busBookingDays = 5
        val activity = startHost("dtHomePage")
        homeTap(activity, R.id.fromLocationCl)
        Screen.tap(row(activity, R.id.fromLocationRv, "Dhaka"))
        homeTap(activity, R.id.dateCl)
        val calendar = view<CalendarView>(activity, R.id.calendarView)
        val days = (calendar.maxDate - calendar.minDate) / (24 * 3600 * 1000.0)
        assertEquals(4.0, days, 0.01)
    }

    @Test
    fun theStartAndTheDestinationAreNeverTheSamePlace() {
        val activity = startHost("dtHomePage")
        waitFor(activity, R.id.digitalBusTicketHomeFragment)
        val results = nav(activity).navController.currentBackStackEntry!!.savedStateHandle
        val from = view<TextView>(activity, R.id.fromLocationTV)
        val to = view<TextView>(activity, R.id.toLocationTv)
        results["toLocationSelection"] = CityProvinceData("Sylhet")
        results["fromLocationSelection"] = CityProvinceData("Sylhet")
        assertEquals(listOf("", "Sylhet"), listOf(from.text.toString(), to.text.toString()))
        results["fromLocationSelection"] = CityProvinceData("Dhaka")
        results["toLocationSelection"] = CityProvinceData("Dhaka")
        assertEquals(listOf("Dhaka", ""), listOf(from.text.toString(), to.text.toString()))
    }

    @Test
    fun seatsAreOneToTen() {
        val activity = startHost("dtHomePage")
        homeTap(activity, R.id.passengerCl)
        for ((seats, error) in listOf("11" to "At most 10 persons", "0" to "At least 1 person")) {
            view<EditText>(activity, R.id.selectSeatEt).setText(seats)
            Screen.tap(view(activity, R.id.submitBtn))
            assertEquals(error, view<TextView>(activity, R.id.errorMessageTv).text.toString())
        }
        assertEquals(R.id.digitalBusTicketPassengerInputFragment, nav(activity).navController.currentDestination!!.id)
    }

    @Test
    fun aRequestNamesNoMoreServicesThanAllowed() {
        backend.busMaxServiceSelection = 1
        val activity = startHost("dtHomePage")
        search(activity)
        chooseService(activity, "Green Line")
        chooseService(activity, "Hanif")
        assertEquals("You can choose up to 1 services", ShadowToast.getTextOfLatestToast())
        assertEquals("Choose", (row(activity, R.id.servicesRv, "Hanif").findViewById<TextView>(R.id.selectBtn))!!.text)
    }

    @Test
    fun aCancelledRequestShowsCancelledOnItsTimeline() {
        val r = request("APPROVED", "approved" to "")
        val activity = startHost("dtBookingDetails", r.id)
        waitForText(activity, "APPROVED")
        Screen.tap(view(activity, R.id.cancelBtn))
        waitForText(activity, "CANCELLED")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cancelBtn)!!.visibility)
        Screen.tap(view(activity, R.id.timelineBtn))
        waitFor(activity, R.id.digitalBusTicketStatusTimelineFragment)
        assertEquals("Cancelled", view<TextView>(activity, R.id.processingTV).text.toString())
    }

    @Test
    fun anUnpaidPaymentStaysUnpaid() {
        val r = request("PENDING", "accepted" to "")
        val (activity, web) = openGateway(r)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(R.id.digitalBusTicketPaymentGatewayFragment, nav(activity).navController.currentDestination!!.id)
        assertEquals("ACCEPTED", r.status)
        val page = java.net.URL(shadowOf(web).lastLoadedUrl).readText()
        assertTrue(page, page.contains("\"paid\":false"))
    }

    @Test
    fun theServerRefusingACancelShowsItsMessage() {
        val r = request("PENDING")
        val activity = startHost("dtBookingDetails", r.id)
        waitForText(activity, "PENDING")
        backend.acceptBusRequest(r.id)
        backend.payBusTicket(r.id)
        Screen.tap(view(activity, R.id.cancelBtn))
        Screen.waitFor { ShadowToast.getTextOfLatestToast() == "This request can no longer be cancelled" }
        assertEquals("CONFIRMED", r.status)
    }

    companion object {
        /** The calendar's date listener, as a user's tap on a day calls it. */
        fun dateListener(calendar: CalendarView): CalendarView.OnDateChangeListener {
            val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
            var type: Class<*>? = delegate.javaClass
            while (type != null) {
                type.declaredFields.firstOrNull { it.name == "mOnDateChangeListener" }?.let { it.isAccessible = true; return it.get(delegate) as CalendarView.OnDateChangeListener }
                type = type.superclass
            }
            error("no date listener")
        }
    }
}
