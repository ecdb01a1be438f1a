/*
 * Turns network response objects into app entity objects, choosing the conversion by an integer
 * kind that is fixed when the mapper is built. The same kind also picks which empty container
 * createContainer makes and which constant provide returns, so one instance serves all three
 * roles. map casts its input to the response type tied to the kind, copies each field and swaps
 * every null for a default. Any kind it does not list goes to the bid-details conversion. The
 * companion default-policy builder and the JSON path both return null without reading their input.
 */
package app.apimapping

import android.view.View
import com.google.gson.internal.LinkedTreeMap
import mapper.ResultMapper
import app.mapper.DispatchingMapper
import com.cyteto.apiresponse.common.InsurancePolicyApiResponse
import com.cyteto.apiresponse.credential.RegisterApiResponse
import com.cyteto.apiresponse.intercity.InterCitySavedPaymentMethodsApiResponse
import com.cyteto.apiresponse.rental.RentalBookingConfirmApiResponse
import com.cyteto.apiresponse.rental.TripRequestBookingApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixBidDetailsApiResponse
import com.cyteto.entity.common.InsurancePolicyApiEntity
import com.cyteto.entity.credential.RegisterApiEntity
import com.cyteto.entity.intercity.InterCitySavedPaymentMethodsApiEntity
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.entity.rental.RentalBookingConfirmApiEntity
import com.cyteto.entity.rental.RentalTripRequestBookingApiEntity
import com.cyteto.entity.rental_return.MisaLixBidDetailsApiEntity
import com.cyteto.entity.rental_return.MisaLixBidDetailsBookingApiEntity
import com.cyteto.entity.rental_return.MisaLixBidDetailsServiceTypeApiEntity
import com.cyteto.entity.rental_return.MisaLixBidDetailsVehicleApiEntity
import java.io.Serializable
import java.util.TreeSet
import org.json.JSONObject

/**
 * kind is read by map, createContainer and provide on each call and never changes after
 * construction.
 */
open class ResponseMapper(@JvmField val kind: Int) :
    ResultMapper<Any?, Any?> {

    /**
     * The view is not stored. Kind 20 has no explicit branch in any method, so map treats input as
     * bid details, createContainer gives a LinkedTreeMap and provide gives false.
     */
    constructor(view: View) : this(20)

    companion object {
        // Returns null whatever mapper is passed. buildFromJson forwards to it, so that method
        // also returns null and ignores the JSON.
        @JvmStatic
        fun createDefaultPolicy(source: DispatchingMapper): Any? =
            null
    }

    fun buildFromJson(source: DispatchingMapper, json: JSONObject): Any? =
        createDefaultPolicy(source)

    /**
     * Both do nothing and touch no state.
     */
    fun onEvent(id: Int, data: Serializable) = Unit
    fun reset() = Unit

    /**
     * A cast to the wrong response type, or a null input, throws instead of producing a default
     * entity. Defaults are -1 for ids and codes, an empty string for text and 0 for prices.
     */
    override fun map(input: Any?): Any? = when (kind) {

        22 -> {
            val response = input as RegisterApiResponse
            RegisterApiEntity(
                message = response.message ?: "",
                token   = response.token   ?: ""
            )
        }

        23 -> {

            // A null payment-method list becomes an empty list, so the entity always holds a list.
            val r = input as InterCitySavedPaymentMethodsApiResponse
            InterCitySavedPaymentMethodsApiEntity(
                code    = r.code    ?: -1,
                data    = r.data?.map { saved ->
                    SavedPaymentMethod(
                        id          = saved.id          ?: -1,
                        method      = saved.method      ?: "",
                        user_id     = saved.user_id     ?: -1,
                        wallet_no   = saved.wallet_no   ?: ""
                    )
                } ?: emptyList(),
                message = r.message ?: "",
                status  = r.status  ?: ""
            )
        }

        24 -> {

            // booking is read with a plain dot, not a safe call, so this branch relies on it being
            // present.
            val r = input as RentalBookingConfirmApiResponse
            RentalBookingConfirmApiEntity(
                id         = r.booking.id         ?: -1,
                booking_id = r.booking.booking_id ?: ""
            )
        }

        25 -> {

            val r = input as TripRequestBookingApiResponse
            RentalTripRequestBookingApiEntity(
                id        = r.booking.id ?: -1
            )
        }

        21 -> {

            val r = input as InsurancePolicyApiResponse
            InsurancePolicyApiEntity(
                rental_insurance_policy = r.rental_insurance_policy ?: ""
            )
        }

        else -> {

            // Every field below is reached through bid with safe calls, so a null bid yields an
            // entity built wholly from defaults.
            val r = input as MisaLixBidDetailsApiResponse

            // Photos arrive as a JSON-like string: strip brackets, braces, whitespace,
            // quotes and "url:" keys, then split on commas and drop trailing empty parts.
            val imageStringList = r.bid?.booking?.vehicle?.photos?.let { photos ->
                var images = photos
                images = images.replace("\\[".toRegex(), "")
                images = images.replace("]".toRegex(), "")
                images = images.replace("\\{".toRegex(), "")
                images = images.replace("\\}".toRegex(), "")
                images = images.replace("\\s".toRegex(), "")
                images = images.replace("\"", "")
                images = images.replace("url:", "")
                // Example: [{"url":"a.jpg"}, {"url":"b.jpg"}] becomes a.jpg,b.jpg and splits into
                // two items. An empty string gives an empty list, while null photos give a list
                // holding one empty string.
                images.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            } ?: listOf("")

            val vehicleDetailsApiEntity = MisaLixBidDetailsVehicleApiEntity(
                id           = r.bid?.booking?.vehicle?.id  ?: -1,
                model        = r.bid?.booking?.vehicle?.model    ?: "",
                `type`       = r.bid?.booking?.vehicle?.type     ?: "",
                photos       = imageStringList,
                service_type = MisaLixBidDetailsServiceTypeApiEntity(
                    id          = r.bid?.booking?.vehicle?.service_type?.id  ?: -1,
                    description = r.bid?.booking?.vehicle?.service_type?.description   ?: "",
                )
            )

            // insurance_fee falls back to -1, while bidding_price, user_service_charge and
            // asking_fare fall back to 0.
            MisaLixBidDetailsApiEntity(
                id                  = r.bid?.id                      ?: -1,
                bidding_price       = r.bid?.bidding_price           ?: 0,
                user_service_charge = r.bid?.user_service_charge     ?: 0,
                user_pick_address   = r.bid?.user_pick_address       ?: "",
                user_drop_address   = r.bid?.user_drop_address       ?: "",
                booking = MisaLixBidDetailsBookingApiEntity(
                    id             = r.bid?.booking?.id               ?: -1,
                    booking_id     = r.bid?.booking?.booking_id       ?: "",
                    trip_date_time = r.bid?.booking?.trip_date_time   ?: "",
                    asking_fare    = r.bid?.booking?.asking_fare      ?: 0,
                    insurance_fee  = r.bid?.booking?.insurance_fee    ?: -1,
                    vehicle        = vehicleDetailsApiEntity
                )
            )
        }
    }

    /**
     * Kind 2 gives a TreeSet, which keeps elements sorted by natural order, so they must be
     * mutually comparable. Every other kind gives a Gson LinkedTreeMap, which iterates in
     * insertion order.
     */
    fun createContainer(): Any = when (kind) {
        2         -> TreeSet<Any>()
        else      -> LinkedTreeMap<Any, Any>(true)
    }

    // Each branch touches the flag's supplier first, then reads the flag value.
    fun provide(): Any? = when (kind) {
        // Kinds 4, 5, 7 and 15 give false; 6, 12 and 16 give 0; 9 to 11 give 0L; 8, 13, 14 and 17
        // give null. Any other kind, including 20, gives false.
        4 -> {
            false
        }
        5 -> {
            false
        }
        6 -> {
            0
        }
        7 -> {
            false
        }
        8 -> {
            null
        }
        9 -> {
            0L
        }
        10 -> {
            0L
        }
        11 -> {
            0L
        }
        12 -> {
            0
        }
        13 -> {
            null
        }
        14 -> {
            null
        }
        15 -> {
            false
        }
        16 -> {
            0
        }
        17 -> {
            null
        }
        else -> {
            false
        }
    }
}
