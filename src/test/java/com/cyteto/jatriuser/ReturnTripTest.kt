package com.cyteto.jatriuser

import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.hilt.fragments.MisaLixTripHistoryAdapter
import com.cyteto.jatriuser.host.MainActivity
import com.cyteto.jatriuser.service.NotificationService
import com.cyteto.returntriphome.MisaLixHomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs E1-E11: return trips, from the partners' offers to the user's bid, the confirmed and completed trip and the history. */
@RunWith(RobolectricTestRunner::class)
class ReturnTripTest : AppTest() {

    private val phone = "+8801711000000"

    /** A partner's offer from Dhaka to Sylhet that the signed-in user bid on: the bid's id. */
    private fun bidOnOffer(fare: Int = 1800): Int {
        val trip = backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500, partnerMobile = "+8801811223344")
        return backend.placeBid(phone, trip, fare)
    }

    /** A trip the partner confirmed with the user's bid (and completed, if [completed]): the trip's id. */
    private fun bookedTrip(completed: Boolean = false): Int {
        val bid = bidOnOffer()
        backend.confirmReturnBid(bid)
        val trip = backend.returnBids().first { it.id == bid }.tripId
        if (completed) backend.completeReturnTrip(trip)
        return trip
    }

    /** Opens the deep link [uri] the code builds, as its navigation helper does. */
    private fun open(activity: MainActivity, uri: String) {
        (activity.supportFragmentManager.findFragmentById(R.id.landing_container) as NavHostFragment).navController.navigate(Uri.parse(uri))
    }

    private fun texts(activity: MainActivity) = Screen.texts(activity)

    /** Answers yes to the alert now shown. */
    private fun confirmAlert() {
        Screen.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun waitForText(activity: MainActivity, text: String) = Screen.waitFor { texts(activity).any { it.contains(text) } }

    /** The bottom bar's history tab, then its return-trip tab: the list. */
    private fun openHistory(activity: MainActivity): RecyclerView {
        view<BottomNavigationView>(activity, R.id.bottomNavigationView).selectedItemId = R.id.nav_history
        waitForDestination(activity, R.id.nav_history)
        view<RadioButton>(activity, R.id.returnTab).isChecked = true
        lateinit var list: RecyclerView
        Screen.waitFor {
            fun find(v: android.view.View): RecyclerView? = (v as? RecyclerView)?.takeIf { it.adapter is MisaLixTripHistoryAdapter }
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(activity.window.decorView)?.takeIf { it.isShown }?.also { list = it } != null
        }
        return list
    }

    /** A push message tapped: the activity it starts. */
    private fun tapPush(vararg data: Pair<String, String>): MainActivity {
        val bundle = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        Screen.waitFor { manager.allNotifications.isNotEmpty() }
        manager.allNotifications.single().contentIntent.send()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        controller?.pause()?.stop()?.destroy()
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
    }

    @Test
    fun e7MyBidShowsItsDetailsAndCancellingWithAReasonLeavesIt() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        val activity = startSignedIn(phone)
        openBid(activity, throughVehicle = true)
        view<EditText>(activity, R.id.textInputEditFitness).setText("1800")
        view<CheckBox>(activity, R.id.termsCheckBox).performClick() // a check box has no click listener of its own
        Screen.tap(view(activity, R.id.submitButton))
        waitForDestination(activity, R.id.misaLixBidDetailsFragment)
        waitForText(activity, "Mirpur")
        assertTrue(texts(activity).containsAll(listOf("RT-00001", "৳ 1800", "৳ 90")))

        Screen.tap(view(activity, R.id.cancel_bid_button))
        sheetView<RadioButton>(activity, R.id.reason_found_other).isChecked = true
        Screen.tap(sheetView<android.view.View>(activity, R.id.submit_button))
        Screen.waitFor { destination(activity) != R.id.misaLixBidDetailsFragment && destination(activity) != R.id.misaLixCancelBidBottomSheet }
        assertEquals("CANCELLED" to "I found another ride", backend.returnBids().single().let { it.status to it.cancelReason })
    }

    @Test
    fun e8ConfirmedTripFromItsPushMessageShowsPartnerAndDriverAndVerifies() {
        val trip = bookedTrip()
        startSignedIn(phone)
        val activity = tapPush("title" to "Trip confirmed", "description" to "Your return trip is confirmed",
            "click_action" to "rental_return_trip_details", "click_action_data" to "$trip")
        waitForDestination(activity, R.id.misaLixConfirmedTripDetailsFragment)
        waitForText(activity, "Karim Rent-a-Car")
        assertTrue(texts(activity).containsAll(listOf("Mirpur 10, Dhaka", "Jamal", "01911000000")))
        // safety and share: the trip's places in the shared text, the hotline and support dialled
        Screen.tap(view(activity, R.id.constraintLayout49))
        waitForDestination(activity, R.id.misaLixSafetyAndShareBottomSheet)
        Screen.tap(sheetView(activity, R.id.share_button))
        @Suppress("DEPRECATION")
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.startsWith("I am on a return trip from Mirpur 10, Dhaka to Zindabazar, Sylhet"))
        Screen.tap(sheetView(activity, R.id.hotline_button))
        assertEquals("16XXX", shadowOf(activity).nextStartedActivity.data!!.schemeSpecificPart)
        Screen.tap(sheetView(activity, R.id.support_button))
        assertEquals("+8809600000000", shadowOf(activity).nextStartedActivity.data!!.schemeSpecificPart)
        (shown(activity) as DialogFragment).dismiss()
        waitForDestination(activity, R.id.misaLixConfirmedTripDetailsFragment)
        Screen.tap(view(activity, R.id.textView47)) // the partner's number, as the partner posted the trip
        assertEquals("+8801811223344", shadowOf(activity).nextStartedActivity.data!!.schemeSpecificPart)

        Screen.tap(view(activity, R.id.verify_trip_button))
        confirmAlert()
        Screen.waitFor { backend.returnTrip(trip).verified }
    }

    @Test
    fun verifyingATripThePartnerAlreadyCompletedShowsTheRefusal() {
        val trip = bookedTrip()
        val activity = startSignedIn(phone)
        openOngoing(activity) // the rental home's ongoing list holds the confirmed return trip
        waitForDestination(activity, R.id.misaLixConfirmedTripDetailsFragment)
        waitForText(activity, "Karim Rent-a-Car")
        backend.completeReturnTrip(trip)

        Screen.tap(view(activity, R.id.verify_trip_button))
        confirmAlert()
        waitForText(activity, "This trip cannot be verified now")
        assertEquals(false, backend.returnTrip(trip).verified)
    }

    @Test
    fun aConfirmedTripWithoutPhotosAndWithALocalDriverNumberShows() {
        val trip = backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500, photos = emptyList())
        backend.confirmReturnBid(backend.placeBid(phone, trip, 1800), driverMobile = "01911000000")
        val activity = startSignedIn(phone)
        openOngoing(activity)
        waitForDestination(activity, R.id.misaLixConfirmedTripDetailsFragment)
        waitForText(activity, "Jamal")
        assertTrue(texts(activity).containsAll(listOf("Karim Rent-a-Car", "01911000000")))
    }

    @Test
    fun e9e11HistoryListsMyTripsAndOpensACompletedOne() {
        bookedTrip(completed = true)
        val activity = startSignedIn(phone)
        val list = openHistory(activity)
        Screen.waitFor { list.childCount == 1 }
        assertTrue(Screen.texts(list.getChildAt(0)).containsAll(listOf("COMPLETED", "Mirpur 10, Dhaka", "Zindabazar, Sylhet")))

        Screen.tap(list.getChildAt(0))
        waitForDestination(activity, R.id.misaLixCompletedTripDetailsFragment)
        waitForText(activity, "RT-00001")
        assertTrue(texts(activity).containsAll(listOf("Karim Rent-a-Car", "৳ 1890")))
    }

    @Test
    fun e10RatingACompletedTripIsKeptAndShownOnTheTrip() {
        val trip = bookedTrip(completed = true)
        val activity = startSignedIn(phone)
        open(activity, activity.getString(R.string.path_return_trip_history, trip))
        waitForText(activity, "RT-00001")

        Screen.tap(view(activity, R.id.layout_rating))
        waitForDestination(activity, R.id.misaLixReviewBottomSheet)
        sheetView<RatingBar>(activity, R.id.rating_bar).rating = 4f
        sheetView<TextView>(activity, R.id.review_input).text = "Clean car"
        Screen.tap(sheetView<android.view.View>(activity, R.id.submit_button))
        waitForDestination(activity, R.id.misaLixCompletedTripDetailsFragment)
        assertEquals(4 to "Clean car", backend.returnTrip(trip).let { it.userRating to it.userReview })
        Screen.waitFor { view<RatingBar>(activity, R.id.rating_bar).rating == 4f }
    }

    @Test
    fun aTripThatIsNotMineShowsTheServersErrorWithARetry() {
        val activity = startSignedIn(phone)
        open(activity, activity.getString(R.string.path_return_trip_history, 42))
        waitForText(activity, "No such trip")
        assertTrue(view<android.view.View>(activity, R.id.layout_retry).isShown)
    }

    @Test
    fun pushMessagesOpenTheReturnTripDestinationsTheirNumbersName() {
        assertEquals(2131231908, R.id.misaLixCompletedTripDetailsFragment)
        assertEquals(2131231909, R.id.misaLixConfirmedTripDetailsFragment)
        val trip = bookedTrip(completed = true)
        startSignedIn(phone)
        val activity = tapPush("title" to "Trip completed", "description" to "Rate your trip",
            "click_action" to "return_trip_details", "click_action_data" to "$trip")
        waitForDestination(activity, R.id.misaLixCompletedTripDetailsFragment)
        waitForText(activity, "RT-00001")
    }

    /** The rental home's header, then its return-trip list (E1): the home fragment, its filter sheet open. */
    private fun openReturnTrips(activity: MainActivity): MisaLixHomeFragment {
        openRentalHome(activity)
        Screen.tap(view(activity, R.id.headerLayout))
        waitForDestination(activity, R.id.misaLixHomeFragment)
        return shown(activity) as MisaLixHomeFragment
    }

    /** The home's filter sheet, once shown. */
    private fun filterSheet(home: MisaLixHomeFragment): DialogFragment {
        lateinit var sheet: DialogFragment
        Screen.waitFor {
            (home.childFragmentManager.findFragmentByTag("MisaLixFilterBottomSheet") as? DialogFragment)
                ?.takeIf { it.view?.isShown == true }?.also { sheet = it } != null
        }
        return sheet
    }

    /** Taps the filter chip [text] in the sheet's list [list]. */
    private fun tapChip(sheet: DialogFragment, list: Int, text: String) {
        val rv = sheet.requireView().findViewById<RecyclerView>(list)!!
        fun chips() = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.button)!! }
        Screen.waitFor { chips().any { it.text == text } }
        Screen.tap(chips().first { it.text == text })
    }

    private fun offers(home: MisaLixHomeFragment) = home.requireView().findViewById<RecyclerView>(R.id.rvRequests)!!

    @Test
    fun e1OpenOffersFromTheRentalHomeArePagedAndRefresh() {
        repeat(12) { backend.postReturnTrip("Road $it, Mirpur, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2000 + it) }
        val activity = startSignedIn(phone)
        val home = openReturnTrips(activity)
        Screen.tap(filterSheet(home).requireView().findViewById<android.view.View>(R.id.btnApply)!!)
        waitForText(activity, "Road 0, Mirpur, Dhaka")
        assertTrue(texts(activity).containsAll(listOf("Toyota Axio", "Sedan", "2000 Tk", "Zindabazar, Sylhet", "15 Jan 2030 10:00 AM")))
        val list = offers(home)
        list.scrollToPosition(9)
        Screen.waitFor { list.adapter!!.itemCount == 12 } // the second page once the first one's last row shows

        backend.postReturnTrip("Gulshan 1, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 3000)
        val swipe = home.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Screen.waitFor { list.adapter!!.itemCount == 10 } // the first page again
        list.scrollToPosition(0)
        Screen.waitFor { list.canScrollVertically(1) }
        list.scrollToPosition(9)
        Screen.waitFor { list.adapter!!.itemCount == 13 }
    }

    @Test
    fun e2FilterByDivisionNarrowsTheListAndResetRestoresIt() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        backend.postReturnTrip("GEC Circle, Chattogram", "Chattogram", "Banani, Dhaka", "Dhaka", askingFare = 2800)
        backend.postReturnTrip("Dhanmondi 27, Dhaka", "Dhaka", "Sonadanga, Khulna", "Khulna", askingFare = 2600)
        val activity = startSignedIn(phone)
        val home = openReturnTrips(activity)
        var sheet = filterSheet(home)
        tapChip(sheet, R.id.rvPickUp, "Chattogram")
        Screen.tap(sheet.requireView().findViewById<android.view.View>(R.id.btnApply)!!)
        waitForText(activity, "GEC Circle, Chattogram")
        Screen.waitFor { offers(home).adapter!!.itemCount == 1 }
        assertTrue(texts(activity).none { it.contains("Mirpur 10") })

        Screen.tap(view(activity, R.id.tvFilter))
        sheet = filterSheet(home)
        Screen.tap(sheet.requireView().findViewById<android.view.View>(R.id.btnReset)!!)
        Screen.waitFor { offers(home).adapter!!.itemCount == 3 }
        waitForText(activity, "Dhanmondi 27, Dhaka")
    }

    @Test
    fun theFilterStillFiltersAfterTheScreenTurns() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        backend.postReturnTrip("GEC Circle, Chattogram", "Chattogram", "Banani, Dhaka", "Dhaka", askingFare = 2800)
        filterSheet(openReturnTrips(startSignedIn(phone)))
        val activity = controller!!.recreate().get()
        waitForDestination(activity, R.id.misaLixHomeFragment)
        val home = shown(activity) as MisaLixHomeFragment
        val sheet = filterSheet(home)
        tapChip(sheet, R.id.rvPickUp, "Chattogram")
        Screen.tap(sheet.requireView().findViewById<android.view.View>(R.id.btnApply)!!)
        Screen.waitFor { offers(home).adapter!!.itemCount == 1 }
        assertEquals(listOf<Any>(), home.childFragmentManager.fragments) // the restored sheet closed, the home's own was applied
    }

    @Test
    fun e4AReturnVehicleShowsItsPhotosSpecsAndThePartnersReviews() {
        backend.returnTrip(bookedTrip(completed = true)).apply { userRating = 2; userReview = "Late by an hour" }
        backend.returnTrip(bookedTrip(completed = true)).apply { userRating = 5; userReview = "Clean car, on time" }
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500, registration = "DHAKA-KA-22-4455",
            color = "Blue", seats = 7)
        val activity = startSignedIn(phone)
        val home = openReturnTrips(activity)
        Screen.tap(filterSheet(home).requireView().findViewById<android.view.View>(R.id.btnApply)!!)
        waitForText(activity, "Mirpur 10, Dhaka")
        assertTrue(texts(activity).contains("Rating 3.5")) // the partner's trips that users rated 2 and 5
        Screen.tap(offers(home).getChildAt(0).findViewById<android.view.View>(R.id.acceptButton)!!)
        waitForDestination(activity, R.id.misaLixVehicleDetailsFragment)
        waitForText(activity, "Clean car, on time")
        assertTrue(texts(activity).containsAll(listOf("Vehicle details", "Toyota", "Toyota Axio", "DHAKA-KA-22-4455", "Blue", "7", "Sedan")))
    }

    @Test
    fun aVehiclesPhotosStayOpenWhenTheScreenTurns() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        val home = openReturnTrips(startSignedIn(phone))
        Screen.tap(filterSheet(home).requireView().findViewById<android.view.View>(R.id.btnApply)!!)
        Screen.waitFor { offers(home).childCount > 0 }
        Screen.tap(offers(home).getChildAt(0).findViewById<android.view.View>(R.id.acceptButton)!!)
        waitForDestination(controller!!.get(), R.id.misaLixVehicleDetailsFragment)
        Screen.tap(view(controller!!.get(), R.id.photoSecond))
        val activity = controller!!.recreate().get()
        waitForDestination(activity, R.id.misaLixVehicleDetailsFragment)
        fun photos() = ((shown(activity).childFragmentManager.findFragmentByTag("ReturnVehicleImageViewerDialog")?.view as? ViewGroup)?.getChildAt(0) as? ViewGroup)?.childCount
        Screen.waitFor { photos() == 2 }
    }

    @Test
    fun e3HowItWorksOpensItsVideoAndAnOffersPhotoItsAskingFare() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        val activity = startSignedIn(phone)
        val home = openReturnTrips(activity)
        Screen.tap(filterSheet(home).requireView().findViewById<android.view.View>(R.id.btnApply)!!)
        waitForText(activity, "Mirpur 10, Dhaka")

        Screen.tap(view(activity, R.id.infoButton))
        lateinit var sheet: DialogFragment
        Screen.waitFor {
            (home.childFragmentManager.findFragmentByTag("MisaLixHowItWorkBottomSheet") as? DialogFragment)
                ?.takeIf { it.view?.isShown == true }?.also { sheet = it } != null
        }
        Screen.tap(sheet.requireView().findViewById<android.view.View>(R.id.tvAction)!!)
        assertEquals("https://youtube.com/shorts/40HCfs7efIM?feature=share",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString())

        Screen.tap(offers(home).getChildAt(0).findViewById<android.view.View>(R.id.partnerImage)!!)
        waitForDestination(activity, R.id.misaLixAskingFareBottomSheet)
    }

    /** The return-trip list's first offer, its bid button (or its vehicle's, [throughVehicle]): the bid screen with the
     *  offer's asking fare. */
    private fun openBid(activity: MainActivity, throughVehicle: Boolean = false) {
        val home = openReturnTrips(activity)
        Screen.tap(filterSheet(home).requireView().findViewById<android.view.View>(R.id.btnApply)!!)
        waitForText(activity, "Mirpur 10, Dhaka")
        if (throughVehicle) {
            Screen.tap(offers(home).getChildAt(0).findViewById<android.view.View>(R.id.acceptButton)!!)
            waitForDestination(activity, R.id.misaLixVehicleDetailsFragment)
            Screen.tap(view(activity, R.id.actionButton))
        } else Screen.tap(offers(home).getChildAt(0).findViewById<android.view.View>(R.id.declineButton)!!)
        waitForDestination(activity, R.id.misaLixBidSubmissionFragment)
        waitForText(activity, "৳ 2500")
    }

    /** The bid's place picker for the address button [button]: types [text] into [field] as a user does and takes the
     *  first suggestion; the place's text. */
    private fun pickPlace(activity: MainActivity, button: Int, field: Int, text: String): String {
        Screen.tap(view(activity, button))
        waitForDestination(activity, R.id.misaLixLocationPickerFragment)
        val input = sheetView<EditText>(activity, field)
        input.requestFocus()
        input.text.clear()
        text.forEach { input.text.append(it) }
        Thread.sleep(1200) // the picker searches once typing pauses for a second
        val suggestions = sheetView<RecyclerView>(activity, R.id.recyclerPlaces)
        Screen.waitFor { suggestions.childCount > 0 && Screen.texts(suggestions.getChildAt(0)).first().contains(text) }
        val place = Screen.texts(suggestions.getChildAt(0)).first()
        Screen.tap(suggestions.getChildAt(0))
        waitForDestination(activity, R.id.misaLixBidSubmissionFragment)
        return place
    }

    @Test
    fun e5BidWithMyFareAndPlacesIsRecordedAndOpensTheBookingInfo() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        val activity = startSignedIn(phone)
        openBid(activity)
        view<EditText>(activity, R.id.textInputEditFitness).setText("2200")
        val pick = pickPlace(activity, R.id.pickAddressButton, R.id.pickupInput, "Gul")
        view<CheckBox>(activity, R.id.termsCheckBox).performClick() // a check box has no click listener of its own
        Screen.tap(view(activity, R.id.submitButton))

        waitForDestination(activity, R.id.misaLixBidDetailsFragment)
        waitForText(activity, "৳ 2200")
        assertTrue(texts(activity).containsAll(listOf(pick, "Zindabazar, Sylhet")))
        assertEquals(Triple(2200, "Gulshan 1, Gulshan Avenue, Dhaka", "Zindabazar, Sylhet"),
            backend.returnBids().single().let { Triple(it.price, it.pickAddress, it.dropAddress) })
    }

    @Test
    fun e6ADropOffChosenFromTheSuggestionsLandsInTheBidForm() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        val activity = startSignedIn(phone)
        openBid(activity)
        val drop = pickPlace(activity, R.id.dropAddressButton, R.id.dropInput, "Cox")
        assertEquals("Cox's Bazar, Kolatoli Road, Cox's Bazar", drop)
        assertEquals(drop, view<TextView>(activity, R.id.dropAddressButton).text.toString())
        assertEquals("Mirpur 10, Dhaka", view<TextView>(activity, R.id.pickAddressButton).text.toString())
    }

    @Test
    fun aBidWithoutTheTermsIsNotSent() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        val activity = startSignedIn(phone)
        openBid(activity)
        Screen.tap(view(activity, R.id.submitButton))
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.misaLixBidSubmissionFragment, destination(activity))
        assertTrue(backend.returnBids().isEmpty())
    }

    @Test
    fun aBidWithoutAFareIsRefusedWithTheServersMessage() {
        backend.postReturnTrip("Mirpur 10, Dhaka", "Dhaka", "Zindabazar, Sylhet", "Sylhet", askingFare = 2500)
        val activity = startSignedIn(phone)
        openBid(activity)
        view<EditText>(activity, R.id.textInputEditFitness).setText("")
        view<CheckBox>(activity, R.id.termsCheckBox).performClick() // a check box has no click listener of its own
        Screen.tap(view(activity, R.id.submitButton))
        Screen.waitFor { ShadowToast.getTextOfLatestToast() == "Please enter your fare" }
        assertEquals(R.id.misaLixBidSubmissionFragment, destination(activity))
        assertTrue(backend.returnBids().isEmpty())
    }
}
