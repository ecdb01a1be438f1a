/*
 * Opens an HttpURLConnection for a request, sends its method, headers and body, and wraps the
 * status, headers and body stream in a response object. The instance's warrant code also picks how
 * map turns one of several API response types into an entity, and which default flagValue is
 * returned. performRequest merges the headers and then calls setConnectionParametersForRequest,
 * which may write the body through addBody and writeRequestBody. Only after that does it read the
 * response code, because the body has to be sent before the response is read. The connection stays
 * open only when a body stream is handed back, so whoever calls performRequest owns that stream
 * and must close it.
 */
package app.network


import mapper.ResultMapper


import com.google.android.gms.tasks.Task

import android.content.pm.PackageManager
import android.content.pm.Signature



import com.android.volley.toolbox.HttpResponse as a


import com.cyteto.apiresponse.common.PointHistoryApiResponse
import com.cyteto.apiresponse.credential.UserProfileApiResponse
import com.cyteto.apiresponse.rental.RentalOngoingServicesApiResponse
import com.cyteto.apiresponse.rental.RentalUpdatePaymentTypeApiResponse
import com.cyteto.apiresponse.rental_return.MisaLixBookingDetailsApiResponse
import com.cyteto.entity.common.PointHistoryApiEntity
import com.cyteto.entity.common.PointHistoryDataApiEntity
import com.cyteto.entity.common.PointHistoryListItemApiEntity
import com.cyteto.entity.credential.UserProfileApiEntity
import com.cyteto.entity.rental.RentalOngoingServiceItemApiEntity
import com.cyteto.entity.rental.RentalOngoingServicesApiEntity
import com.cyteto.entity.rental.RentalUpdatePaymentTypeApiEntity
import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity
import com.cyteto.entity.rental_return.MisaLixBookingDetailsDriverApiEntity
import com.cyteto.entity.rental_return.MisaLixBookingDetailsPartnerApiEntity
import com.cyteto.entity.rental_return.MisaLixBookingDetailsServiceTypeApiEntity
import com.cyteto.entity.rental_return.MisaLixBookingDetailsVehicleApiEntity

import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque

import kotlin.math.min

import http.BidStatusChanged
import http.HttpHeader

import org.json.JSONArray

import com.google.android.gms.tasks.Tasks





/**
 * Runs HTTP requests over [HttpURLConnection]; depending on [warrant] it also maps API
 * responses to entities or supplies flag values.
 */
class HurlStack(@JvmField val warrant: Int) : ResultMapper<Any?, Any?> {

    /**
     * Builds and runs one request. Headers are copied first, then properties and the method and
     * body are set, and only then is responseCode read. The returned object holds the status, a
     * flattened header list, the content length and a stream. It holds length -1 and a null stream
     * when no body is expected.
     */
    @Throws(IOException::class)
    fun performRequest(
        request: BidStatusChanged,
        additionalHeaders: Map<String, String>
    ): a {
        val url = request.url
        val headers = HashMap<String, String>()
        // additionalHeaders go in first, so when both maps share a key, the request's own header
        // replaces the extra one.
        headers.putAll(additionalHeaders)
        headers.putAll(request.headers)
        val parsedUrl = URL(url)
        val urlConnection = parsedUrl.openConnection() as HttpURLConnection
        // Copies the JVM-wide default into this connection, so redirect handling follows whatever
        // HttpURLConnection.setFollowRedirects last set for the process.
        urlConnection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        val timeoutMs = request.timeoutMs
        // The same value limits both connecting and each read. Under HttpURLConnection rules a
        // value of 0 means no limit.
        urlConnection.connectTimeout = timeoutMs
        urlConnection.readTimeout = timeoutMs
        // Read by the finally block. It stays false on every path that does not return a live
        // stream, including exceptions, so those paths disconnect.
        var keptConnection = false
        urlConnection.useCaches = false
        urlConnection.doInput = true
        "https" == parsedUrl.protocol
        try {
            for (headerName in headers.keys) {
                urlConnection.setRequestProperty(headerName, headers[headerName])
            }
            // Must run after the header loop, because writeRequestBody checks the properties
            // already set to decide whether to add Content-Type.
            setConnectionParametersForRequest(urlConnection, request)
            // Initialize HttpResponse with data from the HttpURLConnection.
            val responseCode = urlConnection.responseCode
            // Throwing here goes through finally, so the connection is disconnected before the
            // IOException reaches the caller.
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }

            // HEAD requests and 1xx, 204 and 304 responses carry no body.
            if (request.method != 4 && (100 > responseCode || responseCode >= 200)
                && responseCode != 204 && responseCode != 304
            ) {
                // Set before the return so the finally block leaves the connection open for the
                // stream handed to the caller.
                keptConnection = true
                // For a status of 400 or above, HttpURLConnection throws when inputStream is read,
                // so runCatching falls back to errorStream. This lets a 404, for example, still
                // carry its error body.
                return a(
                    responseCode,
                    urlConnection.headerFields.toHeaderList(),
                    urlConnection.contentLength,
                    runCatching { urlConnection.inputStream }.getOrElse { urlConnection.errorStream }
                )
            }
            // Reached for HEAD, 1xx, 204 and 304. Example: a 204 gives a response with length -1
            // and a null body, and finally then disconnects.
            return a(responseCode, urlConnection.headerFields.toHeaderList(), -1, null)
        } finally {
            if (!keptConnection) {
                urlConnection.disconnect()
            }
        }
    }

    /**
     * Fetches the package's signature array with the GET_SIGNATURES flag. getPackageInfo throws
     * NameNotFoundException when no package has that name.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo!!.signatures
    }

    /**
     * The warrant chooses the cast and the mapping: 21 point history, 22 user profile, 24 ongoing
     * rentals, 25 payment-type update, and every other value booking details. A result of the
     * wrong type fails the cast with ClassCastException. Missing fields are replaced by defaults:
     * -1 for ids, an empty string for text, and 0 or 0.0 for amounts and coordinates.
     */
    override fun map(result: Any?): Any {
        when (warrant) {
            21 -> {
                val response: PointHistoryApiResponse = result as PointHistoryApiResponse
                // A null data list inside the page becomes an empty list, and a missing page
                // number becomes -1.
                return PointHistoryApiEntity(
                    code = response.code ?: 0,
                    status = response.status ?: "",
                    message = response.message ?: "",
                    data = PointHistoryDataApiEntity(
                        current_page = response.data?.current_page ?: -1,
                        data = response.data?.data?.map { data ->
                            PointHistoryListItemApiEntity(
                                id = data.id ?: -1,
                                pnr = data.pnr ?: "",
                                user_id = data.user_id ?: "",
                                user_mobile = data.user_mobile ?: "",
                                user_point = data.user_point ?: 0,
                                status = data.status ?: "",
                                created_at = data.created_at ?: ""
                            )
                        } ?: emptyList()
                    )
                )
            }

            22 -> {
                val response: UserProfileApiResponse = result as UserProfileApiResponse
                // The entity's name is taken from first_name only. The API key and banner fields
                // come from sibling objects of user, so each can be empty on its own.
                return UserProfileApiEntity(
                    id = response.user?.id ?: -1,
                    name = response.user?.first_name ?: "",
                    image = response.user?.image ?: "",
                    address = response.user?.address ?: "",
                    email = response.user?.email ?: "",
                    phone = response.user?.phone ?: "",
                    city = response.user?.city ?: "",
                    gender = response.user?.gender ?: "",
                    date_of_birth = response.user?.date_of_birth ?: "",
                    my_ref_code = response.user?.my_ref_code ?: "",
                    google_cloud_api_key = response.g_m_a?.android_user ?: "",
                    popup_banner_landing = response.popup_banner?.landing ?: "",
                    popup_banner_image = response.popup_banner?.image_url ?: "",
                    serverCurrentDate = response.current_date ?: ""
                )
            }

            24 -> {
                val response: RentalOngoingServicesApiResponse =
                    result as RentalOngoingServicesApiResponse
                return RentalOngoingServicesApiEntity(
                    ongoing_bookings = response.ongoing_bookings.map { it ->
                        RentalOngoingServiceItemApiEntity(
                            id = it.id ?: -1,
                            sequence = when (it.status) {
                                "IN_PROGRESS" -> 4
                                "BIDDING" -> 1
                                "WAITING" -> 2
                                "CONFIRMED" -> 3
                                else -> {
                                    5
                                }
                            },
                            service = it.service ?: "",
                            status = it.status?.replace("_", " ") ?: "",
                            pick_address = it.pick_address ?: "",
                            drop_address = it.drop_address ?: "",
                        )
                    }
                )
            }

            25 -> {
                val response: RentalUpdatePaymentTypeApiResponse =
                    result as RentalUpdatePaymentTypeApiResponse
                // Only the message is kept. A null message becomes an empty string.
                return RentalUpdatePaymentTypeApiEntity(
                    message = response.message ?: ""
                )
            }

            else -> {
                val response: MisaLixBookingDetailsApiResponse =
                    result as MisaLixBookingDetailsApiResponse
                // insurance_fee and insuranceFee both read booking.insurance_fee, so they always
                // hold the same value.
                return MisaLixBookingDetailsApiEntity(
                    id = response.booking?.id ?: -1,
                    booking_id = response.booking?.booking_id ?: "",
                    partner_id = response.booking?.partner_id ?: -1,
                    trip_date_time = response.booking?.trip_date_time ?: "",
                    asking_fare = response.booking?.asking_fare ?: 0,
                    insurance_fee = response.booking?.insurance_fee ?: 0,
                    status = response.booking?.status ?: "",
                    partner_pick_address = response.booking?.partner_pick_address ?: "",
                    partner_pick_latitude = response.booking?.partner_pick_latitude ?: 0.0,
                    partner_pick_longitude = response.booking?.partner_pick_longitude ?: 0.0,
                    partner_drop_address = response.booking?.partner_drop_address ?: "",
                    partner_drop_latitude = response.booking?.partner_drop_latitude ?: 0.0,
                    partner_drop_longitude = response.booking?.partner_drop_longitude ?: 0.0,
                    user_pick_address = response.booking?.user_pick_address ?: "",
                    user_drop_address = response.booking?.user_drop_address ?: "",
                    sub_total_amount = response.booking?.sub_total_amount ?: 0,
                    user_rating = response.booking?.user_rating ?: 0F,
                    user_review = response.booking?.user_review ?: "",
                    partner_rating = response.booking?.partner_rating ?: 0.0,
                    partner_review = response.booking?.partner_review ?: "",
                    insuranceFee = response.booking?.insurance_fee ?: 0,
                    service_type = MisaLixBookingDetailsServiceTypeApiEntity(
                        id = response.booking?.service_type?.id ?: -1,
                        description = response.booking?.service_type?.description ?: "",
                        logo = response.booking?.service_type?.logo ?: ""
                    ),
                    partner = MisaLixBookingDetailsPartnerApiEntity(
                        id = response.booking?.partner?.id ?: -1,
                        name = response.booking?.partner?.name ?: "",
                        mobile = response.booking?.partner?.mobile ?: "",
                        address = response.booking?.partner?.address ?: "",
                        rating = response.booking?.partner?.rating ?: 0.0,
                        avatar = response.booking?.partner?.avatar ?: "",
                    ),
                    vehicle = MisaLixBookingDetailsVehicleApiEntity(
                        id = response.booking?.vehicle?.id ?: -1,
                        registration_number = response.booking?.vehicle?.registration_number ?: "",
                        brand_name = response.booking?.vehicle?.brand_name ?: "",
                        model = response.booking?.vehicle?.model ?: "",
                        color = response.booking?.vehicle?.color ?: "",
                        seat = response.booking?.vehicle?.seat ?: "",
                        type = response.booking?.vehicle?.type ?: "",
                        // Strip brackets, braces, whitespace, quotes and "url:" keys, then split into
                        // entries without trailing empty ones.
                        photos = response.booking?.vehicle?.photos?.let { photos ->
                            photos.replace(Regex("\\["), "").replace(Regex("]"), "").replace(Regex("\\{"), "").replace(Regex("\\}"), "")
                                .replace("\\s".toRegex(), "")
                                .replace("\"", "")
                                .replace("url:", "")
                                .split(",")
                                .run {
                                    // Trims trailing empty entries but keeps empty entries in the
                                    // middle. Example: "[{\"url\":\"a.jpg\"},{\"url\":\"b.jpg\"}]"
                                    // becomes "a.jpg,b.jpg" and then [a.jpg, b.jpg]. "a,,b," gives
                                    // [a, "", b]. An empty string gives an empty list, while null
                                    // photos give a list holding one empty string.
                                    var index = indexOfLast { it.isNotEmpty() }
                                    if (index >= 0) take(index + 1) ?: listOf("") else emptyList()
                                }
                        }
                            ?: listOf("")
                    ),
                    driver = MisaLixBookingDetailsDriverApiEntity(
                        id = response.booking?.driver?.id ?: -1,
                        name = response.booking?.driver?.name ?: "",
                        mobile = response.booking?.driver?.mobile ?: "",
                        avatar = response.booking?.driver?.avatar ?: ""
                    )
                )
            }
        }
    }

    val requestQueue: ArrayDeque<BidStatusChanged>
        get() = ArrayDeque()

    /**
     * Casts the result to Void?, which throws ClassCastException for any other non-null value, and
     * returns a task that has already completed with true.
     */
    fun then(result: Any?): Task<Boolean> {
        result as Void?
        return Tasks.forResult(true)
    }

    fun findValueOrNull(namespace: String, name: String): String? {
        return null
    }

    /**
     * Gives a default keyed by warrant. 7 and 14 give Int 0, 8 to 12 give Long 0L, 13 gives null,
     * and every other code gives false. Callers must cast to the type that matches their code.
     */
    val flagValue: Any?
        get() = when (warrant) {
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
                0L
            }

            12 -> {
                0L
            }

            13 -> {
                null
            }

            14 -> {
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


    companion object {
        /**
         * Writes the request body to the connection.
         *
         * @param connection   The connection to write the body to.
         * @param request      The request to use.
         * @param requestBody  The body of the request.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeRequestBody(
            connection: HttpURLConnection,
            request: BidStatusChanged,
            requestBody: ByteArray
        ) {
            // Output has to be enabled before outputStream is requested, or HttpURLConnection
            // refuses to open it.
            connection.setDoOutput(true)
            // A Content-Type already set from the request headers wins; the request's body content
            // type is used only when none is present.
            if (!connection.requestProperties.containsKey("Content-Type")) {
                connection.setRequestProperty(
                    "Content-Type", request.getBodyContentType()
                )
            }
            val out = DataOutputStream(connection.outputStream)
            // The whole array is written in one call. Closing the stream ends the body before
            // performRequest reads the response code.
            out.write(requestBody)
            out.close()
        }

        @JvmStatic
        fun Map<String?, List<String>>.toHeaderList(): ArrayList<HttpHeader> {
            val result = ArrayList<HttpHeader>(size)
            for ((headerName, headerValues) in entries) {
                // HttpURLConnection reports the status line under a null key, so that entry is
                // left out of the header list.
                if (headerName != null) {
                    for (headerValue in headerValues) {
                        result.add(HttpHeader(headerName, headerValue))
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun uploadCrashReports() {
        }

        @JvmStatic
        @Throws(IOException::class)
        fun setConnectionParametersForRequest(
            connection: HttpURLConnection,
            request: BidStatusChanged
        ) {
            // Maps the request's method code to an HTTP verb. Codes 1, 2 and 7 (POST, PUT, PATCH)
            // also write the body when there is one. Any code outside -1 to 7 throws
            // IllegalStateException.
            when (request.method) {
                -1 -> {
                    // Code -1 becomes POST only when postBody is non-null. Otherwise no verb is
                    // set and HttpURLConnection's default GET applies.
                    val postBody = request.postBody
                    if (postBody != null) {
                        connection.requestMethod = "POST"
                        writeRequestBody(connection, request, postBody)
                    }
                }

                0 -> {
                    connection.requestMethod = "GET"
                }

                3 -> {
                    connection.requestMethod = "DELETE"
                }

                1 -> {
                    connection.requestMethod = "POST"
                    addBody(connection, request)
                }

                2 -> {
                    connection.requestMethod = "PUT"
                    addBody(connection, request)
                }

                4 -> {
                    connection.requestMethod = "HEAD"
                }

                5 -> {
                    connection.requestMethod = "OPTIONS"
                }

                6 -> {
                    connection.requestMethod = "TRACE"
                }

                7 -> {
                    connection.requestMethod = "PATCH"
                    addBody(connection, request)
                }

                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        @Throws(IOException::class)
        private fun addBody(connection: HttpURLConnection, request: BidStatusChanged) {
            // A null body writes nothing, so no Content-Type is added and output is not enabled
            // for that request.
            val body = request.body
            if (body != null) {
                writeRequestBody(connection, request, body)
            }
        }
    }
}
