package app.apimapping

import android.view.View
import app.callback.ClickCallback
import app.clock.ClockSource
import app.common.ValueHolder
import app.container.ObjectContainer
import app.container.ResultMapper
import app.logging.Logger2
import app.mapper.DispatchingMapper
import app.settings.FeatureFlags
import app.settings.SettingsResult
import app.settings.SettingsTransform
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.y3_2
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

open class ResponseMapper(@JvmField val kind: Int) :
    ClickCallback,
    ResultMapper,
    ClockSource,
    Logger2,
    SettingsTransform {

    constructor(view: View) : this(20)

    companion object {
        @JvmStatic
        fun createDefaultPolicy(source: DispatchingMapper): SettingsResult =
            SettingsResult(
                expiresAtMillis      = System.currentTimeMillis() + 60 * 60 * 1_000L,
                environmentPolicy    = ValueHolder(8),
                features             = FeatureFlags(
                    provisionalMetricsEnabled       = true,
                    avEvalConversionMetricsEnabled  = false,
                    graphPasswordlessEnabled        = false,
                ),
                uploadRatePerMinute           = 10.0,
                expectedViewportScale         = 1.2,
                maxViewportDimensionPixels    = 60,
            )
    }

    override fun buildFromJson(source: DispatchingMapper, json: JSONObject): SettingsResult =
        createDefaultPolicy(source)

    override fun onEvent(id: Int, data: Serializable) = Unit
    override fun reset() = Unit

    override fun mapResponse(input: Any): Any = when (kind) {

        22 -> {
            val response = input as RegisterApiResponse
            RegisterApiEntity(
                message = response.message ?: "",
                token   = response.token   ?: ""
            )
        }

        23 -> {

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

    override fun createContainer(): Any = when (kind) {
        2         -> TreeSet<Any>()
        else      -> ObjectContainer(true)
    }

    // Each branch touches the flag's supplier first, then reads the flag value.
    override fun provide(): Any? = when (kind) {
        4 -> {
            b4_2.q.get()
            d4_2.e.a() as Boolean
        }
        5 -> {
            l3_2.q.get()
            n3_2.b.a() as Boolean
        }
        6 -> {
            U2_2.q.get()
            (W2_2.V.a() as Long).toInt()
        }
        7 -> {
            a3_2.q.get()
            c3_2.a.a() as Boolean
        }
        8 -> {
            U2_2.q.get()
            W2_2.l.a() as String?
        }
        9 -> {
            U2_2.q.get()
            W2_2.x.a() as Long
        }
        10 -> {
            U2_2.q.get()
            W2_2.y.a() as Long
        }
        11 -> {
            V3_2.q.get()
            X3_2.e.a() as Long
        }
        12 -> {
            U2_2.q.get()
            (W2_2.o.a() as Long).toInt()
        }
        13 -> {
            U2_2.q.get()
            W2_2.g.a() as String?
        }
        14 -> {
            U2_2.q.get()
            W2_2.J.a() as String?
        }
        15 -> {
            s3_2.q.get()
            u3_2.b.a() as Boolean
        }
        16 -> {
            U2_2.q.get()
            (W2_2.R.a() as Long).toInt()
        }
        17 -> {
            U2_2.q.get()
            W2_2.E.a() as String?
        }
        else -> {
            y3_2.q.get()
            A3_2.a.a() as Boolean
        }
    }
}
