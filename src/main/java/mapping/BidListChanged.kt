/*
 * Converts API response objects into entity objects, choosing the conversion by the integer kind
 * given at construction, and also supplies default flag values for each kind. map casts its
 * argument to the response type that belongs to the kind and copies the fields across, replacing
 * each null with a fixed fallback of -1, "" or false. The companion holds shared helpers: a header
 * filter, a parser that turns a JSON "items" array into a code-to-subcodes map, a response copier
 * that drops the body, and an error classification field that getErrorClassification fills lazily.
 * kind cannot change after construction, so one instance always takes the same branch in map and
 * getFlagValue.
 */
package mapping

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import okhttp3.Response
import com.cyteto.apiresponse.common.ApplyPromoCodeApiResponse
import com.cyteto.apiresponse.common.TicketPnrSubmitApiResponse
import com.cyteto.apiresponse.intercity.InterCityPaymentRequestApiResponse
import com.cyteto.apiresponse.rental.RentalAvailableServiceListApiResponse
import com.cyteto.apiresponse.rental.RentalAvailableServicesApiResponse
import com.cyteto.apiresponse.rental.RentalTripBookingCancelApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixTripVerifyApiResponse
import com.cyteto.entity.common.ApplyPromoCodeApiEntity
import com.cyteto.entity.common.TicketPnrSubmitApiEntity
import com.cyteto.entity.intercity.InterCityPaymentRequestApiEntity
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import com.cyteto.entity.rental.RentalAvailableServicesApiEntity
import com.cyteto.entity.rental.RentalAvailableServicesBookingTimeEventApiEntity
import com.cyteto.entity.rental.RentalAvailableServicesBookingTimeUptoApiEntity
import com.cyteto.entity.rental.RentalAvailableServicesCurrentTimeEventApiEntity
import com.cyteto.entity.rental.RentalAvailableServicesRoutineOffApiEntity
import com.cyteto.entity.rental.RentalAvailableServicesShutdownDataApiEntity
import com.cyteto.entity.rental.RentalTripBookingCancelApiEntity
import com.cyteto.entity.rental_return.MisaLixTripVerifyApiEntity
import mapper.ResultMapper
import org.json.JSONObject
import java.util.TreeMap

/**
 * kind selects the branch in both map and getFlagValue, and any value without its own case falls
 * to the else branch of each.
 */
class BidListChanged(@JvmField val kind: Int) : ResultMapper<Any?, Any?> {

    /**
     * Returns milliseconds since boot, counting deep sleep, so the value is unaffected by changes
     * to the wall clock.
     */
    fun elapsedRealtime() = SystemClock.elapsedRealtime()

    companion object {
        @JvmField
        var instance: BidListChanged? = null

        // The error classification built once by getErrorClassification.
        @JvmField
        var errorClassification: Any? = null

        @JvmStatic
        fun buildErrorClassification(): Any? {
            val other = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            val recoverableMap = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )
            return null
        }

        // Hop-by-hop headers are not forwarded end to end
        @JvmStatic
        fun isEndToEndHeader(header: String?): Boolean {
            // The comparison ignores case, so "keep-alive" returns false while "Content-Type"
            // returns true; a null header matches none of the eight names and therefore returns
            // true.
            return !("Connection".equals(other = header, ignoreCase = true) || "Keep-Alive".equals(other = header, ignoreCase = true) || "Proxy-Authenticate".equals(other = header, ignoreCase = true) || "Proxy-Authorization".equals(other = header, ignoreCase = true) || "TE".equals(other = header, ignoreCase = true) || "Trailers".equals(other = header, ignoreCase = true) || "Transfer-Encoding".equals(other = header, ignoreCase = true) || "Upgrade".equals(other = header, ignoreCase = true))
        }

        @JvmStatic
        fun parseSubcodeMap(subcodesJsonAry: JSONObject): HashMap<Int, HashSet<Int?>?>? {
            // The parameter is shadowed here by its "items" array; if the key is missing or not an
            // array, the result is null and the method returns null on the next line.
            val subcodesJsonAry = subcodesJsonAry.optJSONArray("items")
            val length = subcodesJsonAry?.length() ?: return null

            // An empty array yields null, but a non-empty array whose entries are all skipped
            // yields an empty map, so callers can see two different empty results.
            if (length == 0) return null else {
                val error: HashMap<Int, HashSet<Int?>?> = HashMap()
                if (length > 0) {
                    for (`it` in 0 until length) {
                        val subCode = subcodesJsonAry.optJSONObject(`it`)
                        if (subCode != null) {
                            // optInt gives 0 for a code that is missing or not numeric, so those
                            // entries are dropped along with entries whose code is explicitly 0.
                            val subCodeValue: Int = subCode.optInt("code")
                            if (subCodeValue != 0) {
                                val subcodesAsSet: HashSet<Int?>?
                                val subcodesJSONArray = subCode.optJSONArray("subcodes")
                                // When "subcodes" is absent or empty, the code maps to null; a
                                // list that holds only zeros maps it to an empty set instead.
                                subcodesAsSet = if (subcodesJSONArray != null && subcodesJSONArray.length() > 0) {
                                    val subcodeSet = HashSet<Int?>()
                                    val length = subcodesJSONArray.length()
                                    if (length > 0) {
                                        for (`j` in 0 until length) {
                                            val subcode = subcodesJSONArray.optInt(`j`)
                                            if (subcode != 0) {
                                                subcodeSet.add(element = subcode)
                                            }
                                        }
                                    }
                                    subcodeSet
                                } else {
                                    null
                                }
                                // A repeated code overwrites the earlier entry; for example, items
                                // [{"code":5,"subcodes":[1,0,2]},{"code":7},{"code":0}] gives
                                // {5={1,2}, 7=null}.
                                error.put(key = subCodeValue, value = subcodesAsSet)
                            }
                        }
                    }
                }
                return error
            }
        }

        // Returns a copy of the response without its body
        @JvmStatic
        fun withoutPayload(request: Response?): Response? {
            // A null response, or one without a body, is returned as the same instance, and no new
            // object is built.
            return if (request == null || request.body == null) {
                request
            } else {
                val builder = request.newBuilder()
                builder.body(null)
                builder.build()
            }
        }
    }


    @Synchronized
    fun getErrorClassification(): Any? {
        // buildErrorClassification runs on every call where the shared companion field is still
        // null, and its result is stored as is.
        if (errorClassification == null) {
            errorClassification = buildErrorClassification()
        }
        return errorClassification
    }

    public fun logSkippedEvent(params: Bundle) {
        // Level 3 is Log.DEBUG; the params bundle is never read, and the message is written only
        // when the tag is loggable at debug level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun map(t: Any?): Any? {
        return when (kind) {
            23 -> {
                // The cast throws when t is not the response type for this kind, and it also fails
                // when t is null.
                val response = t as RentalAvailableServicesApiResponse

                // Every service item gets isSelected set to false, a missing id becomes -1 and
                // missing text fields become ""; all four shutdown parts are built even when
                // shutdown_data is null, with "" for times and messages and -1 for the
                // booking_time_upto day.
                RentalAvailableServicesApiEntity(
                    services = response.services.map { item: RentalAvailableServiceListApiResponse ->
                        RentalAvailableServiceListItemApiEntity(
                            id = item.id ?: -1,
                            name = item.name ?: "",
                            description = item.description ?: "",
                            logo = item.logo ?: "",
                            isSelected = false
                        )
                    },
                    shutdown_data = RentalAvailableServicesShutdownDataApiEntity(
                        booking_time_event = RentalAvailableServicesBookingTimeEventApiEntity(
                            from = response.shutdown_data?.booking_time_event?.from ?: "",
                            to = response.shutdown_data?.booking_time_event?.to ?: "",
                            message = response.shutdown_data?.booking_time_event?.message ?: ""
                        ),
                        booking_time_upto = RentalAvailableServicesBookingTimeUptoApiEntity(
                            response.shutdown_data?.booking_time_upto?.day ?: -1,
                            response.shutdown_data?.booking_time_upto?.message ?: "",
                        ),
                        current_time_event = RentalAvailableServicesCurrentTimeEventApiEntity(
                            from = response.shutdown_data?.current_time_event?.from ?: "",
                            to = response.shutdown_data?.current_time_event?.to ?: "",
                            message = response.shutdown_data?.current_time_event?.message ?: ""
                        ),
                        routine_off = RentalAvailableServicesRoutineOffApiEntity(
                            from = response.shutdown_data?.routine_off?.from ?: "",
                            to = response.shutdown_data?.routine_off?.to ?: "",
                            message = response.shutdown_data?.routine_off?.message ?: ""
                        )
                    ),
                    current_date_time = response.current_date_time ?: "",
                    digital_payment_status = response.digital_payment_status ?: false
                )

            }

            24 -> {
                val response = t as RentalTripBookingCancelApiResponse

                // booking itself is dereferenced directly; only its id and booking_id fall back,
                // to -1 and "".
                RentalTripBookingCancelApiEntity(
                    id = response.booking.id ?: -1,
                    booking_id = response.booking.booking_id ?: ""
                )
            }

            20 -> {
                val response = t as ApplyPromoCodeApiResponse

                ApplyPromoCodeApiEntity(
                    message = response.message ?: ""
                )
            }
            21 -> {
                val response = t as TicketPnrSubmitApiResponse

                TicketPnrSubmitApiEntity(
                    message = response.message ?: ""
                )

            }

            22 -> {
                val response = t as InterCityPaymentRequestApiResponse

                // A missing message or payment_url becomes "", so an empty paymentUrl is how an
                // absent URL shows up in the entity.
                InterCityPaymentRequestApiEntity(
                    message = response.message ?: "",
                    paymentUrl = response.payment_url ?: ""
                )
            }

            else -> {
                // Every kind other than 20 to 24, including values with no case of their own,
                // lands here and must receive a MisaLixTripVerifyApiResponse.
                val response = t as MisaLixTripVerifyApiResponse

                // code defaults to -1, and status and message default to "".
                MisaLixTripVerifyApiEntity(
                    code = response.code ?: -1,
                    status = response.status ?: "",
                    message = response.message ?: ""
                )
            }
        }
    }

    // Each branch touches the flag's holder before reading the flag value
    fun getFlagValue(): Any? {
        // Kinds 7, 11 and 12 give Int 0, kind 8 gives Long 0L, kind 13 gives null, and every other
        // kind gives false; callers that unbox the Any must expect these exact types, so the value
        // for kind 8 cannot be cast to Int.
        return when (kind) {
            13 -> {
                null
            }

            7 -> {
                0
            }
            11 -> {
                0
            }

            8 -> {
                0L
            }

            4 -> {
                false
            }
            10 -> {
                false
            }

            9 -> {
                false
            }
            5 -> {
                false
            }

            6 -> {
                false
            }
            3 -> {
                false
            }
            14 -> {
                false
            }

            12 -> {
                0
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
    }

    public fun createTreeMap(): Any {
        // Each call returns a new empty map with natural key ordering; keys put into it must be
        // mutually Comparable, or the put throws ClassCastException.
        return TreeMap<Any, Any>()
    }
}
