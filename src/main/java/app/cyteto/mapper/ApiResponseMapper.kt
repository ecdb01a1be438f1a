/*
 * Turns raw API response objects into entity objects with default values, and also holds several
 * unrelated callbacks: a settings JSON reader, an installer result logger, a set factory and
 * fixed-value getters. The integer variant passed to the constructor is the only state, and it
 * picks which branch map and get take. map sends each response to one private mapper, and every
 * mapper replaces missing fields with -1, 0, 0.0, false or an empty string. The companion object
 * adds static helpers that build an authorization logging Bundle and check whether the caller runs
 * on the main thread.
 */
package app.cyteto.mapper

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import com.cyteto.apiresponse.common.OfferApiResponse
import com.cyteto.apiresponse.credential.SendOtpApiResponse
import com.cyteto.apiresponse.intercity.InterCityTransactionHistoryApiResponse
import com.cyteto.apiresponse.rental.RentalBookingDetailsApiResponse
import com.cyteto.apiresponse.rental.RentalWelneLiaApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixBidToBookingApiResponse
import com.cyteto.entity.common.OfferApiEntity
import com.cyteto.entity.common.OfferListItemApiEntity
import com.cyteto.entity.credential.SendOtpApiEntity
import com.cyteto.entity.intercity.InterCityTransactionHistoryApiEntity
import com.cyteto.entity.intercity.Transaction
import com.cyteto.entity.intercity.TransactionHistory
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsDriverApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsOwnerApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsServiceTypeApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsVehicleApiEntity
import com.cyteto.entity.rental.RentalWelneLiaApiEntity
import com.cyteto.entity.rental_return.MisaLixBidToBookingApiEntity
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import mapper.ResultMapper

// Shared implementation of several callbacks; the variant selects which behaviour is used
class ApiResponseMapper(@JvmField val variant: Int) : ResultMapper<Any?, Any?> {

    /**
     * Fixes the variant at 20. Neither map nor get matches 20, so map falls through to the
     * bid-to-booking mapper and get returns false.
     */
    constructor(view: View) : this(20) {
        if (Build.VERSION.SDK_INT >= 30) {
        } else {
        }
    }

    // Parses the settings JSON; expiry falls back to the cache duration from now
    @Throws(JSONException::class)
    fun parse(environment: Any?, json: JSONObject): Any? {
        // The version is read with a default of 0 when the key is absent.
        json.optInt("settings_version", 0)
        // When cache_duration is absent it defaults to 3600, and the expiry fallback below uses
        // it.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepDuration = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // When the session object is missing, reading from a new empty JSONObject yields the same
        // default of 8 as a session without that key.
        val session = if (json.has("session")) {
            json.getJSONObject("session").optInt("max_custom_exception_events", 8)
        } else {
            JSONObject().optInt("max_custom_exception_events", 8)
        }
        // Unlike the opt reads, getJSONObject throws JSONException when "features" is absent,
        // which is why the method declares @Throws.
        val features = json.getJSONObject("features")
        val featureFlags = Triple(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        // A present expires_at is taken as is; otherwise expiry is computed relative to the
        // current time.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            // Multiplying by 1000L widens to Long before the addition, so a large cache duration
            // cannot overflow Int. For example, 3600 seconds becomes 3,600,000 ms added to the
            // current time in milliseconds.
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return null
    }

    // Logs a profile installer result; failures are logged as errors with their cause
    fun onResult(code: Int, data: Serializable?) {
        // Codes without a listed name, such as 0 or 9, map to an empty message but are still
        // logged.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are treated as failures. For these, data is cast to Throwable so
        // it is logged with the error as its cause; every other code logs at debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
    }

    /**
     * Logs the compressed-profile diagnostic under the same tag as onResult.
     */
    fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // Converts raw API response objects into entity objects, chosen by the variant
    override fun map(value: Any?): Any {
        // The variant picks the mapper, and value must be the matching response type or the cast
        // throws ClassCastException. Variants 21 to 25 each have their own mapper; any other
        // variant is treated as a bid-to-booking response.
        return when (variant) {
            21 -> mapOfferApiResponseIntoEntity(value as OfferApiResponse)
            22 -> mapSendOtpApiResponseIntoEntity(value as SendOtpApiResponse)
            23 -> mapInterCityTransactionHistoryApiResponseIntoEntity(value as InterCityTransactionHistoryApiResponse)
            24 -> mapRentalBookingDetailsApiResponseIntoEntity(value as RentalBookingDetailsApiResponse)
            25 -> mapRentalWelneLiaApiResponseIntoEntity(value as RentalWelneLiaApiResponse)
            else -> mapMisaLixBidToBookingApiResponseIntoEntity(value as MisaLixBidToBookingApiResponse)
        }
    }

    /**
     * Each call returns a new empty insertion-ordered set, so callers never share an instance.
     */
    fun create(): Any {
        return LinkedHashSet<Any?>()
    }

    // Reads the measurement flag selected by the variant
    fun get(): Any? {
        // Returns a fixed value for each variant: false, 0, 0L or null depending on the branch.
        // Any variant outside 4 to 16 gets false.
        return when (variant) {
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
                0
            }
            11 -> {
                null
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
                0
            }
            else -> {
                false
            }
        }
    }

    // Maps auth send otp response data into entity object
    private fun mapSendOtpApiResponseIntoEntity(source: SendOtpApiResponse): SendOtpApiEntity {
        // A null message becomes an empty string.
        return SendOtpApiEntity(
            message = source.message.orEmpty()
        )
    }

    // Maps rental trip review response data into entity object
    private fun mapRentalWelneLiaApiResponseIntoEntity(source: RentalWelneLiaApiResponse): RentalWelneLiaApiEntity {
        // A missing code becomes -1, and a missing status or message becomes an empty string.
        return RentalWelneLiaApiEntity(
            code = source.code ?: -1,
            status = source.status.orEmpty(),
            message = source.message.orEmpty()
        )
    }

    // Maps rental return bid response data into entity object
    private fun mapMisaLixBidToBookingApiResponseIntoEntity(source: MisaLixBidToBookingApiResponse): MisaLixBidToBookingApiEntity {
        // A null bid or a null bid id both give -1, so callers can test for -1 instead of null.
        return MisaLixBidToBookingApiEntity(
            id = source.bid?.id ?: -1
        )
    }

    // Maps offers response data into entity object
    private fun mapOfferApiResponseIntoEntity(source: OfferApiResponse): OfferApiEntity {
        // Each offer item is mapped on its own, with a missing id set to -1 and missing text
        // fields set to empty strings. The snake_case expiration_date field becomes
        // expirationDate.
        return OfferApiEntity(
            message = source.message.orEmpty(),
            offers = source.offers.map { offerApiResponse ->
                OfferListItemApiEntity(
                    id = offerApiResponse.id ?: -1,
                    title = offerApiResponse.title.orEmpty(),
                    description = offerApiResponse.description.orEmpty(),
                    banner = offerApiResponse.banner.orEmpty(),
                    expirationDate = offerApiResponse.expiration_date.orEmpty(),
                    landing = offerApiResponse.landing.orEmpty()
                )
            }
        )
    }

    // Maps InterCity transaction history into entity
    private fun mapInterCityTransactionHistoryApiResponseIntoEntity(source: InterCityTransactionHistoryApiResponse): InterCityTransactionHistoryApiEntity {
        // When data is null the page becomes 0 and the list empty. A null list inside non-null
        // data also gives an empty list, and each transaction gets -1 ids and empty strings for
        // missing fields.
        return InterCityTransactionHistoryApiEntity(
            code = source.code ?: -1,
            data = TransactionHistory(
                current_page = source.data?.current_page ?: 0,
                data = source.data?.data?.map { transaction ->
                    Transaction(
                        id = transaction.id ?: -1,
                        user_id = transaction.user_id ?: -1,
                        booking_id = transaction.booking_id.orEmpty(),
                        convenience_fee = transaction.convenience_fee.orEmpty(),
                        created_at = transaction.created_at.orEmpty(),
                        fare = transaction.fare.orEmpty(),
                        identifier = transaction.identifier.orEmpty(),
                        gateway_transaction_id = transaction.gateway_transaction_id.orEmpty(),
                        paid_at = transaction.paid_at.orEmpty(),
                        payable = transaction.payable.orEmpty(),
                        payment_method = transaction.payment_method.orEmpty(),
                        product_code = transaction.product_code.orEmpty(),
                        status = transaction.status.orEmpty()
                    )
                } ?: emptyList()
            ),
            message = source.message.orEmpty(),
            status = source.status.orEmpty()
        )
    }

    // Maps rental booking details into entity
    private fun mapRentalBookingDetailsApiResponseIntoEntity(source: RentalBookingDetailsApiResponse): RentalBookingDetailsApiEntity {
        // A null booking gives an entity made entirely of defaults, with nested service type,
        // vehicle, owner and driver objects still created. Underscores in status become spaces, so
        // "in_progress" becomes "in progress". Photos such as [{"url": "a.jpg"}, {"url": "b.jpg"}]
        // reduce to "a.jpg,b.jpg" and then to [a.jpg, b.jpg]. All whitespace is removed, trailing
        // empty entries are dropped so an empty string yields an empty list, and null photos yield
        // a list holding one empty string.
        return RentalBookingDetailsApiEntity(
            id = source.booking?.id ?: -1,
            bookingId = source.booking?.booking_id.orEmpty(),
            status = source.booking?.status?.replace("_", " ").orEmpty(),
            pickAddress = source.booking?.pick_address.orEmpty(),
            viaAddress = source.booking?.via_address.orEmpty(),
            dropAddress = source.booking?.drop_address.orEmpty(),
            pickLatitude = source.booking?.pick_latitude ?: 0.0,
            pickLongitude = source.booking?.pick_longitude ?: 0.0,
            viaLatitude = source.booking?.via_latitude ?: 0.0,
            viaLongitude = source.booking?.via_longitude ?: 0.0,
            dropLatitude = source.booking?.drop_latitude ?: 0.0,
            dropLongitude = source.booking?.drop_longitude ?: 0.0,
            dateTime = source.booking?.date_time.orEmpty(),
            returnDateTime = source.booking?.return_date_time.orEmpty(),
            isRound = source.booking?.is_round ?: -1,
            discount = source.booking?.discount ?: 0,
            insuranceFee = source.booking?.insurance_fee ?: 0,
            subTotalAmount = source.booking?.sub_total_amount ?: 0,
            serviceType = RentalBookingDetailsServiceTypeApiEntity(
                id = source.booking?.service_type?.id ?: -1,
                name = source.booking?.service_type?.name.orEmpty(),
                description = source.booking?.service_type?.description.orEmpty(),
                logo = source.booking?.service_type?.logo.orEmpty()
            ),
            vehicle = RentalBookingDetailsVehicleApiEntity(
                id = source.booking?.vehicle?.id ?: -1,
                registration_number = source.booking?.vehicle?.registration_number.orEmpty(),
                brand_name = source.booking?.vehicle?.brand_name.orEmpty(),
                model = source.booking?.vehicle?.model.orEmpty(),
                color = source.booking?.vehicle?.color.orEmpty(),
                seat = source.booking?.vehicle?.seat.orEmpty(),
                type = source.booking?.vehicle?.type.orEmpty(),
                // Photos arrive as a JSON-like string; strip the brackets and keys to get the urls
                photos = source.booking?.vehicle?.photos?.replace("\\[".toRegex(), "")
                    ?.replace("]".toRegex(), "")
                    ?.replace("\\{".toRegex(), "")
                    ?.replace("\\}".toRegex(), "")
                    ?.replace("\\s".toRegex(), "")
                    ?.replace("\"", "")
                    ?.replace("url:", "")
                    ?.split(",".toRegex())
                    ?.dropLastWhile { it.isEmpty() }
                    ?: listOf("")
            ),
            owner = RentalBookingDetailsOwnerApiEntity(
                id = source.booking?.owner?.id ?: -1,
                name = source.booking?.owner?.name.orEmpty(),
                mobile = source.booking?.owner?.mobile.orEmpty(),
                avatar = source.booking?.owner?.avatar.orEmpty(),
                rating = source.booking?.owner?.rating ?: 0.0,
                vaccinated = source.booking?.owner?.vaccinated ?: 0
            ),
            driver = RentalBookingDetailsDriverApiEntity(
                id = source.booking?.driver?.id ?: -1,
                name = source.booking?.driver?.name.orEmpty(),
                mobile = source.booking?.driver?.mobile.orEmpty(),
                avatar = source.booking?.driver?.avatar.orEmpty()
            ),
            comment = source.booking?.comment.orEmpty(),
            promocode = source.booking?.promocode.orEmpty(),
            rating = source.booking?.rating ?: 0.0f,
            review = source.booking?.review.orEmpty(),
            otp = source.booking?.otp.orEmpty(),
            paymentType = source.booking?.payment_type.orEmpty(),
            paymentStatus = source.payment_status ?: false
        )
    }

    companion object {

        // Creates the logging bundle for an authorization attempt with empty result fields
        @JvmStatic
        fun createAuthLoggerBundle(loggerId: String?): Bundle {
            // Keys carry numeric prefixes, and values are set under their own keys regardless of
            // the order of the put calls.
            val bundle = Bundle()
            // The timestamp is taken when the bundle is built, not when the result fields are
            // later filled.
            bundle.putLong("1_timestamp_ms", System.currentTimeMillis())
            // loggerId is stored as given, including null.
            bundle.putString("0_auth_logger_id", loggerId)
            // Method, result, error and extras all start as empty strings.
            bundle.putString("3_method", "")
            bundle.putString("2_result", "")
            bundle.putString("5_error_message", "")
            bundle.putString("4_error_code", "")
            bundle.putString("6_extras", "")
            return bundle
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // myLooper returns null on a thread without a looper, so such threads compare unequal
            // and get false.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
