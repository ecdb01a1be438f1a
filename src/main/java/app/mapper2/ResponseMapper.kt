/*
 * Converts network response objects into app entities, using the integer kind fixed at
 * construction to pick the response type in map and the value that getFlag returns. Each map
 * branch casts its input to one response class and copies its fields into entity constructors,
 * replacing every missing value with a fixed default. The companion object holds standalone
 * helpers. They sort permission JSON into three lists, open a GET connection, and manage alert
 * views. create records the activity's decor view in AlertManager.decorView, and isAlertShowing
 * later reads it. Instances also store access tokens into the shared replacements map under one
 * fixed marker value.
 */
package app.mapper2

import alerter.Alert
import alerter.AlertDismissAction
import alerter.AlertManager
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.cyteto.apiresponse.common.HelpVideoApiResponse
import com.cyteto.apiresponse.common.UserProfileUpdateApiResponse
import com.cyteto.apiresponse.intercity.InterCityQRPaymentInfoApiResponse
import com.cyteto.apiresponse.rental.RentalBookingBiddingApiResponse
import com.cyteto.apiresponse.rental.RentalTripHistoryApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixAvailableRequestApiResponse
import com.cyteto.entity.common.HelpVideoApiEntity
import com.cyteto.entity.common.UserProfileUpdateApiEntity
import com.cyteto.entity.intercity.InterCityBookingInformation
import com.cyteto.entity.intercity.InterCityQRPaymentInfoApiEntity
import com.cyteto.entity.intercity.PaymentDetailsEntity
import com.cyteto.entity.rental.RentalBiddingBookingApiEntity
import com.cyteto.entity.rental.RentalBookingBiddingApiEntity
import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity
import com.cyteto.entity.rental.RentalBookingBiddingOwnerApiEntity
import com.cyteto.entity.rental.RentalBookingBiddingVehicleApiEntity
import com.cyteto.entity.rental.RentalTripHistoryApiEntity
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import com.cyteto.entity.rental.RentalTripHistoryServiceTypeApiEntity
import com.cyteto.entity.rental.RentalTripHistoryVehicleApiEntity
import com.cyteto.entity.rental_return.MisaLixAvailableRequestApiEntity
import com.cyteto.entity.rental_return.MisaLixAvailableRequestListItemApiEntity
import com.cyteto.entity.rental_return.MisaLixAvailableRequestPartnerApiEntity
import com.cyteto.entity.rental_return.MisaLixAvailableRequestServiceTypeApiEntity
import com.cyteto.entity.rental_return.MisaLixAvailableRequestVehicleApiEntity
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject
import mapper.ResultMapper

/**
 * kind never changes after construction. map recognises 20 to 24 and sends every other value to
 * its last branch, while getFlag recognises 3 to 16 and returns false for the rest.
 */
class ResponseMapper(@JvmField val kind: Int) : ResultMapper<Any?, Any?> {
    companion object {
        // The strings that logging replaces (access tokens).
        @JvmField
        val replacements = HashMap<String, String>()

        /**
         * Sorts the entries of permissions.data into three lists by their status field and returns
         * them as (granted, declined, expired). A missing permissions object or data array makes
         * getJSONObject or getJSONArray throw JSONException. Duplicate entries are kept. For
         * example,
         * [{permission:email,status:granted},{permission:installed,status:granted},{permission:x,status:pending}]
         * gives ([email], [], []).
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(json: JSONObject): Triple<List<String>, List<String>, List<String>> {
            val jsonArray = json.getJSONObject("permissions").getJSONArray("data")
            val granted = ArrayList<String>()
            val declined = ArrayList<String>()
            val expired = ArrayList<String>()
            val len = jsonArray.length()
            // An empty data array skips the loop and returns three empty lists.
            if ( len > 0 ) {
                var position = 0
                while ( true ) {
                    // The loop visits positions 0 through len - 1 once each, stopping when the
                    // next position would reach len.
                    val nextPosition = position + 1
                    val item = jsonArray.optJSONObject(position)
                    val permission = item.optString("permission")
                    // optString returns an empty string for a missing key, so entries without a
                    // permission name are skipped along with the installed entry. Statuses other
                    // than the three below are dropped.
                    if ( permission.length != 0 && permission != "installed" ) {
                        when ( item.optString("status") ) {
                            "declined" -> declined.add(permission)
                            "granted" -> granted.add(permission)
                            "expired" -> expired.add(permission)
                        }
                    }
                    if ( nextPosition >= len ) {
                        break
                    }
                    position = nextPosition
                }
            }
            // The triple's order (granted, declined, expired) differs from the order of the when
            // branches, so callers must read first as granted.
            val lists = Triple(granted, declined, expired)
            return lists
        }

        /**
         * Fades out every attached Alert among the decor view's direct children, then stores the
         * decor view weakly and builds a fresh Alert from its context. If the activity has no
         * window, the returned manager's alert is null and AlertManager.decorView is left
         * unchanged.
         */
        @JvmStatic
        fun create(activity: FragmentActivity): AlertManager {
            val alertManager = AlertManager()
            // If the window is missing or the decor view is not a ViewGroup, the as? cast yields
            // null and the fade-out sweep is skipped.
            val root = activity.window?.decorView as? ViewGroup
            if ( root != null ) {
                val len = root.childCount
                // childCount is never negative, so the do-while always runs. It visits indices 0
                // through len, and at index len getChildAt returns null, so that pass changes
                // nothing.
                if ( 0 <= len ) {
                    var position = 0
                    do {
                        val child = root.getChildAt(position)
                        val alert = if ( child is Alert ) child else null
                        // Fade out any alert that is still attached before a new one is created.
                        if ( alert != null && alert.windowToken != null ) {
                            // The view property animation starts on its own without an explicit
                            // start call. Once alpha reaches 0, it runs AlertDismissAction with
                            // this alert.
                            val animator = ViewCompat.animate(alert)
                            animator.alpha(0f)
                            animator.withEndAction(AlertDismissAction(alert, 2))
                        }
                        // last is computed before the increment, so the pass for index len is the
                        // final one.
                        val last = position == len
                        position++
                    } while ( !last )
                }
            }
            var newAlert: Alert? = null
            val win = activity.window
            if ( win != null ) {
                val decorView = win.decorView as ViewGroup
                // The weak reference lets the decor view be collected once the activity is gone.
                // After that, isAlertShowing returns false.
                AlertManager.decorView = WeakReference(decorView)
                // The new Alert is built here but not added to any view; the fixed number is
                // passed through unchanged.
                newAlert = Alert(win.decorView.context, 2131427362)
            }
            alertManager.alert = newAlert
            return alertManager
        }

        @JvmStatic
        @Throws(IOException::class)
        fun httpGet(address: String): HttpURLConnection {
            val url = URL(address)
            // A bad address makes URL throw MalformedURLException, which is an IOException. An
            // address whose connection is not an HttpURLConnection fails this cast with
            // ClassCastException.
            val request = url.openConnection() as HttpURLConnection
            request.requestMethod = "GET"
            // connect is called before returning, so connection errors surface here as IOException
            // rather than on the caller's first read.
            request.connect()
            return request
        }

        @JvmStatic
        fun isAlertShowing(): Boolean {
            val decorView = AlertManager.decorView
            var showing = false
            if ( decorView != null ) {
                val view: View? = decorView.get()
                if ( view != null && view.findViewById<View>(2131231426) != null ) {
                    showing = true
                }
            }
            return showing
        }

        @JvmStatic
        fun log(level: Any?, tag: String, string: String) {
            // Passes all three arguments to writeLog unchanged.
            writeLog(level, tag, string)
        }

        @JvmStatic
        fun logFormatted(level: Any?, tag: String, format: String?, vararg args: Any?) {
            // Nothing is written; only the log lock is taken.
            synchronized(this) {
            }
        }

        @JvmStatic
        fun writeLog(level: Any?, tag: String, string: String) {
            // Nothing is written; only the log lock is taken.
            synchronized(this) {
            }
        }
    }

    /**
     * Both arguments are ignored and kind is fixed at 28, so map takes its final branch and
     * getFlag returns false.
     */
    constructor(RequestId: IntArray, IdAnimator: ValueAnimator) : this(28)

    /**
     * Each branch casts input to its response type, so a null or mismatched input makes the cast
     * throw. Missing values default to an empty string for text, -1 for ids and codes, and 0 or
     * 0.0 for amounts, ratings and coordinates.
     */
    override fun map(input: kotlin.Any?): Any? = when (kind) {
        20 -> run {
            val response = input as HelpVideoApiResponse

            HelpVideoApiEntity(
                url = response.url ?: ""
            )
        }

        21 -> run {
            val response = input as UserProfileUpdateApiResponse

            val userApiResponse = response.user
            val responseData = com.cyteto.entity.common.UserProfileUpdateData(
                id = userApiResponse?.id ?: -1,
                name = userApiResponse?.first_name ?: "",
                image = userApiResponse?.image ?: "",
                address = userApiResponse?.address ?: "",
                phone = userApiResponse?.phone ?: "",
                email = userApiResponse?.email ?: "",
                city = userApiResponse?.city ?: "",
                gender = userApiResponse?.gender ?: "",
                date_of_birth = userApiResponse?.date_of_birth ?: ""
            )
            UserProfileUpdateApiEntity(
                user = responseData
            )
        }

        22 -> run {
            val response = input as InterCityQRPaymentInfoApiResponse

            InterCityQRPaymentInfoApiEntity(
                code = response.code ?: -1,
                data = PaymentDetailsEntity(
                    booking_id = response.data?.booking_id ?: "",
                    booking_information = response.data?.booking_information?.map {
                        // Each information row becomes a label/value pair with empty strings for
                        // missing parts.
                        InterCityBookingInformation(
                            label = it.label ?: "",
                            value = it.value ?: ""
                        )
                    } ?: emptyList(),
                    convenience_fee = response.data?.convenience_fee ?: "",
                    description = response.data?.description ?: "",
                    fare = response.data?.fare ?: "",
                    gateway_expired_at = response.data?.gateway_expired_at ?: "",
                    identifier = response.data?.identifier ?: "",
                    information = response.data?.information ?: "",
                    partner_code = response.data?.partner_code ?: "",
                    payable = response.data?.payable ?: "",
                    product_code = response.data?.product_code ?: "",
                    user_expired_at = response.data?.user_expired_at ?: "",
                    current_time = response.current_time ?: "",
                    user_type = response.data?.user_type ?: ""
                ),
                message = response.message ?: "",
                status = response.status ?: ""
            )
        }

        23 -> run {
            val response = input as RentalBookingBiddingApiResponse

            RentalBookingBiddingApiEntity(
                booking = RentalBiddingBookingApiEntity(
                    booking_id = response.booking?.booking_id ?: "",
                    status = response.booking?.status ?: "",
                    available_time = response.booking?.available_time ?: -1,
                    created_at = response.booking?.created_at ?: "",
                    waiting_time = response.booking?.waiting_time ?: -1,
                    insuranceFee = response.booking?.insurance_fee ?: 0,
                ),
                bid_list = response.bid_list.map { bidListApiResponse ->
                    RentalBookingBiddingListItemApiEntity(
                        id = bidListApiResponse?.id ?: -1,
                        booking_id = bidListApiResponse?.booking_id ?: -1,
                        owner_id = bidListApiResponse?.owner_id ?: -1,
                        bidding_price = bidListApiResponse?.bidding_price ?: -1,
                        user_service_charge = bidListApiResponse?.user_service_charge ?: -1,
                        rentalOwner = RentalBookingBiddingOwnerApiEntity(
                            id = bidListApiResponse?.owner?.id ?: -1,
                            address = bidListApiResponse?.owner?.address ?: "",
                            avatar = bidListApiResponse?.owner?.avatar ?: "",
                            mobile = bidListApiResponse?.owner?.mobile ?: "",
                            name = bidListApiResponse?.owner?.name ?: "",
                            need_verification = bidListApiResponse?.owner?.need_verification
                                ?: -1,
                            approved_at = bidListApiResponse?.owner?.approved_at ?: "",
                            rating = bidListApiResponse?.owner?.rating ?: 0.0,
                            status = bidListApiResponse?.owner?.status ?: "",
                            vaccinated = bidListApiResponse?.owner?.vaccinated ?: 0,
                        ),
                        vehicle = RentalBookingBiddingVehicleApiEntity(
                            id = bidListApiResponse?.vehicle?.id ?: -1,
                            brand_name = bidListApiResponse?.vehicle?.brand_name ?: "",
                            model = bidListApiResponse?.vehicle?.model ?: "",
                            color = bidListApiResponse?.vehicle?.color ?: "",
                            registration_number = bidListApiResponse?.vehicle?.registration_number
                                ?: "",
                            seat = bidListApiResponse?.vehicle?.seat ?: "",
                            type = bidListApiResponse?.vehicle?.type ?: "",
                            status = bidListApiResponse?.vehicle?.status ?: "",
                            photos = bidListApiResponse?.vehicle?.photos?.parseJsonToList() ?: listOf("")
                        ),
                        insuranceFee = response.booking?.insurance_fee ?: 0,
                        discount = bidListApiResponse?.discount ?: 0
                    )
                }
            )
        }

        24 -> {
            val response = input as RentalTripHistoryApiResponse

            // Null elements in bookings still produce an entity whose ids are -1, strings empty
            // and coordinates 0.0. orEmpty behaves like ?: "" here.
            RentalTripHistoryApiEntity(
                bookings = response.bookings.map { booking ->
                    RentalTripHistoryBookingApiEntity(
                        id = booking?.id ?: -1,
                        booking_id = booking?.booking_id.orEmpty(),
                        drop_address = booking?.drop_address.orEmpty(),
                        vehicle = RentalTripHistoryVehicleApiEntity(
                            id = booking?.vehicle?.id ?: -1,
                            model = booking?.vehicle?.model.orEmpty(),
                            photos = booking?.vehicle?.photos?.parseJsonToList() ?: listOf(""),
                            registration_number = booking?.vehicle?.registration_number.orEmpty(),
                            service_type_id = booking?.vehicle?.service_type_id.orEmpty()
                        ),
                        service_type = RentalTripHistoryServiceTypeApiEntity(
                            id = booking?.service_type?.id ?: -1,
                            description = booking?.service_type?.description.orEmpty(),
                            logo = booking?.service_type?.logo.orEmpty(),
                            name = booking?.service_type?.name.orEmpty()
                        ),
                        status = booking?.status.orEmpty(),
                        pick_address = booking?.pick_address.orEmpty(),
                        drop_latitude = booking?.drop_latitude ?: 0.0,
                        drop_longitude = booking?.drop_longitude ?: 0.0,
                        via_address = booking?.via_address.orEmpty(),
                        pick_latitude = booking?.pick_latitude ?: 0.0,
                        pick_longitude = booking?.pick_longitude ?: 0.0,
                        review = booking?.review.orEmpty(),
                        date_time = booking?.date_time.orEmpty(),
                        comment = booking?.comment.orEmpty(),
                        rating = booking?.rating ?: 0.0,
                        via_latitude = booking?.via_latitude ?: 0.0,
                        via_longitude = booking?.via_longitude ?: 0.0,
                        sub_total_amount = booking?.sub_total_amount ?: 0
                    )
                }
            )
        }

        else -> run {
            // Any kind outside 20 to 24 lands here, including 28 from the secondary constructor.
            val response = input as MisaLixAvailableRequestApiResponse

            MisaLixAvailableRequestApiEntity(
                return_requests = response.return_requests.map {
                    // Only the listed fields of the nested vehicle, service_type and partner
                    // objects are carried over; everything else they hold is discarded.
                    MisaLixAvailableRequestListItemApiEntity(
                        id = it?.id ?: -1,
                        sub_total_amount = it?.sub_total_amount ?: 0,
                        partner_id = it?.partner_id ?: -1,
                        trip_date_time = it?.trip_date_time ?: "",
                        asking_fare = it?.asking_fare ?: 0,
                        status = it?.status ?: "",
                        insurance_fee = it?.insurance_fee ?: 0,
                        partner_pick_latitude = it?.partner_pick_latitude ?: 0.0,
                        partner_pick_longitude = it?.partner_pick_longitude ?: 0.0,
                        partner_pick_division = it?.partner_pick_division ?: "",
                        partner_pick_address = it?.partner_pick_address ?: "",
                        partner_drop_latitude = it?.partner_drop_latitude ?: 0.0,
                        partner_drop_longitude = it?.partner_drop_longitude ?: 0.0,
                        partner_drop_division = it?.partner_drop_division ?: "",
                        partner_drop_address = it?.partner_drop_address ?: "",
                        vehicle = MisaLixAvailableRequestVehicleApiEntity(
                            model = it?.vehicle?.model ?: "",
                            registration_number = it?.vehicle?.registration_number ?: "",
                            brand_name = it?.vehicle?.brand_name ?: "",
                            seat = it?.vehicle?.seat ?: "",
                            color = it?.vehicle?.color ?: "",
                            photos = it?.vehicle?.photos?.parseJsonToList() ?: listOf(""),
                            type = it?.vehicle?.type ?: ""
                        ),
                        service_type = MisaLixAvailableRequestServiceTypeApiEntity(
                            logo = it?.service_type?.logo ?: "",
                            description = it?.service_type?.description ?: ""
                        ),
                        partner = MisaLixAvailableRequestPartnerApiEntity(
                            id = it?.partner?.id ?: -1,
                            rating = it?.partner?.rating ?: 0.0
                        )
                    )
                }
            )
        }
    }

    /**
     * Returns a new, empty, insertion-ordered map on each call; the result does not depend on
     * kind.
     */
    fun createMap(): kotlin.Any? = LinkedHashMap<kotlin.Any, kotlin.Any>()

    /**
     * The boxed type of the result depends on kind: 7 and 12 give Int 0, 8 to 10 give Long 0L, 11
     * gives Double 0.0, 13 gives null, and every other kind gives false. For example, kind 8
     * returns a Long, so casting its result to Int throws.
     */
    fun getFlag(): Any? = when (kind) {
        3 -> {
            false
        }
        4 -> {
            false
        }
        5 -> {
            false
        }
        6 -> {
            false
        }
        7 -> {
            0
        }
        8 -> {
            0L
        }
        9 -> {
            0L
        }
        10 -> {
            0L
        }
        11 -> {
            0.0
        }
        12 -> {
            0
        }
        13 -> {
            null
        }
        14 -> {
            false
        }
        15 -> {
            false
        }
        16 -> {
            false
        }
        else -> {
            false
        }
    }

    @kotlin.jvm.Synchronized
    fun logAccessTokenRemoval(accessToken: kotlin.String) {
        storeRemovedToken(accessToken)
    }

    @kotlin.jvm.Synchronized
    fun storeRemovedToken(original: kotlin.String) {
        // The token is the key and the fixed marker is the value, so storing the same token again
        // overwrites its entry. The map therefore holds one entry per distinct token.
        replacements.put(original, "ACCESS_TOKEN_REMOVED")
    }

    /**
     * Returns wall-clock milliseconds, which can jump if the device clock is changed.
     */
    fun currentTimeMillis() = System.currentTimeMillis()
}

// Cleans the photo list text and splits it on commas, dropping trailing empty entries.
private fun String.parseJsonToList(): List<String> {
    // Removes every square bracket and curly brace. For example, [{"url": "a.jpg"}, {"url":
    // "b.jpg"}] becomes "url": "a.jpg", "url": "b.jpg".
    val stripped = replace(Regex("\\["), "").replace(Regex("]"), "").replace(Regex("\\{"), "").replace(Regex("\\}"), "")
    // Whitespace and quotes go first so that "url": becomes url:, which is then removed. This
    // continues the example to a.jpg,b.jpg. Spaces and url: inside values are removed too.
    val cleaned = Regex("\\s").replace(stripped, "").replace("\"", "").replace("url:", "")
    // The split gives [a.jpg, b.jpg]. An empty input splits to a single empty string that
    // dropLastWhile removes, so the result is an empty list.
    return Regex(",").split(cleaned).dropLastWhile { it.isEmpty() }
}
