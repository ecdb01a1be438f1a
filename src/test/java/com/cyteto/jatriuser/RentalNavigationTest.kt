package com.cyteto.jatriuser

import android.net.Uri
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rental graph (res/xml/nav_rental.xml) opens each rental deep link the code builds, and keeps the destination numbers the code uses. */
@RunWith(RobolectricTestRunner::class)
class RentalNavigationTest {

    @Navigator.Name("fragment")
    class FragmentStandIn : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Navigator.Name("dialog")
    class DialogStandIn : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val context = RuntimeEnvironment.getApplication()

    private val graph: NavGraph by lazy {
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentStandIn())
        provider.addNavigator(DialogStandIn())
        NavInflater(context, provider).inflate(R.xml.nav_rental)
    }

    private fun opens(destination: Int, template: Int, vararg args: Any) {
        val uri = Uri.parse(context.getString(template, *args))
        val node = graph.findNode(destination) ?: error("no destination ${context.resources.getResourceName(destination)}")
        assertTrue("$uri opens ${node.displayName}", node.hasDeepLink(uri))
    }

    @Test
    fun rentalDeepLinksOpenTheirScreens() {
        val json = Uri.encode("{\"a\":1}")
        opens(R.id.quaveRexFragment, R.string.deepLinkQuaveRex)
        opens(R.id.rentalVehicleChoiceFragment, R.string.deeplink_rental_vehicle_choice)
        opens(R.id.rentalTripRequestFragment, R.string.rental_trip_request_deeplink, json)
        opens(R.id.bellaRiaPickerFragment, R.string.route_rental_request_location_picker, json, 2)
        opens(R.id.rentalTripRequestReviewFragment, R.string.double_deeplink_next_action_rental_trip_request, json)
        opens(R.id.rentalBiddingFragment, R.string.deeplink_rental_bidding_trip_details, 7)
        opens(R.id.rentalBiddingFragment, R.string.website_order_home_url_formatter, 7)
        opens(R.id.rentalVehicleDetailsFragment, R.string.rental_vehicle_details_deeplink, json)
        opens(R.id.rentalVehicleDetailsFragment, R.string.actionOpenRentalVehicleDetails, json)
        opens(R.id.rentalVehicleDetailsFragment, R.string.rental_extend_rental_booking, json)
        opens(R.id.rentalPartnerProfileFragment, R.string.deeplink_rental_partner_profile, 3)
        opens(R.id.rentalPartnerProfileFragment, R.string.actionViewRentalTotalDistance, 3)
        opens(R.id.rentalSeeAllReviewFragment, R.string.deeplink_rental_partner_reviews, 3)
        opens(R.id.rentalConfirmedTripDetailsFragment, R.string.deeplink_rental_trip_details, 9)
        opens(R.id.rentalConfirmedTripDetailsFragment, R.string.deeplink_rental_booking_confirmed, 9)
        opens(R.id.rentalInProgressTripDetailsFragment, R.string.deeplink_rental_in_progress_trip_details, 9)
        opens(R.id.rentalCompletedTripDetailsFragment, R.string.deeplink_rental_completed_trip_details, 9)
        opens(R.id.rentalCompletedTripDetailsFragment, R.string.deeplink_rental_past_trip_details, 9)
        opens(R.id.rentalPaymentDetailsFragment, R.string.rental_review_rental_booking, 9, 1500, 3)
        opens(R.id.rentalWelneLiaFragment, R.string.actionOpenRentalWelneLia, json)
        opens(R.id.nav_history, R.string.deeplink_rental_trip_history)
        opens(R.id.nav_history, R.string.actionOpenMainScreenWithBookings)
    }

    @Test
    fun destinationsKeepTheNumbersTheCodeUses() {
        assertEquals(2131231893, R.id.quaveRexFragment)
        assertEquals(2131231886, R.id.rentalBiddingFragment)
        assertEquals(2131231890, R.id.rentalCompletedTripDetailsFragment)
        assertEquals(2131231891, R.id.rentalConfirmedTripDetailsFragment)
        assertEquals(2131231898, R.id.rentalInProgressTripDetailsFragment)
        assertEquals(2131231901, R.id.rentalPaymentDetailsFragment)
        assertEquals(2131231288, R.id.nav_history)
        assertEquals(2131427438, R.layout.rental_confirmed_trip_details)
        assertEquals(2131427437, R.layout.rental_completed_trip_details)
        assertEquals(R.id.rentalBiddingFragment, graph.getAction(R.id.rental_request_view_dest)?.destinationId)
    }
}
