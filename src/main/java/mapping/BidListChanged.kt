package mapping

import E1.k_2
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import b9.P
import callback.Callback
import clock.ClockSource
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f3
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.t3_2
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
import listener.Listener
import logging.Logger2
import mapper.ResultMapper
import org.json.JSONObject
import provider.Provider
import java.util.TreeMap

class BidListChanged(@JvmField val kind: Int) : ResultMapper, ClockSource, Listener, Provider, Logger2, Callback {

    override fun elapsedRealtime() = SystemClock.elapsedRealtime()

    companion object {
        @JvmField
        var instance: BidListChanged? = null

        @JvmStatic
        fun buildErrorClassification(): k_2 {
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
            return k_2(null, other, recoverableMap, null, null, null)
        }

        // Hop-by-hop headers are not forwarded end to end
        @JvmStatic
        fun isEndToEndHeader(header: String?): Boolean {
            return !("Connection".equals(other = header, ignoreCase = true) || "Keep-Alive".equals(other = header, ignoreCase = true) || "Proxy-Authenticate".equals(other = header, ignoreCase = true) || "Proxy-Authorization".equals(other = header, ignoreCase = true) || "TE".equals(other = header, ignoreCase = true) || "Trailers".equals(other = header, ignoreCase = true) || "Transfer-Encoding".equals(other = header, ignoreCase = true) || "Upgrade".equals(other = header, ignoreCase = true))
        }

        @JvmStatic
        fun parseSubcodeMap(subcodesJsonAry: JSONObject): HashMap<Int, HashSet<Int?>?>? {
            val subcodesJsonAry = subcodesJsonAry.optJSONArray("items")
            val length = subcodesJsonAry?.length() ?: return null

            if (length == 0) return null else {
                val error: HashMap<Int, HashSet<Int?>?> = HashMap()
                if (length > 0) {
                    for (`it` in 0 until length) {
                        val subCode = subcodesJsonAry.optJSONObject(`it`)
                        if (subCode != null) {
                            val subCodeValue: Int = subCode.optInt("code")
                            if (subCodeValue != 0) {
                                val subcodesAsSet: HashSet<Int?>?
                                val subcodesJSONArray = subCode.optJSONArray("subcodes")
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
        fun withoutPayload(request: P?): P? {
            return if (request == null || request.v == null) {
                request
            } else {
                val builder = request.h()
                builder.g = null
                builder.a()
            }
        }
    }


    @Synchronized
    fun getErrorClassification(): k_2 {
        if (k_2.e == null) {
            k_2.e = buildErrorClassification()
        }
        return k_2.e as k_2
    }

    public override fun logSkippedEvent(params: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun toEntity(t: Any?): Any {
        return when (kind) {
            23 -> {
                val response = t as RentalAvailableServicesApiResponse

                RentalAvailableServicesApiEntity(
                    services = response.services.map { item: RentalAvailableServiceListApiResponse ->
                        RentalAvailableServiceListItemApiEntity(
                            id = item.id ?: -1,
                            name = item.name ?: "",
                            description = item.description ?: "",
                            logo = item.logo ?: "",
                            expand = false
                        )
                    },
                    shutdownData = RentalAvailableServicesShutdownDataApiEntity(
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

                InterCityPaymentRequestApiEntity(
                    message = response.message ?: "",
                    payment_url = response.payment_url ?: ""
                )
            }

            else -> {
                val response = t as MisaLixTripVerifyApiResponse

                MisaLixTripVerifyApiEntity(
                    code = response.code ?: -1,
                    status = response.status ?: "",
                    message = response.message ?: ""
                )
            }
        }
    }

    // Each branch touches the flag's holder before reading the flag value
    override fun getFlagValue(): Any? {
        return when (kind) {
            13 -> {
                U2_2.q.get()
                W2_2.j.a() as String?
            }

            7 -> {
                U2_2.q.get()
                (W2_2.p.a() as Long).toInt()
            }
            11 -> {
                U2_2.q.get()
                (W2_2.q.a() as Long).toInt()
            }

            8 -> {
                U2_2.q.get()
                W2_2.B.a() as Long
            }

            4 -> {
                f3.q.get()
                h3_2.c.a() as Boolean
            }
            10 -> {
                V3_2.q.get()
                X3_2.a.a() as Boolean
            }

            9 -> {
                a3_2.q.get()
                c3_2.c.a() as Boolean
            }
            5 -> {
                r3_2.q.get()
                t3_2.a.a() as Boolean
            }

            6 -> {
                E3_2.q.get()
                G3_2.a.a() as Boolean
            }
            3 -> {
                b4_2.q.get()
                d4_2.j.a() as Boolean
            }
            14 -> {
                U2_2.q.get()
                W2_2.z.a() as Boolean
            }

            12 -> {
                U2_2.q.get()
                (W2_2.n.a() as Long).toInt()
            }
            15 -> {
                o4_2.q.get()
                q4_2.a.a() as Boolean
            }

            16 -> {
                i4_2.q.get()
                k4_2.b.a() as Boolean
            }
            else -> {
                P3_2.q.get()
                R3_2.a.a() as Boolean
            }
        }
    }

    public override fun createTreeMap(): Any {
        return TreeMap<Any, Any>()
    }
}
