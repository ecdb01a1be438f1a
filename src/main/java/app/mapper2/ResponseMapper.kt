package app.mapper2

import alerter.Alert
import alerter.AlertDismissAction
import alerter.AlertManager
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.O_2
import androidx.fragment.app.FragmentActivity
import app.apimapping.BidDetailsHeaderBinding
import app.bridge.HttpResponse
import callback.Callback
import clock.ClockSource
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.t3_2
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
import core.AppContext
import core.LogLevel
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import result.ResultMapper
import token.TokenStore

class ResponseMapper(@JvmField val kind: Int) : ResultMapper, ClockSource, Logger2, Callback {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(json: JSONObject): BidDetailsHeaderBinding {
            val jsonArray = json.getJSONObject("permissions").getJSONArray("data")
            val granted = ArrayList<String>()
            val declined = ArrayList<String>()
            val expired = ArrayList<String>()
            val len = jsonArray.length()
            if ( len > 0 ) {
                var position = 0
                while ( true ) {
                    val nextPosition = position + 1
                    val item = jsonArray.optJSONObject(position)
                    val permission = item.optString("permission")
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
            val lists = BidDetailsHeaderBinding(8, false)
            lists.initialData = granted
            lists.responseData = declined
            lists.additionalData = expired
            return lists
        }

        @JvmStatic
        fun create(activity: FragmentActivity): AlertManager {
            val alertManager = AlertManager()
            val root = activity.window?.decorView as? ViewGroup
            if ( root != null ) {
                val len = root.childCount
                if ( 0 <= len ) {
                    var position = 0
                    do {
                        val child = root.getChildAt(position)
                        val alert = if ( child is Alert ) child else null
                        // Fade out any alert that is still attached before a new one is created.
                        if ( alert != null && alert.windowToken != null ) {
                            val animator = ViewCompat.animate(alert)
                            animator.alpha(0f)
                            animator.withEndAction(AlertDismissAction(alert, 2))
                        }
                        val last = position == len
                        position++
                    } while ( !last )
                }
            }
            var newAlert: Alert? = null
            val win = activity.window
            if ( win != null ) {
                val decorView = win.decorView as ViewGroup
                AlertManager.decorView = WeakReference(decorView)
                newAlert = Alert(win.decorView.context, 2131427362)
            }
            alertManager.alert = newAlert
            return alertManager
        }

        @JvmStatic
        @Throws(IOException::class)
        fun httpGet(address: String): HttpResponse {
            val url = URL(address)
            val request = url.openConnection() as HttpURLConnection
            request.requestMethod = "GET"
            request.connect()
            return HttpResponse(request)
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
        fun log(level: LogLevel?, tag: String, string: String) {
            writeLog(level, tag, string)
        }

        @JvmStatic
        fun logFormatted(level: LogLevel?, tag: String, format: String?, vararg args: Any?) {
            // Nothing is written; only the log lock is taken.
            synchronized(AppContext.lock) {
            }
        }

        @JvmStatic
        fun writeLog(level: LogLevel?, tag: String, string: String) {
            // Nothing is written; only the log lock is taken.
            synchronized(AppContext.lock) {
            }
        }
    }

    constructor(RequestId: IntArray, IdAnimator: ValueAnimator) : this(28)

    override fun mapResponse(input: kotlin.Any?) = when (kind) {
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
                first_name = userApiResponse?.first_name ?: "",
                image = userApiResponse?.image ?: "",
                address = userApiResponse?.address ?: "",
                phone = userApiResponse?.phone ?: "",
                email = userApiResponse?.email ?: "",
                city = userApiResponse?.city ?: "",
                gender = userApiResponse?.gender ?: "",
                date_of_birth = userApiResponse?.date_of_birth ?: ""
            )
            UserProfileUpdateApiEntity(
                data = responseData
            )
        }

        22 -> run {
            val response = input as InterCityQRPaymentInfoApiResponse

            InterCityQRPaymentInfoApiEntity(
                code = response.code ?: -1,
                data = PaymentDetailsEntity(
                    booking_id = response.data?.booking_id ?: "",
                    booking_information = response.data?.booking_information?.map {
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
                    insurance_fee = response.booking?.insurance_fee ?: 0,
                ),
                bid_list = response.bid_list.map { bidListApiResponse ->
                    RentalBookingBiddingListItemApiEntity(
                        id = bidListApiResponse?.id ?: -1,
                        booking_id = bidListApiResponse?.booking_id ?: -1,
                        owner_id = bidListApiResponse?.owner_id ?: -1,
                        bidding_price = bidListApiResponse?.bidding_price ?: -1,
                        user_service_charge = bidListApiResponse?.user_service_charge ?: -1,
                        owner = RentalBookingBiddingOwnerApiEntity(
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
                        insurance_fee = response.booking?.insurance_fee ?: 0,
                        discount = bidListApiResponse?.discount ?: 0
                    )
                }
            )
        }

        24 -> {
            val response = input as RentalTripHistoryApiResponse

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
            val response = input as MisaLixAvailableRequestApiResponse

            MisaLixAvailableRequestApiEntity(
                return_requests = response.return_requests.map {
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

    override fun createMap(): kotlin.Any? = LinkedHashMap<kotlin.Any, kotlin.Any>()

    override fun getFlag(): Any? = when (kind) {
        3 -> {
            b4_2.q.get()
            d4_2.d.a() as Boolean
        }
        4 -> {
            h4_2.q.get()
            j4_2.a.a() as Boolean
        }
        5 -> {
            r3_2.q.get()
            t3_2.b.a() as Boolean
        }
        6 -> {
            P2_2.q.get()
            Q2_2.a.a() as Boolean
        }
        7 -> {
            U2_2.q.get()
            (W2_2.Y.a() as Long).toInt()
        }
        8 -> {
            U2_2.q.get()
            W2_2.P.a() as Long
        }
        9 -> {
            U2_2.q.get()
            W2_2.b0.a() as Long
        }
        10 -> {
            U2_2.q.get()
            W2_2.D.a() as Long
        }
        11 -> {
            V3_2.q.get()
            X3_2.c.a() as Double
        }
        12 -> {
            U2_2.q.get()
            (W2_2.v.a() as Long).toInt()
        }
        13 -> {
            U2_2.q.get()
            W2_2.e0.a() as String?
        }
        14 -> {
            U2_2.q.get()
            W2_2.c.a() as Boolean
        }
        15 -> {
            n4_2.q.get()
            p4_2.a.a() as Boolean
        }
        16 -> {
            g3_2.q.get()
            i3_2.b.a() as Boolean
        }
        else -> {
            K3_2.q.get()
            M3_2.b.a() as Boolean
        }
    }

    @kotlin.jvm.Synchronized
    fun logAccessTokenRemoval(accessToken: kotlin.String) {
        AppContext.isLogLevelEnabled(LogLevel.INCLUDE_ACCESS_TOKENS)
        storeRemovedToken(accessToken)
    }

    @kotlin.jvm.Synchronized
    fun storeRemovedToken(original: kotlin.String) {
        TokenStore.replacements.put(original, "ACCESS_TOKEN_REMOVED")
    }

    override fun currentTimeMillis() = System.currentTimeMillis()
}

// Cleans the photo list text and splits it on commas, dropping trailing empty entries.
private fun String.parseJsonToList(): List<String> {
    val stripped = O_2.k("\\}", O_2.k("\\{", O_2.k("]", O_2.k("\\[", this, ""), ""), ""), "")
    val cleaned = Regex("\\s").replace(stripped, "").replace("\"", "").replace("url:", "")
    return Regex(",").split(cleaned).dropLastWhile { it.isEmpty() }
}
