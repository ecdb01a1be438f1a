// Stand-in for the app's servers (user API, QR-payment API, reward-point API, Google's web APIs), which cannot be had:
// one small in-memory HTTP server on localhost. Runs and tests start it and point the app at it with the setting
// jatri.backend (config.NetworkConfig). Every answer is computed from its own state and the request.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class BackendStandIn : AutoCloseable {

    /** A user account, as the user API keeps it. */
    data class Account(
        val id: Int,
        val phone: String,
        var name: String,
        var email: String = "",
        var gender: String = "",
        var dateOfBirth: String = "",
        var address: String = "",
        var city: String = "Dhaka",
        var image: String = "",
        val refCode: String = "REF$id",
        var referredBy: String = "",
        // The promo codes the account holds (the sign-up gift first) and the active one's id
        val promoCodes: MutableList<Int> = mutableListOf(1),
        var activePromo: Int? = null
    )

    /** A promo code of the user API's catalog. */
    data class Promo(
        val id: Int, val code: String, val discount: Int, val type: String, val upto: Int,
        val service: String, val expires: String, val description: String
    )

    /** A PNR claimed for reward points, as the reward-point API records it. */
    data class Claim(val id: Int, val phone: String, val pnr: String, val points: Int, val at: LocalDateTime)

    private val gson = Gson()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val otps = ConcurrentHashMap<String, String>()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, String>()
    private var nextId = 1
    private val promos = listOf(
        Promo(1, "WELCOME50", 50, "percent", 100, "ALL", "2030-12-31 23:59:59", "Half off your first ride"),
        Promo(2, "RENTAL200", 200, "amount", 0, "RENTAL", "2030-12-31 23:59:59", "200 Tk off a rental trip"),
        Promo(3, "EID25", 25, "percent", 150, "ALL", "2030-06-30 23:59:59", "Eid offer on every service")
    )
    private val tickets = ConcurrentHashMap<String, Int>()
    private val claims = mutableListOf<Claim>()

    /** The stand-in's clock: the time of PNR claims and the leaderboard's periods. */
    @Volatile var clock: Clock = Clock.systemDefaultZone()

    /** A promotion on the home screen, shown in the order of its [sequence]. */
    data class Promotion(val id: Int, val title: String, val description: String, val sequence: Int, val landing: String = "", val color: String = "#FFFFFF")

    /** A current offer; [landing] names the screen it leads to. */
    data class Offer(val id: Int, val title: String, val description: String, val expires: String, val landing: String = "", val banner: String = "")

    val promotions: MutableList<Promotion> = java.util.concurrent.CopyOnWriteArrayList()
    val offers: MutableList<Offer> = java.util.concurrent.CopyOnWriteArrayList()

    /** The pop-up banner of the home screen that the profile call hands out (empty: none). */
    @Volatile var popUpBannerImage = ""
    @Volatile var popUpBannerLanding = ""

    /** The car-rental tutorial video that the help screen opens. */
    @Volatile var learningVideoUrl = "https://video.example/rental-tutorial"

    /** Set to true to answer every call as if the installed version were too old (426). */
    @Volatile var forceUpdate = false

    /** The base URL the app is pointed at. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val (code, body) = try {
                route(exchange)
            } catch (e: Exception) {
                500 to mapOf("code" to 500, "status" to "error", "message" to (e.message ?: "error"))
            }
            val bytes = gson.toJson(body).toByteArray(StandardCharsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): BackendStandIn = apply { server.start() }

    override fun close() = server.stop(0)

    /** The OTP that the user API would have sent to [phone] by SMS, if one was requested. */
    fun otpFor(phone: String): String? = otps[phone]

    /** Creates an account (as a finished registration would) and returns a session token for it. */
    fun signIn(phone: String, name: String): String {
        val account = accounts.getOrPut(phone) { Account(nextId++, phone, name) }
        return newSession(account)
    }

    fun account(phone: String): Account? = accounts[phone]

    /** Registers a bus ticket's PNR that earns [points] reward points when its traveller submits it. */
    fun addTicket(pnr: String, points: Int = 10) {
        tickets[pnr] = points
    }

    /** The reward-point API's claim of [pnr] for [phone]'s account: an error message, or null once the points are added. */
    @Synchronized
    fun claimPnr(phone: String, pnr: String): String? {
        val points = tickets[pnr] ?: return "No ticket has the PNR $pnr"
        if (claims.any { it.pnr == pnr }) return "The PNR $pnr has already been submitted"
        claims.add(Claim(claims.size + 1, phone, pnr, points, LocalDateTime.now(clock)))
        return null
    }

    private fun newSession(account: Account): String =
        UUID.randomUUID().toString().also { sessions[it] = account.phone }

    private fun signedIn(exchange: HttpExchange): Account? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null
        return sessions[token]?.let { accounts[it] }
    }

    private fun route(exchange: HttpExchange): Pair<Int, Any> {
        if (forceUpdate) return error(426, "Please update the app")
        val path = exchange.requestURI.path.trimEnd('/')
        val post = exchange.requestMethod == "POST"
        return when {
            post && path == "/v2/send-otp" -> sendOtp(form(exchange))
            post && path == "/v2/verify-otp" -> verifyOtp(form(exchange))
            post && path == "/v2/register" -> register(form(exchange))
            path == "/v2/profile" -> profile(exchange)
            post && path == "/v2/profile-update" -> updateProfile(exchange)
            path == "/v2/rental/get-promotional-offers" -> withAccount(exchange) { ok("Promotions", "offers" to promotions.map {
                mapOf("id" to it.id, "title" to it.title, "description" to it.description, "background_color" to it.color, "landing" to it.landing, "sequence" to it.sequence)
            }) }
            path == "/v2/rental/get-current-offers" -> withAccount(exchange) { ok("Offers", "offers" to offers.map {
                mapOf("id" to it.id, "title" to it.title, "description" to it.description, "banner" to it.banner, "expiration_date" to it.expires, "landing" to it.landing)
            }) }
            path == "/v2/rental/get-learning-video" -> withAccount(exchange) { ok("Learning video", "url" to learningVideoUrl) }
            path.startsWith("/v2/rental/") -> withAccount(exchange) { rental(exchange, it, path.removePrefix("/v2/rental/"), post) }
            path.matches(Regex("/(bkash|nagad|sslcommerz)/payment")) -> rentalPaymentPage(query(exchange)["invoice"].orEmpty())
            path == "/maps/api/place/autocomplete/json" -> autocomplete(query(exchange)["input"].orEmpty())
            path == "/maps/api/place/details/json" -> placeDetails(query(exchange)["place_id"].orEmpty())
            path == "/v2/get-all-promocodes" -> withAccount(exchange) { promoCodes(it, "Promo codes") }
            path.startsWith("/v2/activate-promocode/") -> withAccount(exchange) { activatePromo(it, path.substringAfterLast('/')) }
            path.startsWith("/v2/apply-promocode/") -> withAccount(exchange) { applyPromo(it, path.substringAfterLast('/')) }
            path == "/api/v1/get-total-point" -> withAccount(exchange) { ok("Total point", "data" to points(it.phone, LocalDate.MIN)) }
            post && path == "/api/v1/submit-pnr" -> withAccount(exchange) { submitPnr(it, form(exchange)["pnr"].orEmpty()) }
            path == "/api/v1/point-history" -> withAccount(exchange) { pointHistory(it, query(exchange)["page"]?.toIntOrNull() ?: 1) }
            path == "/api/v1/leaderboard" -> withAccount(exchange) { leaderboard(query(exchange)["type"].orEmpty()) }
            // return trips (MisaLix)
            path == "/v2/return-trip/available-requests" -> withAccount(exchange) { returnOffers(query(exchange)) }
            post && path == "/v2/return-trip/submit-bid" -> withAccount(exchange) { submitReturnBid(it, form(exchange)) }
            path.startsWith("/v2/return-trip/bid-details/") -> withAccount(exchange) { returnBidDetails(it, path.substringAfterLast('/')) }
            post && path == "/v2/return-trip/cancel-bid" -> withAccount(exchange) { cancelReturnBid(it, form(exchange)) }
            path.startsWith("/v2/return-trip/booking-details/") -> withAccount(exchange) { returnBooking(it, path.substringAfterLast('/')) }
            post && path == "/v2/return-trip/verify-trip" -> withAccount(exchange) { verifyReturnTrip(it, form(exchange)) }
            post && path == "/v2/return-trip/submit-review" -> withAccount(exchange) { reviewReturnTrip(it, form(exchange)) }
            path.startsWith("/v2/return-trip/booking-history/") -> withAccount(exchange) { returnHistory(it, path.substringAfterLast('/').toIntOrNull() ?: 1) }
            // digital bus tickets
            path == "/digital-ticket/from-to" -> withAccount(exchange) { busFromTo() }
            path == "/digital-ticket/available-services" -> withAccount(exchange) { busServices(query(exchange)) }
            post && path == "/digital-ticket/request-booking" -> withAccount(exchange) { busRequestBooking(it, String(exchange.requestBody.readBytes(), StandardCharsets.UTF_8)) }
            path == "/digital-ticket/booking-status" -> withAccount(exchange) { busBookingStatus(it) }
            path == "/digital-ticket/booking-history" -> withAccount(exchange) { busBookingHistory(it, query(exchange)["status"].orEmpty()) }
            path.startsWith("/digital-ticket/booking-details/") -> withAccount(exchange) { busBookingDetails(it, path.substringAfterLast('/').toIntOrNull()) }
            post && path.startsWith("/digital-ticket/cancel-booking/") -> withAccount(exchange) { busCancelBooking(it, path.substringAfterLast('/').toIntOrNull()) }
            path == "/digital-payment/sslcommerz/payment" -> busPaymentPage(query(exchange)["invoice"].orEmpty())
            // intercity QR payment
            post && path == "/v1/qr-payment/info" -> withAccount(exchange) { qrInfo(form(exchange)["qr_data"].orEmpty()) }
            path == "/v1/qr-payment/offers-and-payment-info" -> withAccount(exchange) { qrOffersAndMethods(it) }
            post && path == "/v1/qr-payment/payment-request" -> withAccount(exchange) { qrPaymentRequest(it, form(exchange)) }
            path == "/v1/qr-payment/transaction-history" -> withAccount(exchange) { qrTransactions(it, query(exchange)["page"]?.toIntOrNull() ?: 1) }
            path == "/v1/qr-payment/saved-payment-methods" -> withAccount(exchange) { ok("Saved payment methods", "data" to qrMethods(it).map { m -> qrMethodJson(it, m) }) }
            exchange.requestMethod == "DELETE" && path.startsWith("/v1/qr-payment/saved-payment-methods/") -> withAccount(exchange) { qrDeleteMethod(it, path.substringAfterLast('/').toIntOrNull()) }
            path == "/qr-payment/gateway" -> qrGatewayPage(query(exchange)["invoice"].orEmpty())
            path == "/api/v1/payment-method/add" -> qrAddMethodPage(query(exchange))
            else -> error(404, "Not found: ${exchange.requestMethod} $path")
        }
    }

    private fun sendOtp(form: Map<String, String>): Pair<Int, Any> {
        val phone = form["phone"].orEmpty()
        if (!phone.matches(Regex("\\+8801[3-9]\\d{8}"))) return error(422, "Invalid phone number")
        val otp = String.format("%04d", Random.nextInt(10000))
        otps[phone] = otp
        return ok("An OTP has been sent to $phone")
    }

    private fun verifyOtp(form: Map<String, String>): Pair<Int, Any> {
        val phone = form["phone"].orEmpty()
        if (otps[phone] == null || otps[phone] != form["otp"]) return error(422, "Invalid OTP")
        val account = accounts[phone] ?: return error(401, "No account for this number: please register")
        otps.remove(phone)
        return ok("Verified", "token" to newSession(account))
    }

    private fun register(form: Map<String, String>): Pair<Int, Any> {
        val phone = form["phone"].orEmpty()
        if (otps[phone] == null || otps[phone] != form["otp"]) return error(422, "Invalid OTP")
        if (form["name"].isNullOrBlank()) return error(422, "The name field is required")
        if (accounts.containsKey(phone)) return error(422, "This number is already registered")
        otps.remove(phone)
        val account = Account(
            nextId++, phone, form["name"]!!, form["email"].orEmpty(), form["gender"].orEmpty(),
            form["date_of_birth"].orEmpty(), image = if (form.containsKey("image")) "avatar/$phone.png" else "",
            referredBy = form["reference"].orEmpty()
        )
        accounts[phone] = account
        return ok("Registration complete", "token" to newSession(account))
    }

    private fun profile(exchange: HttpExchange): Pair<Int, Any> {
        val account = signedIn(exchange) ?: return error(401, "Unauthenticated")
        return ok(
            "User profile",
            "user" to userJson(account),
            "g_m_a" to mapOf("android_user" to "maps-key"),
            "popup_banner" to mapOf("landing" to popUpBannerLanding, "image_url" to popUpBannerImage),
            "current_date" to LocalDate.now().toString()
        )
    }

    private fun updateProfile(exchange: HttpExchange): Pair<Int, Any> {
        val account = signedIn(exchange) ?: return error(401, "Unauthenticated")
        val form = form(exchange)
        if (form["first_name"].isNullOrBlank()) return error(422, "The first name field is required")
        account.name = form["first_name"]!!
        account.address = form["address"].orEmpty()
        account.email = form["email"].orEmpty()
        account.gender = form["gender"].orEmpty()
        account.dateOfBirth = form["date_of_birth"].orEmpty()
        if (form.containsKey("profile_picture")) account.image = "avatar/${account.phone}.png"
        return ok("Profile updated", "user" to userJson(account))
    }

    private fun withAccount(exchange: HttpExchange, answer: (Account) -> Pair<Int, Any>): Pair<Int, Any> =
        signedIn(exchange)?.let(answer) ?: error(401, "Unauthenticated")

    // The account's promo codes in the order it got them, the active one marked
    private fun promoCodes(account: Account, message: String): Pair<Int, Any> = ok(message,
        "applied_promocodes" to account.promoCodes.map { appliedJson(account, it) })

    private fun appliedJson(account: Account, id: Int) = mapOf(
        "id" to account.id * 100 + id, "user_id" to account.id, "promocode_id" to id, "status" to 1,
        "active" to if (account.activePromo == id) 1 else 0, "used_count" to 0, "promocode" to promoJson(promos.first { it.id == id })
    )

    private fun activatePromo(account: Account, id: String): Pair<Int, Any> {
        val promo = promos.firstOrNull { it.id.toString() == id && it.id in account.promoCodes }
            ?: return error(404, "You have no such promo code")
        account.activePromo = promo.id
        return promoCodes(account, "${promo.code} is now active")
    }

    // A code of the catalog joins the account's codes and becomes the active one
    private fun applyPromo(account: Account, code: String): Pair<Int, Any> {
        val promo = promos.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: return error(422, "Invalid promo code")
        if (promo.id in account.promoCodes) return error(422, "You already have the promo code ${promo.code}")
        account.promoCodes.add(promo.id)
        account.activePromo = promo.id
        return ok("Promo code ${promo.code} applied", "promo" to promoJson(promo))
    }

    private fun promoJson(p: Promo) = mapOf(
        "id" to p.id, "promocode" to p.code, "product_type" to "USER", "service_type" to p.service, "discount" to p.discount,
        "discount_type" to p.type, "upto" to p.upto, "usage_limit" to 100, "usage_limit_per_users" to 1, "only_first_time" to 0,
        "activation_date" to "2024-01-01 00:00:00", "expiration_date" to p.expires, "status" to 1, "description" to p.description
    )

    // The points [phone] earned from claims made on or after [since]
    @Synchronized
    private fun points(phone: String, since: LocalDate): Int =
        claims.filter { it.phone == phone && !it.at.toLocalDate().isBefore(since) }.sumOf { it.points }

    private fun submitPnr(account: Account, pnr: String): Pair<Int, Any> {
        claimPnr(account.phone, pnr)?.let { return error(422, it) }
        return ok("You earned ${tickets[pnr]} points")
    }

    // The account's claims, newest first, ten a page
    @Synchronized
    private fun pointHistory(account: Account, page: Int): Pair<Int, Any> {
        val rows = claims.filter { it.phone == account.phone }.sortedByDescending { it.id }.drop((page - 1) * 10).take(10)
        return ok("Point history", "data" to mapOf("current_page" to page, "data" to rows.map {
            mapOf("id" to it.id, "pnr" to it.pnr, "user_id" to "${account.id}", "user_mobile" to it.phone,
                "user_point" to it.points, "status" to "approved", "created_at" to it.at.withNano(0).toString().replace('T', ' '))
        }))
    }

    // The accounts that earned points today (daily) or in the last seven days (weekly), most points first
    private fun leaderboard(type: String): Pair<Int, Any> {
        val today = LocalDate.now(clock)
        val since = when (type) {
            "daily" -> today
            "weekly" -> today.minusDays(6)
            else -> return error(422, "Unknown leaderboard type $type")
        }
        val rows = accounts.values.map { it to points(it.phone, since) }.filter { it.second > 0 }
            .sortedWith(compareByDescending<Pair<Account, Int>> { it.second }.thenBy { it.first.id })
        return ok("Leaderboard", "data" to rows.map { (a, p) ->
            mapOf("image" to a.image, "name" to a.name, "total_point" to p, "user_id" to a.id)
        })
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun userJson(a: Account) = mapOf(
        "id" to a.id, "first_name" to a.name, "last_name" to "", "phone" to a.phone, "email" to a.email,
        "gender" to a.gender, "date_of_birth" to a.dateOfBirth, "address" to a.address, "city" to a.city,
        "image" to a.image, "my_ref_code" to a.refCode
    )

    // ---- Car rental: vehicle types, places (the Places web API's own small list), bookings, partners' bids ----

    /** A vehicle type of the rental service: [rate] taka a km; bids are taken for [availableTime] seconds. */
    data class VehicleType(val id: Int, val name: String, val description: String, val rate: Int, val availableTime: Int = 1800, val waitingTime: Int = 3600)

    data class Place(val id: String, val name: String, val address: String, val lat: Double, val lng: Double)

    /** A rental partner (a car owner, with one car and its driver), as the partner app registers it. */
    data class Partner(val id: Int, val name: String, val mobile: String, val vehicleId: Int, val brand: String, val model: String,
                       val registration: String, val color: String, val seats: Int, val driver: String, val driverMobile: String)

    data class Bid(val id: Int, val partner: Partner, val price: Int)

    class Booking(
        val id: Int, val phone: String, val type: VehicleType, val form: Map<String, String>, val createdAt: java.time.OffsetDateTime,
        val bids: MutableList<Bid> = java.util.concurrent.CopyOnWriteArrayList(), var accepted: Bid? = null, var state: String = "",
        var paymentType: String = form["payment_type"].orEmpty(), var paid: Boolean = false,
        var rating: Int = 0, var review: String = "", var cancellation: String = ""
    )

    val vehicleTypes = mutableListOf(
        VehicleType(1, "Sedan", "4", 30), VehicleType(2, "Noah", "7", 40), VehicleType(3, "Hiace", "11", 50)
    )
    val places = listOf(
        Place("place-1", "Gulshan 1", "Gulshan Avenue, Dhaka", 23.7806, 90.4167),
        Place("place-2", "Banani", "Kemal Ataturk Avenue, Dhaka", 23.7937, 90.4066),
        Place("place-3", "Dhanmondi 27", "Satmasjid Road, Dhaka", 23.7561, 90.3742),
        Place("place-4", "Mirpur 10", "Begum Rokeya Sarani, Dhaka", 23.8069, 90.3687),
        Place("place-5", "Cox's Bazar", "Kolatoli Road, Cox's Bazar", 21.4272, 92.0058),
        Place("place-6", "Sylhet Zindabazar", "Zindabazar, Sylhet", 24.8949, 91.8687)
    )
    val partners = mutableListOf(
        Partner(1, "Kamal Transport", "+8801811111111", 11, "Toyota", "Axio", "DHAKA-GA-11-1111", "White", 4, "Jamal", "+8801822222222"),
        Partner(2, "Rahman Rent", "+8801911111111", 12, "Toyota", "Noah", "DHAKA-CHA-12-2222", "Silver", 7, "Hasan", "+8801922222222")
    )
    val bookings: MutableList<Booking> = java.util.concurrent.CopyOnWriteArrayList()
    /** What every rental trip pays for its passengers' insurance. */
    var insuranceFee = 100

    /** How many days ahead a trip may be booked. */
    var bookingDaysAhead = 30
    var rentalInsurancePolicy = "Every confirmed rental trip is insured up to 5,00,000 taka for its passengers."

    /** The booking's state now: as the partners and the user moved it, else by the clock (bids, then waiting, then expired). */
    fun status(b: Booking): String = b.state.ifEmpty {
        val age = java.time.Duration.between(b.createdAt, java.time.OffsetDateTime.now(clock)).seconds
        if (age < b.type.availableTime) "BIDDING" else if (age < b.type.waitingTime) "WAITING" else "EXPIRED"
    }

    /** A partner bids [price] on booking [bookingId] (what the partner app sends); returns the bid's id. */
    fun placeBid(bookingId: Int, partnerId: Int, price: Int): Int {
        val booking = bookings.first { it.id == bookingId }
        check(status(booking) == "BIDDING" || status(booking) == "WAITING") { "The booking takes no bids" }
        val bid = Bid(bookings.sumOf { it.bids.size } + 1, partners.first { it.id == partnerId }, price)
        booking.bids += bid
        return bid.id
    }

    /** The partner starts the confirmed trip, then completes it (what the partner app sends). */
    fun startTrip(bookingId: Int) = bookings.first { it.id == bookingId }.also { check(it.state == "CONFIRMED") }.run { state = "IN_PROGRESS" }
    fun completeTrip(bookingId: Int) = bookings.first { it.id == bookingId }.also { check(it.state == "IN_PROGRESS") }.run { state = "COMPLETED" }

    /** The payment gateway reports the booking paid (only a test's own call does this; the gateway's page never does). */
    fun markRentalPaid(bookingId: Int) { bookings.first { it.id == bookingId }.paid = true }

    private fun rental(exchange: HttpExchange, account: Account, call: String, post: Boolean): Pair<Int, Any> {
        val id = call.substringAfterLast('/').toIntOrNull() ?: 0
        val mine = bookings.filter { it.phone == account.phone }
        val booking = mine.firstOrNull { it.id == id }
        return when {
            call == "available-services" -> ok("Services", "services" to vehicleTypes.mapIndexed { i, t -> serviceJson(t, i) },
                "current_date_time" to LocalDateTime.now(clock).toString(), "digital_payment_status" to true,
                "shutdown_data" to mapOf("booking_time_upto" to mapOf("day" to bookingDaysAhead, "message" to "")))
            call == "ongoing-services" -> ok("Ongoing", "ongoing_bookings" to mine.filter { status(it) in listOf("BIDDING", "WAITING", "CONFIRMED", "IN_PROGRESS") }
                .map { mapOf("id" to it.id, "service" to "RENTAL", "status" to status(it), "pick_address" to it.form["pick_address"], "drop_address" to it.form["drop_address"]) } +
                // and the user's confirmed return trips: ONGOING once the user verified that the trip started
                returnTrips.filter { it.status == "CONFIRMED" && bookedTrip(account, it.id.toString()) != null }.map { t -> mapOf("id" to t.id, "service" to "RETURN",
                    "status" to if (t.verified) "ONGOING" else "CONFIRMED", "pick_address" to t.pickAddress, "drop_address" to t.dropAddress) })
            call == "approximate-price" -> price(query(exchange)).let { (min, max) -> ok("Price", "min_amount" to min, "max_amount" to max) }
            call == "active-promocode" -> ok("Active promo", "active_promocode" to account.activePromo?.let { appliedJson(account, it) })
            post && call == "booking-request" -> createBooking(account, form(exchange))
            call.startsWith("booking-bidding/") && booking != null -> ok("Bids", "booking" to bookingJson(booking),
                "bid_list" to (if (booking.accepted == null) booking.bids else emptyList()).map { bidJson(booking, it) })
            call.startsWith("booking-details/") && booking != null -> ok("Booking", "booking" to bookingJson(booking), "payment_status" to booking.paid)
            post && call.startsWith("booking-confirm/") -> confirm(mine, id)
            post && call == "booking-cancel" -> form(exchange).let { f ->
                val b = mine.firstOrNull { it.id.toString() == f["booking_id"] } ?: return error(404, "No such booking")
                if (status(b) !in listOf("BIDDING", "WAITING", "CONFIRMED")) return error(422, "This trip can no longer be cancelled")
                b.state = "CANCELLED"; b.cancellation = f["cancellation_cause"].orEmpty()
                ok("Trip cancelled", "booking" to mapOf("id" to b.id, "booking_id" to code(b)))
            }
            post && call == "booking-review" -> form(exchange).let { f ->
                val b = mine.firstOrNull { it.id.toString() == f["booking_id"] && status(it) == "COMPLETED" } ?: return error(422, "Only a completed trip can be rated")
                b.rating = f["rating"]?.toIntOrNull() ?: 0; b.review = f["review"].orEmpty()
                ok("Thanks for your review")
            }
            call.startsWith("partner-ratings/") -> partners.firstOrNull { it.id == id }?.let { p ->
                ok("Ratings", "ratings" to reviews(p).take(3).map { (b, user) -> mapOf("rating" to b.rating, "review" to b.review, "user_id" to user?.id, "user_name" to user?.name, "completed_at" to b.createdAt.toString()) },
                    "merchant" to mapOf("id" to p.id, "name" to p.name, "rating" to rating(p), "booking_count" to bookings.count { it.accepted?.partner == p && it.state == "COMPLETED" }))
            } ?: returnPartnerRatings(id)
            call.startsWith("partner-all-ratings/") -> partners.firstOrNull { it.id.toString() == call.split('/')[1] }?.let { p ->
                ok("Ratings", "ratings" to reviews(p).drop((id - 1) * 10).take(10).map { (b, user) ->
                    mapOf("rating" to b.rating, "review" to b.review, "completed_at" to b.createdAt.toString(), "user" to mapOf("id" to user?.id, "first_name" to user?.name))
                })
            } ?: error(404, "No such partner")
            call == "payment-methods" -> ok("Payment methods", "offers" to mapOf("BKASH" to "", "NAGAD" to "", "SSL_COMMERZ" to ""))
            post && call.startsWith("update-payment-type/") && booking != null -> {
                booking.paymentType = "CASH"
                ok("Payment type updated", "booking" to mapOf("id" to booking.id, "booking_id" to code(booking), "status" to status(booking), "payment_type" to booking.paymentType))
            }
            call.startsWith("booking-history/") -> ok("History", "bookings" to mine.sortedByDescending { it.id }.drop((id - 1) * 10).take(10).map { bookingJson(it) })
            call == "get-insurance-policy" -> ok("Insurance policy", "rental_insurance_policy" to rentalInsurancePolicy)
            else -> error(404, "Not found: ${exchange.requestMethod} /v2/rental/$call")
        }
    }

    /** The gateway's page for a rental invoice (RDP@booking@...): it shows the booking's payment state and takes no payment. */
    private fun rentalPaymentPage(invoice: String): Pair<Int, Any> {
        val booking = bookings.firstOrNull { it.id == invoice.split('@').getOrNull(1)?.toIntOrNull() } ?: return error(404, "No such invoice")
        return ok("Payment gateway", "invoice" to invoice, "paid" to booking.paid)
    }

    private fun createBooking(account: Account, form: Map<String, String>): Pair<Int, Any> {
        val type = vehicleTypes.firstOrNull { it.id.toString() == form["vehicle_id"] } ?: return error(422, "Choose a vehicle type")
        if (form["pick_address"].isNullOrBlank() || form["drop_address"].isNullOrBlank()) return error(422, "Choose the pick-up and drop-off places")
        if (form["date_time"].isNullOrBlank()) return error(422, "Choose the pick-up time")
        val id = requestRental(account.phone, form)
        return ok("Your request is sent", "booking" to bookingJson(bookings.first { it.id == id }))
    }

    /** A trip request of [phone]'s, as the app sends it (form fields of v2/rental/booking-request); returns its id. */
    fun requestRental(phone: String, form: Map<String, String>): Int {
        // a one-way trip (the app sends a blank return time) keeps none, and answers it empty
        val kept = form + ("return_date_time" to form["return_date_time"].orEmpty().trim())
        val booking = Booking(bookings.size + 1, phone, vehicleTypes.first { it.id.toString() == form["vehicle_id"] }, kept, java.time.OffsetDateTime.now(clock).withNano(0))
        bookings += booking
        return booking.id
    }

    private fun confirm(mine: List<Booking>, bidId: Int): Pair<Int, Any> {
        val booking = mine.firstOrNull { b -> b.bids.any { it.id == bidId } } ?: return error(404, "No such bid")
        if (status(booking) != "BIDDING" && status(booking) != "WAITING") return error(422, "This request is no longer open")
        booking.accepted = booking.bids.first { it.id == bidId }
        booking.state = "CONFIRMED"
        return ok("Booking confirmed", "booking" to bookingJson(booking))
    }

    /** The price range for the trip: its straight-line length at the type's rate, more for a round trip. */
    private fun price(q: Map<String, String>): Pair<Int, Int> {
        val type = vehicleTypes.firstOrNull { it.id.toString() == q["vehicle_id"] } ?: vehicleTypes.first()
        fun d(k: String) = q[k]?.toDoubleOrNull() ?: 0.0
        val km = distance(d("pick_latitude"), d("pick_longitude"), d("drop_latitude"), d("drop_longitude"))
        val min = maxOf(1000, (km * type.rate * if (q["is_round"] == "1") 1.8 else 1.0).toInt() / 10 * 10)
        return min to min * 13 / 10
    }

    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1); val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    private fun code(b: Booking) = "RB%05d".format(b.id)

    private fun reviews(p: Partner) = bookings.filter { it.accepted?.partner == p && it.rating > 0 }.sortedByDescending { it.id }.map { it to accounts[it.phone] }

    private fun rating(p: Partner) = reviews(p).map { it.first.rating }.average().takeIf { !it.isNaN() } ?: 0.0

    private fun serviceJson(t: VehicleType, sequence: Int = 0) = mapOf("id" to t.id, "name" to t.name, "description" to t.description, "sequence" to sequence,
        "available_time" to t.availableTime, "waiting_time" to t.waitingTime, "status" to 1, "logo" to "")

    private fun partnerJson(p: Partner) = mapOf("id" to p.id, "name" to p.name, "mobile" to p.mobile, "rating" to rating(p), "avatar" to "")

    private fun vehicleJson(p: Partner) = mapOf("id" to p.vehicleId, "registration_number" to p.registration, "brand_name" to p.brand,
        "model" to p.model, "color" to p.color, "seat" to p.seats.toString(), "photos" to "[\"vehicle/${p.vehicleId}.jpg\"]", "owner_id" to p.id)

    private fun bidJson(b: Booking, bid: Bid) = mapOf("id" to bid.id, "booking_id" to b.id, "owner_id" to bid.partner.id, "vehicle_id" to bid.partner.vehicleId,
        "bidding_price" to bid.price, "discount" to 0, "active" to 1, "created_at" to b.createdAt.toString(),
        // a rental bid carries no service charge: the confirmed booking's sub_total_amount is the bid itself
        "user_service_charge" to 0, "owner" to partnerJson(bid.partner), "vehicle" to vehicleJson(bid.partner) + ("type" to b.type.name))

    private fun bookingJson(b: Booking): Map<String, Any?> {
        val f = b.form
        val bid = b.accepted
        return mapOf(
            "id" to b.id, "booking_id" to code(b), "user_id" to accounts[b.phone]?.id, "service_type_id" to b.type.id, "status" to status(b),
            "pick_address" to f["pick_address"], "via_address" to f["via_address"], "drop_address" to f["drop_address"],
            "pick_latitude" to f["pick_latitude"]?.toDoubleOrNull(), "pick_longitude" to f["pick_longitude"]?.toDoubleOrNull(),
            "via_latitude" to f["via_latitude"]?.toDoubleOrNull(), "via_longitude" to f["via_longitude"]?.toDoubleOrNull(),
            "drop_latitude" to f["drop_latitude"]?.toDoubleOrNull(), "drop_longitude" to f["drop_longitude"]?.toDoubleOrNull(),
            "date_time" to f["date_time"], "return_date_time" to f["return_date_time"], "type" to f["type"],
            "is_round" to if (f["return_date_time"].isNullOrBlank()) 0 else 1, "comment" to f["comment"], "promocode" to f["promocode"],
            "otp" to 1000 + b.id, "bidding_price" to bid?.price, "sub_total_amount" to bid?.price, "discount" to 0, "insurance_fee" to insuranceFee,
            "available_time" to b.type.availableTime, "waiting_time" to b.type.waitingTime, "rating" to b.rating, "review" to b.review,
            "cancellation_cause" to b.cancellation, "created_at" to b.createdAt.toString(), "payment_type" to b.paymentType,
            "service_type" to serviceJson(b.type), "owner" to bid?.let { partnerJson(it.partner) }, "vehicle" to bid?.let { vehicleJson(it.partner) },
            "driver" to bid?.let { mapOf("id" to it.partner.id, "name" to it.partner.driver, "mobile" to it.partner.driverMobile) }
        )
    }

    private fun autocomplete(input: String): Pair<Int, Any> = 200 to mapOf("status" to "OK", "predictions" to
        places.filter { input.isNotBlank() && (it.name.contains(input, true) || it.address.contains(input, true)) }.map {
            mapOf("description" to "${it.name}, ${it.address}", "place_id" to it.id, "reference" to it.id, "matched_substrings" to emptyList<Any>(),
                "structured_formatting" to mapOf("main_text" to it.name, "secondary_text" to it.address, "main_text_matched_substrings" to emptyList<Any>()),
                "terms" to emptyList<Any>(), "types" to listOf("establishment"))
        })

    private fun placeDetails(id: String): Pair<Int, Any> = places.firstOrNull { it.id == id }?.let {
        200 to mapOf("status" to "OK", "result" to mapOf("place_id" to it.id, "name" to it.name, "formatted_address" to it.address,
            "geometry" to mapOf("location" to mapOf("lat" to it.lat, "lng" to it.lng))))
    } ?: (404 to mapOf("status" to "NOT_FOUND"))

    private fun ok(message: String, vararg fields: Pair<String, Any?>): Pair<Int, Any> =
        200 to mapOf("code" to 200, "status" to "success", "message" to message, *fields)

    private fun error(code: Int, message: String): Pair<Int, Any> =
        code to mapOf("code" to code, "status" to "error", "message" to message)

    // ---- Return trips (MisaLix): offers that partners post, users' bids on them, the trips partners confirm ----

    /** A return trip a rental partner offers (the partner program posts it: [postReturnTrip] stands in for it). */
    data class ReturnTrip(
        val id: Int, val partnerName: String, val partnerMobile: String, val color: String,
        val model: String, val registration: String, val serviceTypeId: Int, val serviceType: String, val seats: Int,
        val photos: List<String>, val tripDateTime: String, val askingFare: Int, val insuranceFee: Int,
        val pickAddress: String, val pickDivision: String, val dropAddress: String, val dropDivision: String,
        // BIDDING while it takes bids (the vehicle screen offers its bid button then); CONFIRMED, then COMPLETED, once the partner took a user's bid
        var status: String = "BIDDING", var bidId: Int? = null, var driverName: String = "", var driverMobile: String = "",
        var verified: Boolean = false, var userRating: Int = 0, var userReview: String = ""
    )

    /** A user's bid on a return trip, with the user's own pick-up and drop-off. */
    data class ReturnBid(
        val id: Int, val tripId: Int, val phone: String, val price: Int, val pickAddress: String, val pickLat: Double,
        val pickLng: Double, val dropAddress: String, val dropLat: Double, val dropLng: Double,
        var status: String = "PENDING", var cancelReason: String = ""
    ) {
        // the user API's charge on a bid: 5 per cent
        val serviceCharge: Int get() = price * 5 / 100
    }

    private val returnTrips = java.util.concurrent.CopyOnWriteArrayList<ReturnTrip>()
    private val returnBids = java.util.concurrent.CopyOnWriteArrayList<ReturnBid>()

    /** The partner program posts a return trip open for bids; returns its id. */
    @Synchronized
    fun postReturnTrip(
        pickAddress: String, pickDivision: String, dropAddress: String, dropDivision: String, askingFare: Int,
        tripDateTime: String = "2030-01-15 10:00:00", model: String = "Toyota Axio", serviceTypeId: Int = 1,
        serviceType: String = "Sedan", partnerName: String = "Karim Rent-a-Car", insuranceFee: Int = 0,
        registration: String = "DHAKA-GA-11-2233", photos: List<String> = listOf("vehicles/axio-1.jpg", "vehicles/axio-2.jpg"),
        partnerMobile: String = "+8801811000000", color: String = "White", seats: Int = 4
    ): Int {
        val id = returnTrips.size + 1
        returnTrips.add(ReturnTrip(id, partnerName, partnerMobile, color, model, registration, serviceTypeId, serviceType, seats,
            photos, tripDateTime, askingFare, insuranceFee, pickAddress, pickDivision, dropAddress, dropDivision))
        return id
    }

    // A return-trip partner (one per name) is 100 + its first trip's id, apart from the rental partners
    private fun returnPartnerId(t: ReturnTrip) = 100 + returnTrips.first { it.partnerName == t.partnerName }.id

    // A return-trip partner's rating: the mean of the users' ratings of its completed trips (0 before any)
    private fun returnPartnerRating(t: ReturnTrip) = returnTrips.filter { it.partnerName == t.partnerName && it.status == "COMPLETED" && it.userRating > 0 }
        .map { it.userRating }.average().takeIf { !it.isNaN() } ?: 0.0

    // A return-trip partner's latest reviews: its completed trips the users rated
    private fun returnPartnerRatings(partnerId: Int): Pair<Int, Any> {
        val trips = returnTrips.filter { returnPartnerId(it) == partnerId }.ifEmpty { return error(404, "No such partner") }
        val rated = trips.filter { it.userRating > 0 }.sortedByDescending { it.id }
        fun user(t: ReturnTrip) = t.bidId?.let { b -> returnBids.first { it.id == b } }?.let { accounts[it.phone] }
        return ok("Ratings", "ratings" to rated.take(3).map { mapOf("rating" to it.userRating, "review" to it.userReview, "user_id" to user(it)?.id,
                "user_name" to user(it)?.name, "completed_at" to it.tripDateTime) },
            "merchant" to mapOf("id" to partnerId, "name" to trips[0].partnerName, "rating" to returnPartnerRating(trips[0]), "booking_count" to rated.size))
    }

    /** Records [phone]'s bid of [fare] on trip [tripId] with places in the trip's own divisions, as the app's bid does; returns its id. */
    @Synchronized
    fun placeBid(phone: String, tripId: Int, fare: Int, pickAddress: String = returnTrip(tripId).pickAddress,
                 dropAddress: String = returnTrip(tripId).dropAddress): Int =
        ReturnBid(returnBids.size + 1, tripId, phone, fare, pickAddress, 23.8, 90.36, dropAddress, 24.9, 91.87).also { returnBids.add(it) }.id

    /** The bids users placed, in order. */
    fun returnBids(): List<ReturnBid> = returnBids.toList()

    fun returnTrip(id: Int): ReturnTrip = returnTrips.first { it.id == id }

    /** The partner takes bid [bidId] with a driver: the trip is confirmed for the bidder, the other bids are rejected. */
    @Synchronized
    fun confirmReturnBid(bidId: Int, driverName: String = "Jamal", driverMobile: String = "+8801911000000") {
        val bid = returnBids.first { it.id == bidId && it.status == "PENDING" }
        val trip = returnTrip(bid.tripId)
        check(trip.status == "BIDDING") { "trip ${trip.id} is not open" }
        returnBids.filter { it.tripId == trip.id && it.status == "PENDING" }.forEach { it.status = if (it === bid) "ACCEPTED" else "REJECTED" }
        trip.status = "CONFIRMED"
        trip.bidId = bid.id
        trip.driverName = driverName
        trip.driverMobile = driverMobile
    }

    /** The partner marks the confirmed trip [tripId] completed. */
    fun completeReturnTrip(tripId: Int) {
        val trip = returnTrip(tripId)
        check(trip.status == "CONFIRMED") { "trip $tripId is not confirmed" }
        trip.status = "COMPLETED"
    }

    // The open trips for the pick-up and drop-off divisions (ALL: any) on the trip date (empty: any), ten a page
    private fun returnOffers(q: Map<String, String>): Pair<Int, Any> {
        fun matches(division: String, wanted: String?) = wanted.isNullOrEmpty() || wanted == "ALL" || division.equals(wanted, ignoreCase = true)
        val page = q["page"]?.toIntOrNull() ?: 1
        val rows = returnTrips.filter {
            it.status == "BIDDING" && matches(it.pickDivision, q["pick_up_division"]) && matches(it.dropDivision, q["drop_off_division"]) &&
                (q["trip_date"].isNullOrEmpty() || it.tripDateTime.startsWith(q["trip_date"]!!))
        }.drop((page - 1) * 10).take(10)
        return ok("Return requests", "return_requests" to rows.map { returnTripJson(it, null) })
    }

    private fun submitReturnBid(account: Account, f: Map<String, String>): Pair<Int, Any> {
        val trip = returnTrips.firstOrNull { it.id.toString() == f["return_request_id"] && it.status == "BIDDING" }
            ?: return error(404, "This return trip is no longer open")
        val price = f["bid_amount"]?.toIntOrNull() ?: 0
        if (price <= 0) return error(422, "Please enter your fare")
        if (f["pick_address"].isNullOrEmpty() || f["drop_address"].isNullOrEmpty()) return error(422, "Please choose your pick-up and drop-off places")
        if (returnBids.any { it.tripId == trip.id && it.phone == account.phone && it.status == "PENDING" }) return error(422, "You already bid on this trip")
        val bid = synchronized(this) {
            ReturnBid(returnBids.size + 1, trip.id, account.phone, price, f["pick_address"]!!, f["pick_latitude"]!!.toDouble(),
                f["pick_longitude"]!!.toDouble(), f["drop_address"]!!, f["drop_latitude"]!!.toDouble(), f["drop_longitude"]!!.toDouble())
                .also { returnBids.add(it) }
        }
        return ok("Your bid is placed", "bid" to mapOf("id" to bid.id, "booking_id" to trip.id, "user_id" to account.id,
            "bidding_price" to bid.price, "user_service_charge" to bid.serviceCharge,
            "user_pick_address" to bid.pickAddress, "user_pick_latitude" to bid.pickLat, "user_pick_longitude" to bid.pickLng,
            "user_drop_address" to bid.dropAddress, "user_drop_latitude" to bid.dropLat, "user_drop_longitude" to bid.dropLng))
    }

    private fun returnBidDetails(account: Account, id: String): Pair<Int, Any> {
        val bid = returnBids.firstOrNull { it.id.toString() == id && it.phone == account.phone } ?: return error(404, "No such bid")
        val trip = returnTrip(bid.tripId)
        return ok("Bid details", "bid" to mapOf("id" to bid.id, "booking_id" to trip.id, "user_id" to account.id,
            "bidding_price" to bid.price, "user_service_charge" to bid.serviceCharge,
            "user_pick_address" to bid.pickAddress, "user_pick_latitude" to bid.pickLat, "user_pick_longitude" to bid.pickLng,
            "user_drop_address" to bid.dropAddress, "user_drop_latitude" to bid.dropLat, "user_drop_longitude" to bid.dropLng,
            "note" to "", "status" to listOf("PENDING", "ACCEPTED", "REJECTED", "CANCELLED").indexOf(bid.status),
            "cancellation_cause" to bid.cancelReason,
            "booking" to mapOf("id" to trip.id, "booking_id" to returnBookingId(trip), "trip_date_time" to trip.tripDateTime,
                "asking_fare" to trip.askingFare, "insurance_fee" to trip.insuranceFee, "vehicle" to returnVehicleJson(trip))))
    }

    private fun cancelReturnBid(account: Account, f: Map<String, String>): Pair<Int, Any> {
        val bid = returnBids.firstOrNull { it.id.toString() == f["bid_id"] && it.phone == account.phone } ?: return error(404, "No such bid")
        if (bid.status != "PENDING") return error(422, "This bid can no longer be cancelled")
        if (f["reason"].isNullOrBlank()) return error(422, "Please tell us why you cancel")
        bid.status = "CANCELLED"
        bid.cancelReason = f["reason"]!!
        return ok("Your bid is cancelled")
    }

    // A confirmed or completed trip, for the user whose bid the partner took
    private fun bookedTrip(account: Account, id: String?): ReturnTrip? =
        returnTrips.firstOrNull { it.id.toString() == id && it.bidId?.let { b -> returnBids.first { it.id == b }.phone } == account.phone }

    private fun returnBooking(account: Account, id: String): Pair<Int, Any> {
        val trip = bookedTrip(account, id) ?: return error(404, "No such trip")
        return ok("Booking details", "booking" to returnTripJson(trip, account))
    }

    // The app sends status 1 to verify that the trip has started; only a confirmed trip is verified, once
    private fun verifyReturnTrip(account: Account, f: Map<String, String>): Pair<Int, Any> {
        val trip = bookedTrip(account, f["booking_id"]) ?: return error(404, "No such trip")
        if (f["status"] != "1") return error(422, "Invalid verification")
        if (trip.status != "CONFIRMED" || trip.verified) return error(422, "This trip cannot be verified now")
        trip.verified = true
        return ok("Trip verified")
    }

    private fun reviewReturnTrip(account: Account, f: Map<String, String>): Pair<Int, Any> {
        val trip = bookedTrip(account, f["booking_id"]) ?: return error(404, "No such trip")
        val rating = f["rating"]?.toIntOrNull() ?: 0
        if (trip.status != "COMPLETED") return error(422, "Only a completed trip can be rated")
        if (rating !in 1..5) return error(422, "Please give a rating")
        trip.userRating = rating
        trip.userReview = f["review"].orEmpty()
        return ok("Thanks for your review")
    }

    // The user's booked trips, newest first, ten a page
    private fun returnHistory(account: Account, page: Int): Pair<Int, Any> {
        val rows = returnTrips.filter { bookedTrip(account, it.id.toString()) != null }.sortedByDescending { it.id }
            .drop((page - 1) * 10).take(10)
        return ok("Trip history", "bookings" to rows.map { returnTripJson(it, account) })
    }

    private fun returnBookingId(trip: ReturnTrip) = "RT-%05d".format(trip.id)

    private fun returnVehicleJson(t: ReturnTrip) = mapOf(
        "id" to t.id, "service_type_id" to t.serviceTypeId, "registration_number" to t.registration, "brand_name" to t.model.substringBefore(' '),
        "model" to t.model, "color" to t.color, "seat" to "${t.seats}", "type" to t.serviceType, "status" to "active",
        "registration_paper" to "", "photos" to gson.toJson(t.photos), "remarks" to "", "owner_id" to t.id,
        "service_type" to mapOf("id" to t.serviceTypeId, "name" to t.serviceType, "description" to t.serviceType, "logo" to "")
    )

    // A trip as the offers, booking details and history answer it; the user's bid fields once booked by [account]
    private fun returnTripJson(t: ReturnTrip, account: Account?): Map<String, Any?> {
        val bid = t.bidId?.let { b -> returnBids.first { it.id == b } }?.takeIf { account != null }
        return mapOf(
            "id" to t.id, "booking_id" to returnBookingId(t), "service_type_id" to t.serviceTypeId, "partner_id" to returnPartnerId(t),
            "user_id" to account?.id, "vehicle_id" to t.id, "trip_date_time" to t.tripDateTime, "asking_fare" to t.askingFare,
            "insurance_fee" to t.insuranceFee, "status" to t.status,
            "partner_pick_address" to t.pickAddress, "partner_pick_latitude" to 0.0, "partner_pick_longitude" to 0.0, "partner_pick_division" to t.pickDivision,
            "partner_drop_address" to t.dropAddress, "partner_drop_latitude" to 0.0, "partner_drop_longitude" to 0.0, "partner_drop_division" to t.dropDivision,
            "user_pick_address" to bid?.pickAddress, "user_pick_latitude" to bid?.pickLat, "user_pick_longitude" to bid?.pickLng,
            "user_drop_address" to bid?.dropAddress, "user_drop_latitude" to bid?.dropLat, "user_drop_longitude" to bid?.dropLng,
            "driver_id" to if (t.driverName.isEmpty()) null else t.id, "bidding_price" to bid?.price, "user_service_charge" to bid?.serviceCharge,
            "partner_commission" to 0, "sub_total_amount" to bid?.let { it.price + it.serviceCharge + t.insuranceFee }, "otp" to 0,
            "user_rating" to t.userRating, "user_review" to t.userReview, "partner_rating" to 0, "partner_review" to "",
            "cancelled_by" to null, "cancellation_cause" to null, "note" to "", "remarks" to "", "confirm_at" to null,
            "cancelled_at" to null, "completed_at" to null, "created_at" to t.tripDateTime, "updated_at" to t.tripDateTime,
            "service_type" to mapOf("id" to t.serviceTypeId, "name" to t.serviceType, "description" to t.serviceType, "logo" to ""),
            "vehicle" to returnVehicleJson(t),
            "partner" to mapOf("id" to returnPartnerId(t), "name" to t.partnerName, "mobile" to t.partnerMobile, "address" to t.pickAddress,
                "rating" to returnPartnerRating(t), "avatar" to "partners/${t.id}.jpg"),
            "driver" to mapOf("id" to t.id, "name" to t.driverName, "mobile" to t.driverMobile, "avatar" to "drivers/${t.id}.jpg")
        )
    }

    /** The fields of a form-encoded or multipart body (a file part's value is its file name). */
    private fun form(exchange: HttpExchange): Map<String, String> {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = String(exchange.requestBody.readBytes(), StandardCharsets.ISO_8859_1)
        if (type.startsWith("multipart/")) {
            val boundary = "--" + type.substringAfter("boundary=")
            return body.split(boundary).mapNotNull { part ->
                val headers = part.substringBefore("\r\n\r\n", "")
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
                val file = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                name to (file ?: String(part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8))
            }.toMap()
        }
        return body.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    // ---- Digital bus tickets: the bus companies' services on their routes, the booking requests and their states ----

    /** A bus service of a company on a route, with its photos, boarding points (id to name) and departure times. */
    data class BusService(
        val id: Int, val company: String, val name: String, val from: String, val to: String, val fare: Int,
        val condition: String = "AC", val subType: String = "Economy", val photos: List<String> = emptyList(),
        val boardings: Map<Int, String> = emptyMap(), val departures: List<String> = emptyList(), val companyId: Int = id
    )

    /** A service chosen in a booking request, in priority order. */
    data class BusRequestService(val serviceId: Int, val boardingId: Int, val scheduleAt: String, val fare: Int, val direction: String, val priority: Int)

    /** A booking request and the times it reached each state. */
    data class BusRequest(
        val id: Int, val phone: String, val from: String, val to: String, val date: String, val quantity: Int, val condition: String,
        val services: List<BusRequestService>, var status: String = "PENDING", val createdAt: String,
        var approvedAt: String = "", var acceptedAt: String = "", var accepted: BusRequestService? = null, var paidAt: String = "",
        var confirmedAt: String = "", var completedAt: String = "", var cancelledAt: String = ""
    )

    /** The services the bus companies run (a test or a try fills them); the routes are theirs. */
    val busServices: MutableList<BusService> = java.util.concurrent.CopyOnWriteArrayList()
    val busRequests: MutableList<BusRequest> = java.util.concurrent.CopyOnWriteArrayList()

    /** How many days ahead tickets can be booked (today counting as the first), and how many services one request may name. */
    @Volatile var busBookingDays = 7
    @Volatile var busMaxServiceSelection = 3

    /** How long an accepted request may be paid for, in seconds. */
    @Volatile var busPaymentSeconds = 900

    private fun busNow() = LocalDateTime.now(clock).withNano(0).toString().replace('T', ' ')

    /** The operator (another program) takes up the request: APPROVED. */
    fun approveBusRequest(id: Int) = busRequests.first { it.id == id }.apply { status = "APPROVED"; approvedAt = busNow() }

    /** The operator sells the request's service of [priority]: ACCEPTED, to be paid. */
    fun acceptBusRequest(id: Int, priority: Int = 1) = busRequests.first { it.id == id }.apply {
        if (approvedAt.isEmpty()) approvedAt = busNow()
        status = "ACCEPTED"; acceptedAt = busNow(); accepted = services.first { it.priority == priority }
    }

    /** The payment gateway's report that the request's invoice is paid (only a test or a try calls it): CONFIRMED. */
    fun payBusTicket(id: Int) = busRequests.first { it.id == id }.apply { status = "CONFIRMED"; paidAt = busNow(); confirmedAt = paidAt }

    private fun busFromTo(): Pair<Int, Any> = ok("Locations",
        "current_date_time" to busNow(),
        "from_to_data_sets" to busServices.groupBy { it.from }.map { (from, list) -> mapOf("from_counter" to from, "to_counter" to list.map { it.to }.distinct()) },
        "shutdown_data_sets" to mapOf("booking_time_upto" to mapOf("day" to busBookingDays, "message" to "Tickets can be booked up to $busBookingDays days ahead"))
    )

    private fun busServiceJson(s: BusService) = mapOf(
        "id" to s.id, "name" to s.name, "company_id" to s.companyId, "condition" to s.condition, "sub_type" to s.subType, "type" to "Intercity",
        "direction" to "${s.from}-${s.to}", "route" to "${s.from} - ${s.to}", "fare_per_ticket" to s.fare, "photos" to gson.toJson(s.photos),
        "company" to mapOf("id" to s.companyId, "name" to s.company, "status" to 1),
        "boardings" to s.boardings.map { (id, name) -> mapOf("id" to id, "name" to name, "stoppage" to name, "service_id" to s.id, "status" to 1) },
        "schedules" to s.departures.mapIndexed { i, time -> mapOf("id" to i + 1, "name" to time, "service_id" to s.id) }
    )

    private fun busServices(q: Map<String, String>): Pair<Int, Any> {
        val date = runCatching { LocalDate.parse(q["request_date"].orEmpty()) }.getOrNull() ?: return error(422, "Choose a travel date")
        val today = LocalDate.now(clock)
        if (date.isBefore(today) || !date.isBefore(today.plusDays(busBookingDays.toLong())))
            return error(422, "Tickets can be booked up to $busBookingDays days ahead")
        val condition = q["condition"].orEmpty()
        val list = busServices.filter { it.from == q["from"] && it.to == q["to"] && (condition.isEmpty() || condition == "Any" || it.condition == condition) }
        return ok("Available services", "available_services" to list.map { busServiceJson(it) }, "per_ticket_commission" to "0",
            "from" to q["from"], "to" to q["to"], "request_date" to date.toString(), "quantity" to q["quantity"], "condition" to condition,
            "max_service_selection" to "$busMaxServiceSelection")
    }

    private fun busRequestBooking(account: Account, json: String): Pair<Int, Any> {
        val body = gson.fromJson(json, com.google.gson.JsonObject::class.java)
        val services = body.getAsJsonArray("services").mapIndexed { i, e ->
            val o = e.asJsonObject
            BusRequestService(o["service_id"].asInt, o["boarding_id"].asInt, o["schedule_at"].asString, o["fare"].asInt, o["direction"].asString, i + 1)
        }
        if (services.isEmpty() || services.size > busMaxServiceSelection) return error(422, "Choose 1 to $busMaxServiceSelection services")
        services.forEach { r -> if (busServices.none { it.id == r.serviceId && r.boardingId in it.boardings }) return error(422, "No such service or boarding point") }
        val request = BusRequest(busRequests.size + 1, account.phone, body["from"].asString, body["to"].asString, body["request_date"].asString,
            body["quantity"].asInt, body["condition"].asString, services, createdAt = busNow())
        busRequests.add(request)
        return ok("Request submitted", "booking" to mapOf("id" to request.id, "booking_id" to busBookingId(request), "from" to request.from,
            "to" to request.to, "quantity" to request.quantity, "request_date" to request.date, "user_id" to account.id, "created_at" to request.createdAt,
            "services" to services.map { busRequestServiceJson(request, it) }))
    }

    private fun busBookingId(r: BusRequest) = "DT%05d".format(r.id)

    private fun busRequestServiceJson(r: BusRequest, s: BusRequestService): Map<String, Any?> {
        val service = busServices.first { it.id == s.serviceId }
        return mapOf("id" to s.priority, "request_id" to r.id, "service_id" to s.serviceId, "boarding_id" to s.boardingId, "schedule_at" to s.scheduleAt,
            "fare" to s.fare, "direction" to s.direction, "priority" to s.priority, "status" to r.status,
            "boarding" to mapOf("id" to s.boardingId, "name" to service.boardings[s.boardingId], "service_id" to service.id),
            "service_with_company" to busServiceJson(service).filterKeys { it !in setOf("boardings", "schedules") })
    }

    private fun busBookingStatus(account: Account): Pair<Int, Any> {
        val mine = busRequests.filter { it.phone == account.phone }
        return 200 to listOf("PENDING", "APPROVED", "ACCEPTED").associateWith { state -> mine.count { it.status == state } }
    }

    private fun busTotal(r: BusRequest) = (r.accepted ?: r.services.first()).fare * r.quantity

    private fun busBookingHistory(account: Account, status: String): Pair<Int, Any> =
        200 to mapOf("state" to status, "page" to 1, "bookings" to busRequests.filter { it.phone == account.phone && it.status == status }.reversed().map { r ->
            mapOf("id" to r.id, "booking_id" to busBookingId(r), "from" to r.from, "to" to r.to, "quantity" to r.quantity, "request_date" to r.date,
                "status" to r.status, "total_fare" to busTotal(r), "sub_total" to busTotal(r), "created_at" to r.createdAt,
                "priority_one_requested_service" to busRequestServiceJson(r, r.services.first()),
                "accepted_service" to r.accepted?.let { busRequestServiceJson(r, it) })
        })

    private fun busBookingDetails(account: Account, id: Int?): Pair<Int, Any> {
        val r = busRequests.firstOrNull { it.id == id && it.phone == account.phone } ?: return error(404, "No such request")
        val left = if (r.status == "ACCEPTED") busPaymentSeconds - java.time.Duration.between(LocalDateTime.parse(r.acceptedAt.replace(' ', 'T')), LocalDateTime.now(clock)).seconds.toInt() else 0
        return ok("Booking details", "payment_available_time" to maxOf(left, 0), "payment_gateway_timeout" to 300, "booking" to mapOf(
            "id" to r.id, "booking_id" to busBookingId(r), "user_id" to account.id, "from" to r.from, "to" to r.to, "quantity" to r.quantity,
            "request_date" to r.date, "bus_condition" to r.condition, "status" to r.status, "total_fare" to busTotal(r), "sub_total" to busTotal(r),
            "seats" to if (r.status == "CONFIRMED") (1..r.quantity).joinToString(",") { "A$it" } else "",
            "created_at" to r.createdAt, "approved_at" to r.approvedAt, "accepted_at" to r.acceptedAt, "paid_at" to r.paidAt,
            "confirmed_at" to r.confirmedAt, "completed_at" to r.completedAt, "cancelled_at" to r.cancelledAt,
            "services_with_details" to r.services.map { busRequestServiceJson(r, it) },
            "accepted_service" to r.accepted?.let { busRequestServiceJson(r, it) }))
    }

    private fun busCancelBooking(account: Account, id: Int?): Pair<Int, Any> {
        val r = busRequests.firstOrNull { it.id == id && it.phone == account.phone } ?: return error(404, "No such request")
        if (r.status !in setOf("PENDING", "APPROVED", "ACCEPTED")) return error(422, "This request can no longer be cancelled")
        r.status = "CANCELLED"; r.cancelledAt = busNow()
        return ok("Request cancelled")
    }

    /** The SSLCommerz page for an invoice (DTI@user@request@total): it reports the request's payment as the gateway knows it. */
    private fun busPaymentPage(invoice: String): Pair<Int, Any> {
        val r = busRequests.firstOrNull { it.id == invoice.split('@').getOrNull(2)?.toIntOrNull() } ?: return error(404, "No such invoice")
        return ok("SSLCommerz", "invoice" to invoice, "paid" to r.paidAt.isNotEmpty())
    }

    // ---- Intercity QR payment: the bookings that counters' QR codes name, offers, saved methods, payments ----

    /** A booking an operator sells at its counter; its QR code's text is [qr]. */
    data class QrBooking(
        val qr: String, val identifier: String, val productCode: String, val bookingId: String, val fare: Int, val fee: Int,
        val description: String, val information: Map<String, String>, val partnerCode: String, val issuedAt: LocalDateTime, val userExpiredAt: LocalDateTime
    )

    /** A saved payment method of an account (bKash/Nagad wallet or a card). */
    data class QrMethod(val id: Int, val phone: String, val method: String, val walletNo: String)

    /** A payment started from the checkout; the gateway alone reports it paid ([payQrPayment]). */
    data class QrPayment(
        val id: Int, val invoice: String, val phone: String, val booking: QrBooking, val method: QrMethod?, val createdAt: LocalDateTime,
        var paidAt: LocalDateTime? = null, var gatewayId: String = ""
    )

    val qrBookings: MutableList<QrBooking> = java.util.concurrent.CopyOnWriteArrayList()
    val qrOffers: MutableList<Pair<String, String>> = java.util.concurrent.CopyOnWriteArrayList()
    val qrSavedMethods: MutableList<QrMethod> = java.util.concurrent.CopyOnWriteArrayList()
    val qrPayments: MutableList<QrPayment> = java.util.concurrent.CopyOnWriteArrayList()

    private fun qrTime(t: LocalDateTime) = t.withNano(0).toString().replace('T', ' ')

    /** The operator (another program) sells a booking at its counter and prints its QR code, payable for [minutes]: the QR's text. */
    fun issueQr(bookingId: String, fare: Int, description: String, information: Map<String, String> = emptyMap(), minutes: Long = 10, fee: Int = 20): String {
        val n = qrBookings.size + 1
        val now = LocalDateTime.now(clock)
        val b = QrBooking("JATRI-QR:%05d:$bookingId".format(n), "STX%05d".format(n), "INTERCITY", bookingId, fare, fee, description,
            information, "OP1", now, now.plusMinutes(minutes))
        qrBookings += b
        return b.qr
    }

    /** The payment-method page's report that [phone] saved a method (only a test or a try calls it). */
    fun saveQrPaymentMethod(phone: String, method: String, walletNo: String): QrMethod =
        QrMethod((qrSavedMethods.maxOfOrNull { it.id } ?: 0) + 1, phone, method, walletNo).also { qrSavedMethods += it }

    /** The gateway's report that the payment of [invoice] is paid (only a test or a try calls it). */
    fun payQrPayment(invoice: String) = qrPayments.first { it.invoice == invoice }.apply {
        paidAt = LocalDateTime.now(clock); gatewayId = "GW" + invoice
    }

    private fun qrMethods(account: Account) = qrSavedMethods.filter { it.phone == account.phone }

    private fun qrMethodJson(account: Account, m: QrMethod) = mapOf("id" to m.id, "method" to m.method, "user_id" to account.id, "wallet_no" to m.walletNo)

    private fun qrInfo(qr: String): Pair<Int, Any> {
        val b = qrBookings.firstOrNull { it.qr == qr } ?: return error(404, "This QR code is not a Jatri booking")
        if (qrPayments.any { it.booking == b && it.paidAt != null }) return error(422, "This booking is already paid")
        val payable = b.fare + b.fee
        return ok("QR payment info", "current_time" to qrTime(LocalDateTime.now(clock)), "data" to mapOf(
            "identifier" to b.identifier, "product_code" to b.productCode, "booking_id" to b.bookingId,
            "booking_information" to (mapOf("Booking ID" to b.bookingId) + b.information).map { (k, v) -> mapOf("label" to k, "value" to v) },
            "convenience_fee" to "${b.fee}", "description" to b.description, "fare" to "${b.fare}", "payable" to "$payable",
            "gateway_expired_at" to qrTime(b.userExpiredAt.plusMinutes(5)), "information" to "", "partner_code" to b.partnerCode,
            "user_expired_at" to qrTime(b.userExpiredAt), "user_type" to "USER"))
    }

    private fun qrOffersAndMethods(account: Account): Pair<Int, Any> {
        val last = qrPayments.filter { it.phone == account.phone && it.paidAt != null }.maxByOrNull { it.paidAt!! }?.method
        return ok("Offers and payment info", "current_time" to qrTime(LocalDateTime.now(clock)),
            "payment_offers" to qrOffers.map { (title, description) -> mapOf("title" to title, "description" to description) },
            "saved_payment_methods" to qrMethods(account).map { qrMethodJson(account, it) },
            "last_used_payment_method" to mapOf("payment_method_id" to last?.id, "payment_method" to (last?.method ?: ""), "wallet_no" to (last?.walletNo ?: "")))
    }

    // A payment for the QR's booking with a saved method (none: the gateway's own page); the gateway's page answers it
    private fun qrPaymentRequest(account: Account, form: Map<String, String>): Pair<Int, Any> {
        val b = qrBookings.firstOrNull { it.identifier == form["social_transaction_id"] && it.productCode == form["product_code"] }
            ?: return error(404, "No such booking")
        if (LocalDateTime.now(clock).isAfter(b.userExpiredAt)) return error(422, "The time to pay for this booking is over")
        val method = form["method"]?.let { id -> qrMethods(account).firstOrNull { "${it.id}" == id } ?: return error(422, "No such payment method") }
        val p = QrPayment(qrPayments.size + 1, "QRP%05d".format(qrPayments.size + 1), account.phone, b, method, LocalDateTime.now(clock))
        qrPayments += p
        return ok("Payment request", "payment_url" to "$url/qr-payment/gateway?invoice=${p.invoice}")
    }

    private fun qrGatewayPage(invoice: String): Pair<Int, Any> {
        val p = qrPayments.firstOrNull { it.invoice == invoice } ?: return error(404, "No such invoice")
        return ok("Payment gateway", "invoice" to invoice, "amount" to p.booking.fare + p.booking.fee, "method" to (p.method?.method ?: "ANY"), "paid" to (p.paidAt != null))
    }

    // The page where a method is added for the session's account: it names what it would add; the page's report alone saves it
    private fun qrAddMethodPage(q: Map<String, String>): Pair<Int, Any> {
        val phone = sessions[q["auth_token"].orEmpty()] ?: return error(401, "Unauthenticated")
        return ok("Add a payment method", "phone" to phone, "payment_method" to q["payment_method"].orEmpty(), "saved" to false)
    }

    // The account's paid payments, newest first, ten a page
    private fun qrTransactions(account: Account, page: Int): Pair<Int, Any> {
        val paid = qrPayments.filter { it.phone == account.phone && it.paidAt != null }.sortedByDescending { it.paidAt }
        return ok("Transaction history", "data" to mapOf("current_page" to page, "data" to paid.drop((page - 1) * 10).take(10).map { p ->
            mapOf("id" to p.id, "booking_id" to p.booking.bookingId, "identifier" to p.booking.identifier, "product_code" to p.booking.productCode,
                "fare" to "${p.booking.fare}", "convenience_fee" to "${p.booking.fee}", "payable" to "${p.booking.fare + p.booking.fee}",
                "payment_method" to (p.method?.method ?: "SSL"), "gateway_transaction_id" to p.gatewayId, "status" to "PAID",
                "created_at" to qrTime(p.createdAt), "paid_at" to qrTime(p.paidAt!!), "user_id" to account.id)
        }))
    }

    private fun qrDeleteMethod(account: Account, id: Int?): Pair<Int, Any> {
        val m = qrMethods(account).firstOrNull { it.id == id } ?: return error(404, "No such payment method")
        qrSavedMethods.remove(m)
        return ok("Payment method deleted")
    }
}
