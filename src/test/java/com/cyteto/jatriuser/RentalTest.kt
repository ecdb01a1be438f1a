package com.cyteto.jatriuser

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.cyteto.cache.AppDatabase
import com.cyteto.entity.room.RentalSearchLocationEntity
import com.cyteto.jatriuser.application.UserApplication
import dao.RentalSearchLocationDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.rental.request.DateChangeListener
import app.rental.request.DateSelectionBottomSheet
import com.cyteto.jatriuser.host.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.Duration
import java.time.LocalDate

/** Jobs D1-D14: car rental from the rental home to the trip request, bids, the trip, paying, rating and history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the time picker's shapes: the legacy graphics' path operations take a minute
@Config(qualifiers = "w411dp-h1200dp") // a tall phone: the bidding screen's cards leave its list no room on Robolectric's default screen
class RentalTest : AppTest() {

    private val phone = "+8801711000000"

    /** A started trip to be paid digitally, from its details to its payment details; returns the booking's id. */
    private fun openPaymentDetails(): Pair<Int, MainActivity> {
        val id = confirmedTrip()
        backend.bookings.single().paymentType = "DIGITAL"
        backend.startTrip(id)
        val activity = startSignedIn(phone)
        openOngoing(activity)
        waitForDestination(activity, R.id.rentalInProgressTripDetailsFragment)
        Screen.tap(view(activity, R.id.rental_ip_pay))
        waitForDestination(activity, R.id.rentalPaymentDetailsFragment)
        return id to activity
    }

    /** Types [text] into the picker's [field] as a user does, then takes the first suggestion. */
    private fun pickPlace(activity: MainActivity, field: Int, text: String) {
        val input = view<EditText>(activity, field)
        input.requestFocus()
        text.forEach { input.text.append(it) }
        Thread.sleep(1200) // the picker searches once typing pauses for a second
        val suggestions = view<RecyclerView>(activity, R.id.suggestionListRec)
        // the recent places stand in the list until the search's suggestions replace them
        Screen.waitFor { suggestions.childCount > 0 && Screen.texts(suggestions.getChildAt(0)).first().contains(text) }
        val place = Screen.texts(suggestions.getChildAt(0)).first()
        Screen.tap(suggestions.getChildAt(0))
        Screen.waitFor { input.text.toString() == place || destination(activity) != R.id.bellaRiaPickerFragment }
    }

    /** The pick-up (or return) date chooser, then its time picker: [daysAhead] days from today at 10:30. */
    private fun pickDateAndTime(activity: MainActivity, daysAhead: Long, dateView: Int = R.id.tvPickDate) {
        Screen.tap(view(activity, dateView))
        val fragment = shown(activity)
        Screen.waitFor { (fragment.childFragmentManager.findFragmentByTag("DateChooserBottomSheet") as DateSelectionBottomSheet?)?.dialog?.isShowing == true }
        val sheet = fragment.childFragmentManager.findFragmentByTag("DateChooserBottomSheet") as DateSelectionBottomSheet
        val day = LocalDate.now().plusDays(daysAhead)
        DateChangeListener(sheet).onSelectedDayChange(sheet.dialog!!.findViewById(R.id.calendarView)!!, day.year, day.monthValue - 1, day.dayOfMonth)
        Screen.waitFor { fragment.childFragmentManager.fragments.any { it is MaterialTimePicker } }
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        // the picker opens at this hour; its 12-hour face keeps the period that the hour falls in
        picker.dialog!!.findViewById<View>(R.id.material_clock_period_am_button)!!.performClick()
        picker.hour = 10
        picker.minute = 30
        picker.dialog!!.findViewById<View>(R.id.material_timepicker_ok_button)!!.performClick()
    }

    /** The recent places (Room's rental_search_location) of the running app. */
    private fun recentPlaces(): RentalSearchLocationDao =
        (((RuntimeEnvironment.getApplication() as UserApplication).generatedComponent() as AppComponent).appDatabase.get() as AppDatabase).productModel()

    @Test
    fun aTripRequestFromTheRentalHomeIsSentAndItsBiddingOpens() {
        val activity = startSignedIn(phone)
        runBlocking { (1..10).forEach { recentPlaces().insert(RentalSearchLocationEntity("Place $it", 23.0, 90.0, it.toLong())) } }
        openRentalHome(activity)
        Screen.tap(view(activity, R.id.titleText))
        waitForDestination(activity, R.id.rentalVehicleChoiceFragment)
        val types = view<RecyclerView>(activity, R.id.recyclerView)
        Screen.waitFor { types.childCount == 3 }
        assertEquals(listOf("Sedan", "4 seats"), Screen.texts(types.getChildAt(0)))
        Screen.tap(types.getChildAt(0))

        waitForDestination(activity, R.id.rentalTripRequestFragment)
        Screen.tap(view(activity, R.id.tvPickLocation))
        waitForDestination(activity, R.id.bellaRiaPickerFragment)
        pickPlace(activity, R.id.pickLocationEd, "Gul")
        pickPlace(activity, R.id.dropLocationEd, "Cox")
        waitForDestination(activity, R.id.rentalTripRequestFragment)
        assertEquals("Cox's Bazar, Kolatoli Road, Cox's Bazar", view<TextView>(activity, R.id.tvDropLocation).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nextBtn)!!.visibility) // no date and time yet
        pickDateAndTime(activity, 3)
        // a round trip waits for its return date and time
        view<android.widget.CompoundButton>(activity, R.id.swRoundTrip).isChecked = true
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nextBtn)!!.visibility)
        pickDateAndTime(activity, 5, R.id.tvDropDate)
        view<EditText>(activity, R.id.edtAdditionalInfo).setText("Two suitcases")
        // the toolbar's menu changes the vehicle type
        Screen.tap(view(activity, R.id.ibMenu))
        val sheet = { shown(activity).childFragmentManager.findFragmentByTag("vehicleChoiceBottomSheet") as DialogFragment? }
        Screen.waitFor { sheet()?.dialog?.findViewById<View>(R.id.vehicleList)?.isShown == true }
        val others = sheet()!!.dialog!!.findViewById<RecyclerView>(R.id.vehicleList)!!
        Screen.waitFor { others.childCount == 3 }
        Screen.tap(others.getChildAt(1))
        Screen.waitFor { view<TextView>(activity, R.id.tvBusType).text.toString() == "Noah" }
        Screen.tap(view(activity, R.id.nextBtn))

        waitForDestination(activity, R.id.rentalTripRequestReviewFragment)
        val fare = view<TextView>(activity, R.id.tripRequestBookingReviewDetailsEstimatedPriceTextView)
        Screen.waitFor { fare.text.isNotEmpty() }
        assertEquals("৳ 22200 - ৳ 28860", fare.text.toString()) // a Noah, there and back
        // no code is active: the promo code button opens the promo codes, which activate the one held, the review's on return
        Screen.tap(view(activity, R.id.promoButton))
        waitForDestination(activity, R.id.promoCodeFragment)
        Screen.waitFor { backend.account(phone)!!.activePromo == 1 }
        activity.onBackPressedDispatcher.onBackPressed()
        waitForDestination(activity, R.id.rentalTripRequestReviewFragment)
        Screen.waitFor { Screen.texts(activity).contains("WELCOME50") }
        view<CheckBox>(activity, R.id.termsView).isChecked = true
        Screen.tap(view(activity, R.id.submitButton))

        waitForDestination(activity, R.id.rentalBiddingFragment)
        val booking = backend.bookings.single()
        assertEquals(listOf("Gulshan 1, Gulshan Avenue, Dhaka", "Cox's Bazar, Kolatoli Road, Cox's Bazar", "CASH", "2", "Two suitcases"),
            listOf(booking.form["pick_address"], booking.form["drop_address"], booking.paymentType, booking.form["vehicle_id"], booking.form["comment"]))
        assertEquals(listOf("${LocalDate.now().plusDays(5)} 10:30:00", "WELCOME50"), listOf(booking.form["return_date_time"], booking.form["promocode"]))
        assertEquals("BIDDING", backend.status(booking))
        // the two places join the recent places, which keep the newest ten
        val expected = setOf("Gulshan 1, Gulshan Avenue, Dhaka", "Cox's Bazar, Kolatoli Road, Cox's Bazar") + (3..10).map { "Place $it" }
        Screen.waitFor { runBlocking { recentPlaces().getAll().first() }.map { it.name }.toSet() == expected }
    }

    private val trip = mapOf("vehicle_id" to "1", "pick_address" to "Gulshan 1, Gulshan Avenue, Dhaka", "pick_latitude" to "23.7806",
        "pick_longitude" to "90.4167", "drop_address" to "Cox's Bazar, Kolatoli Road, Cox's Bazar", "drop_latitude" to "21.4272",
        "drop_longitude" to "92.0058", "date_time" to "2026-12-20 10:30:00", "type" to "Any", "payment_type" to "CASH",
        "return_date_time" to " ") // a one-way trip's, as the app sends it

    @Test
    fun bidsShowOnTheOngoingRequestAndAcceptingOneConfirmsIt() {
        backend.signIn(phone, "Rahim")
        val id = backend.requestRental(phone, trip)
        backend.placeBid(id, 1, 9800)
        backend.placeBid(id, 2, 10500)
        val activity = startSignedIn(phone)
        openRentalHome(activity)
        val ongoing = view<RecyclerView>(activity, R.id.recycler)
        Screen.waitFor { ongoing.childCount == 1 }
        assertTrue(Screen.texts(ongoing.getChildAt(0)).containsAll(listOf("BIDDING", "Gulshan 1, Gulshan Avenue, Dhaka")))
        Screen.tap(ongoing.getChildAt(0))

        waitForDestination(activity, R.id.rentalBiddingFragment)
        val bids = view<RecyclerView>(activity, R.id.rental_bidding_list)
        Screen.waitFor { bids.adapter?.itemCount == 2 && bids.childCount > 0 }
        // the bid, its service charge (none on a rental) and the insurance fee
        assertTrue(Screen.texts(bids.getChildAt(0)).containsAll(listOf("Toyota", "DHAKA-GA-11-1111", "৳ 9900", "Axio · Sedan · 4 seats")))
        Screen.tap(bids.getChildAt(0).findViewById<View>(R.id.photoImage)!!)

        waitForDestination(activity, R.id.rentalVehicleDetailsFragment)
        assertEquals("Axio", view<TextView>(activity, R.id.modelText).text.toString())
        Screen.tap(view(activity, R.id.confirmButton))
        waitForDestination(activity, R.id.rentalConfirmedTripDetailsFragment)
        assertEquals("CONFIRMED", backend.status(backend.bookings.single()))
        Screen.waitFor { Screen.texts(activity).containsAll(listOf("Kamal Transport", "Jamal", "Total ৳9800")) }
    }

    /** A request of the signed-in user's that is taking bids, opened from the rental home's ongoing list. */
    private fun openBidding(bids: (Int) -> Unit = {}): MainActivity {
        backend.signIn(phone, "Rahim")
        bids(backend.requestRental(phone, trip))
        val activity = startSignedIn(phone)
        openOngoing(activity)
        waitForDestination(activity, R.id.rentalBiddingFragment)
        return activity
    }

    @Test
    fun aRequestIsCancelledWithAReason() {
        val activity = openBidding()
        Screen.tap(view(activity, R.id.rental_bidding_details_link))
        waitForDestination(activity, R.id.rentalBookingDetailsBottomSheet)
        Screen.tap(sheetView(activity, R.id.cancelTripButton))
        waitForDestination(activity, R.id.rentalCancelTripBottomSheet)
        val reasons = sheetView<android.widget.RadioGroup>(activity, R.id.reasonRadioGroup)
        (reasons.getChildAt(1) as android.widget.RadioButton).isChecked = true
        Screen.tap(sheetView(activity, R.id.submitButton))
        waitForDestination(activity, R.id.nav_cyteto)
        assertEquals("CANCELLED", backend.status(backend.bookings.single()))
        assertEquals("The fares are too high", backend.bookings.single().cancellation)
    }

    @Test
    fun whenTheBiddingCountdownEndsTheOwnersConfirmationIsCountedDown() {
        val activity = openBidding()
        val countdown = { Screen.texts(activity).firstOrNull { Regex("\\d\\d:\\d\\d").matches(it) } }
        Screen.waitFor { countdown() != null }
        assertTrue(Screen.texts(activity).contains("Car owners are bidding on your trip"))
        backend.clock = Clock.offset(backend.clock, Duration.ofSeconds(1801))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1801))
        assertEquals("00:00", countdown())
        // the next refresh finds the request waiting for the owner, and counts that time down (an hour from the request)
        Screen.waitFor(15_000) { Screen.texts(activity).contains("Waiting for the car owner's confirmation") && countdown() != "00:00" }
        assertTrue(countdown()!! > "58:00")
    }

    /** A request of the signed-in user's whose first bid the user took. */
    private fun confirmedTrip(): Int {
        backend.signIn(phone, "Rahim")
        val id = backend.requestRental(phone, trip)
        val bid = backend.placeBid(id, 1, 9800)
        backend.bookings.single { it.id == id }.apply { accepted = bids.single { it.id == bid }; state = "CONFIRMED" }
        return id
    }

    @Test
    fun aConfirmedTripsDetailsCallAddToCalendarShareAndShowItStarted() {
        val id = confirmedTrip()
        val activity = startSignedIn(phone)
        openOngoing(activity)
        waitForDestination(activity, R.id.rentalConfirmedTripDetailsFragment)
        Screen.waitFor { Screen.texts(activity).containsAll(listOf("CONFIRMED", "Jamal", "1001")) }

        Screen.tap(view(activity, R.id.btnContactDriver))
        val calendar = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals("Gulshan 1, Gulshan Avenue, Dhaka", calendar.getStringExtra("eventLocation"))
        Screen.tap(view(activity, R.id.driverCallButton))
        assertEquals("+8801822222222", shadowOf(activity).nextStartedActivity.data!!.schemeSpecificPart)
        Screen.tap(view(activity, R.id.btnCancelBooking))
        Screen.waitFor { shown(activity).childFragmentManager.fragments.any { it is DialogFragment } }
        val share = shown(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        Screen.waitFor { share.dialog?.isShowing == true }
        assertTrue(Screen.texts(share.dialog!!.window!!.decorView).contains("Call the emergency number (999)"))
        share.dismiss()

        backend.startTrip(id)
        Screen.tap(view(activity, R.id.rental_td_refresh_text))
        Screen.waitFor { view<TextView>(activity, R.id.statusText).text.toString() == "IN PROGRESS" }
    }

    @Test
    fun aCompletedTripIsInTheHistoryAndItsRatingIsKept() {
        val id = confirmedTrip()
        backend.startTrip(id)
        backend.completeTrip(id)
        val activity = startSignedIn(phone)
        view<BottomNavigationView>(activity, R.id.bottomNavigationView).selectedItemId = R.id.nav_history
        waitForDestination(activity, R.id.nav_history)
        val list = view<RecyclerView>(activity, R.id.recyclerViewTripHistory)
        Screen.waitFor { list.childCount == 1 }
        assertTrue(Screen.texts(list.getChildAt(0)).containsAll(listOf("Axio", "COMPLETED", "৳ 9800")))

        Screen.tap(view(activity, R.id.rateButton))
        waitForDestination(activity, R.id.rentalWelneLiaFragment)
        view<RatingBar>(activity, R.id.ratingBar).rating = 4f
        view<EditText>(activity, R.id.reviewInput).setText("Clean car, careful driver")
        Screen.tap(view(activity, R.id.imgAndroid))
        waitForDestination(activity, R.id.nav_history)
        val booking = backend.bookings.single()
        assertEquals(4 to "Clean car, careful driver", booking.rating to booking.review)
    }

    @Test
    fun theInsurancePolicyOpensFromTheBookingDetails() {
        backend.rentalInsurancePolicy = "Passengers are insured up to 5,00,000 taka."
        val activity = openBidding()
        Screen.tap(view(activity, R.id.rental_bidding_details_link))
        waitForDestination(activity, R.id.rentalBookingDetailsBottomSheet)
        Screen.tap(sheetView(activity, R.id.insuranceText))
        waitForDestination(activity, R.id.insurancePolicyBottomSheet)
        val page = sheetView<android.webkit.WebView>(activity, R.id.web_view)
        Screen.waitFor { shadowOf(page).lastLoadDataWithBaseURL?.data?.contains("5,00,000") == true }
    }

    @Test
    fun aBiddersProfileShowsItsReviewsAndAllOfThem() {
        backend.signIn("+8801911000000", "Karim")
        val old = backend.requestRental("+8801911000000", trip)
        val oldBid = backend.placeBid(old, 1, 9000)
        backend.bookings.single { it.id == old }.apply { accepted = bids.single { it.id == oldBid }; state = "COMPLETED"; rating = 5; review = "Very punctual" }
        val activity = openBidding { backend.placeBid(it, 1, 9800) }
        val bids = view<RecyclerView>(activity, R.id.rental_bidding_list)
        Screen.waitFor { bids.childCount > 0 }
        Screen.tap(bids.getChildAt(0).findViewById<View>(R.id.photoImage)!!)
        waitForDestination(activity, R.id.rentalVehicleDetailsFragment)
        Screen.tap(view(activity, R.id.callDriverText))
        waitForDestination(activity, R.id.rentalPartnerProfileFragment)
        Screen.waitFor { Screen.texts(activity).containsAll(listOf("Kamal Transport", "5.0", "Karim", "Very punctual")) }
        Screen.tap(view(activity, R.id.seeAllText))
        waitForDestination(activity, R.id.rentalSeeAllReviewFragment)
        val all = view<RecyclerView>(activity, R.id.list)
        Screen.waitFor { all.childCount == 1 }
        assertTrue(Screen.texts(all.getChildAt(0)).containsAll(listOf("Karim", "Very punctual")))
    }

    @Test
    fun aDigitalPaymentOpensTheGatewayAndStaysUnpaidUntilTheGatewaySaysPaid() {
        val (id, activity) = openPaymentDetails()
        assertEquals("Pay ৳ 9800 with the method you choose", view<TextView>(activity, R.id.paymentSummary).text.toString())
        val methods = view<RecyclerView>(activity, R.id.rvPaymentMethods)
        Screen.waitFor { methods.childCount == 3 }
        Screen.tap(methods.getChildAt(0))
        Screen.tap(view(activity, R.id.btDone))
        waitForDestination(activity, R.id.paymentFragment)
        val page = view<android.webkit.WebView>(activity, R.id.paymentWV)
        assertEquals(backend.url + "/bkash/payment?cyteto_token=YOUR_API_TOKEN&invoice=RDP@$id@0@@", shadowOf(page).lastLoadedUrl)
        assertEquals(false, backend.bookings.single().paid)

        backend.markRentalPaid(id)
        controller!!.pause().stop().destroy()
        val again = startSignedIn(phone)
        openOngoing(again)
        waitForDestination(again, R.id.rentalInProgressTripDetailsFragment)
        Screen.waitFor { Screen.texts(again).contains("Jamal") }
        assertEquals(View.GONE, again.findViewById<View>(R.id.rental_ip_pay)!!.visibility)
    }

    @Test
    fun acceptingABidAfterTheRequestExpiredShowsTheServersMessage() {
        val activity = openBidding { backend.placeBid(it, 1, 9800) }
        val bids = view<RecyclerView>(activity, R.id.rental_bidding_list)
        Screen.waitFor { bids.childCount > 0 }
        Screen.tap(bids.getChildAt(0).findViewById<View>(R.id.photoImage)!!)
        waitForDestination(activity, R.id.rentalVehicleDetailsFragment)

        backend.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofHours(2)) // past the bids' and the waiting time
        Screen.tap(view(activity, R.id.confirmButton))
        Screen.waitFor { ShadowToast.getTextOfLatestToast() == "This request is no longer open" }
        assertEquals(R.id.rentalVehicleDetailsFragment, destination(activity))
        assertEquals("EXPIRED", backend.status(backend.bookings.single()))
    }

    @Test
    fun aDigitalPaymentCanBeTurnedToCash() {
        var activity = openPaymentDetails().second
        Screen.tap(view(activity, R.id.paymentType))
        Screen.waitFor { shown(activity).childFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        activity = controller!!.recreate().get() // the screen turns: the sheet closes, and opens again
        assertEquals(listOf<Any>(), shown(activity).childFragmentManager.fragments)
        Screen.tap(view(activity, R.id.paymentType))
        val fragment = shown(activity)
        Screen.waitFor { fragment.childFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.dialog!!.findViewById<android.widget.RadioButton>(R.id.cashRadioButton)!!.performClick()
        Screen.waitFor { view<TextView>(activity, R.id.paymentTypeTV).text.toString() != "Digital payment" }
        Screen.tap(view(activity, R.id.btDone))
        Screen.waitFor { backend.bookings.single().paymentType == "CASH" }
        waitForDestination(activity, R.id.rentalInProgressTripDetailsFragment)
        Screen.waitFor { view<TextView>(activity, R.id.paymentTypeText).text.toString() == "Cash" }
    }

    @Test
    fun theDateSheetClosesWhenTheScreenTurnsAndOpensAgain() {
        var activity = startSignedIn(phone)
        openRentalHome(activity)
        Screen.tap(view(activity, R.id.titleText))
        val types = view<RecyclerView>(activity, R.id.recyclerView)
        Screen.waitFor { types.childCount == 3 }
        Screen.tap(types.getChildAt(0))
        waitForDestination(activity, R.id.rentalTripRequestFragment)
        Screen.tap(view(activity, R.id.tvPickDate))
        Screen.waitFor { shown(activity).childFragmentManager.findFragmentByTag("DateChooserBottomSheet") != null }
        activity = controller!!.recreate().get()
        assertEquals(null, shown(activity).childFragmentManager.findFragmentByTag("DateChooserBottomSheet"))
        pickDateAndTime(activity, 3)
    }

    @Test
    fun theHistoryLoadsItsSecondPageOnScroll() {
        backend.signIn(phone, "Rahim")
        repeat(12) {
            val id = backend.requestRental(phone, trip)
            backend.bookings.single { it.id == id }.state = "CANCELLED"
        }
        val activity = startSignedIn(phone)
        view<BottomNavigationView>(activity, R.id.bottomNavigationView).selectedItemId = R.id.nav_history
        waitForDestination(activity, R.id.nav_history)
        val list = view<RecyclerView>(activity, R.id.recyclerViewTripHistory)
        Screen.waitFor { list.adapter?.itemCount == 10 }
        list.scrollBy(0, 10_000)
        Screen.waitFor { list.adapter?.itemCount == 12 }
    }
}
