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
            path == "/v2/get-all-promocodes" -> withAccount(exchange) { promoCodes(it, "Promo codes") }
            path.startsWith("/v2/activate-promocode/") -> withAccount(exchange) { activatePromo(it, path.substringAfterLast('/')) }
            path.startsWith("/v2/apply-promocode/") -> withAccount(exchange) { applyPromo(it, path.substringAfterLast('/')) }
            path == "/api/v1/get-total-point" -> withAccount(exchange) { ok("Total point", "data" to points(it.phone, LocalDate.MIN)) }
            post && path == "/api/v1/submit-pnr" -> withAccount(exchange) { submitPnr(it, form(exchange)["pnr"].orEmpty()) }
            path == "/api/v1/point-history" -> withAccount(exchange) { pointHistory(it, query(exchange)["page"]?.toIntOrNull() ?: 1) }
            path == "/api/v1/leaderboard" -> withAccount(exchange) { leaderboard(query(exchange)["type"].orEmpty()) }
            // digital bus tickets
            path == "/digital-ticket/from-to" -> withAccount(exchange) { busFromTo() }
            path == "/digital-ticket/available-services" -> withAccount(exchange) { busServices(query(exchange)) }
            post && path == "/digital-ticket/request-booking" -> withAccount(exchange) { busRequestBooking(it, String(exchange.requestBody.readBytes(), StandardCharsets.UTF_8)) }
            path == "/digital-ticket/booking-status" -> withAccount(exchange) { busBookingStatus(it) }
            path == "/digital-ticket/booking-history" -> withAccount(exchange) { busBookingHistory(it, query(exchange)["status"].orEmpty()) }
            path.startsWith("/digital-ticket/booking-details/") -> withAccount(exchange) { busBookingDetails(it, path.substringAfterLast('/').toIntOrNull()) }
            post && path.startsWith("/digital-ticket/cancel-booking/") -> withAccount(exchange) { busCancelBooking(it, path.substringAfterLast('/').toIntOrNull()) }
            path == "/digital-payment/sslcommerz/payment" -> busPaymentPage(query(exchange)["invoice"].orEmpty())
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
        "applied_promocodes" to account.promoCodes.map { id ->
            val promo = promos.first { it.id == id }
            mapOf(
                "id" to account.id * 100 + id, "user_id" to account.id, "promocode_id" to id, "status" to 1,
                "active" to if (account.activePromo == id) 1 else 0, "used_count" to 0, "promocode" to promoJson(promo)
            )
        })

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

    private fun ok(message: String, vararg fields: Pair<String, Any?>): Pair<Int, Any> =
        200 to mapOf("code" to 200, "status" to "success", "message" to message, *fields)

    private fun error(code: Int, message: String): Pair<Int, Any> =
        code to mapOf("code" to code, "status" to "error", "message" to message)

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
}
