// Stand-in for the app's backend server, which can't be had here. A small HTTP server on
// 127.0.0.1 that keeps accounts, plans, payments, access keys and VPN sessions with their traffic
// in memory, and serves the locations, servers, tariffs, split-tunnel lists and the published
// release from zooot-backend.json. Billing stays unpaid: only confirmPayment, called by a test,
// confirms a payment.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.LocalDate
import java.util.Base64
import java.util.UUID

class ZoootBackendStandIn : AutoCloseable {
    private class HttpError(val code: Int, message: String) : Exception(message)

    private class Account(val email: String, val password: String?, val token: String) {
        var plan: JSONObject? = null
        var key: AccessKey? = null
    }

    /** An access key with the credentials its servers accept and the location it is on. */
    private class AccessKey(
        val value: String,
        val password: String,
        val awgPrivateKey: String,
        val awgAddress: String,
        var country: String,
    )

    private class Payment(val id: Int, val account: Account, val tariff: JSONObject) {
        var confirmed = false
        var status = "pending"
    }

    private class Session(val id: Int, val key: AccessKey) {
        var bytesIn = 0L
        var bytesOut = 0L
    }

    /** One call as a handler sees it: the JSON body, the bearer token and the id in the path. */
    private class Call(val body: JSONObject, val bearer: String?, val id: Int)

    private class Route(val method: String, val pattern: Regex, val handle: (Call) -> JSONObject?)

    private val data = JSONObject(
        javaClass.getResourceAsStream("/backend/zooot-backend.json")!!.bufferedReader(Charsets.UTF_8).use { it.readText() },
    )
    private val locations = data.getJSONArray("locations").objects()
    private val tariffs = data.getJSONArray("tariffs").objects()
    private var release = data.getJSONObject("release")

    private val lock = Any()
    private val random = SecureRandom()
    private val accounts = mutableListOf<Account>()
    private val keys = mutableMapOf<String, AccessKey>()
    private val payments = mutableMapOf<Int, Payment>()
    private val sessions = mutableMapOf<Int, Session>()
    private var keysIssued = 0
    private var sessionsStarted = 0
    private var server: HttpServer? = null

    private val routes = listOf(
        Route("GET", Regex("/api/v1/client/locations")) { locations() },
        Route("POST", Regex("/api/v1/client/change-location")) { changeLocation(it) },
        Route("POST", Regex("/api/v1/client/config")) { config(it) },
        Route("GET", Regex("/api/v1/client/split-tunnel")) {
            JSONObject().put("domains", data.getJSONArray("split_tunnel_domains"))
        },
        Route("GET", Regex("/api/v1/client/split-tunnel-apps")) {
            JSONObject().put("packages", data.getJSONArray("split_tunnel_packages"))
        },
        Route("POST", Regex("/api/v1/account/register")) { register(it) },
        Route("POST", Regex("/api/v1/account/login")) { login(it) },
        Route("GET", Regex("/api/v1/account/me")) { me(account(it)) },
        Route("POST", Regex("/api/v1/account/connection-link")) { ensureConnectionLink(account(it)) },
        Route("GET", Regex("/api/v1/account/connection-link")) { JSONObject().put("connection_link", link(account(it))) },
        Route("POST", Regex("/api/v1/account/connection-link/regenerate")) { regenerate(account(it)) },
        Route("GET", Regex("/api/v1/account/tariffs")) { account(it); JSONObject().put("tariffs", JSONArray(tariffs)) },
        Route("POST", Regex("/api/v1/account/payments")) { createPayment(it) },
        Route("POST", Regex("/api/v1/account/payments/(\\d+)/paid")) { markPaid(it) },
        Route("POST", Regex("/api/v1/client/sessions")) { startSession(it) },
        Route("POST", Regex("/api/v1/client/sessions/(\\d+)/traffic")) { traffic(it) },
        Route("GET", Regex("/api/v1/client/app-update")) { JSONObject(release.toString()).put("status", "ok") },
        Route("GET", Regex("/generate_204")) { null },
    )

    /** Starts listening on a free port of 127.0.0.1 and returns the base URL for Settings.backendAddress. */
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        this.server = server
        return "http://127.0.0.1:${server.address.port}"
    }

    override fun close() {
        server?.stop(0)
        server = null
    }

    /** What the payment provider would report: the payment is paid, so its /paid call goes through. */
    fun confirmPayment(paymentId: Int) = synchronized(lock) {
        requireNotNull(payments[paymentId]) { "No payment $paymentId" }.confirmed = true
    }

    /** Publishes a release that the app-update route offers from now on. */
    fun publishRelease(versionCode: Int, versionName: String, mandatory: Boolean) = synchronized(lock) {
        release = JSONObject(release.toString())
            .put("version_code", versionCode)
            .put("version_name", versionName)
            .put("mandatory", mandatory)
    }

    /** The last bytes in and out a session reported, or null for a session the backend doesn't know. */
    fun sessionTraffic(sessionId: Int): Pair<Long, Long>? = synchronized(lock) {
        sessions[sessionId]?.let { it.bytesIn to it.bytesOut }
    }

    private fun handle(exchange: HttpExchange) {
        val (code, answer) = try {
            val path = exchange.requestURI.path
            val matching = routes.filter { it.pattern.matches(path) }
            if (matching.isEmpty()) throw HttpError(404, "Не найдено: $path")
            val route = matching.firstOrNull { it.method == exchange.requestMethod }
                ?: throw HttpError(405, "Метод ${exchange.requestMethod} не поддерживается")
            val text = exchange.requestBody.bufferedReader(Charsets.UTF_8).use { it.readText() }
            val body = try {
                if (text.isBlank()) JSONObject() else JSONObject(text)
            } catch (e: JSONException) {
                throw HttpError(400, "Некорректный JSON")
            }
            val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val id = route.pattern.matchEntire(path)!!.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
            val result = synchronized(lock) { route.handle(Call(body, bearer, id)) }
            (if (result == null) 204 else 200) to result
        } catch (e: HttpError) {
            e.code to JSONObject().put("error", e.message)
        } catch (e: Exception) {
            500 to JSONObject().put("error", "Внутренняя ошибка: ${e.message}")
        }
        if (answer == null) {
            exchange.sendResponseHeaders(code, -1)
        } else {
            val bytes = answer.toString().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    private fun locations() = JSONObject().put(
        "locations",
        JSONArray(
            locations.map {
                JSONObject()
                    .put("country", it.getString("country"))
                    .put("city", it.getString("city"))
                    .put("flag", it.getString("flag"))
            },
        ),
    )

    private fun accessKey(call: Call): AccessKey =
        keys[call.body.optString("token").trim()] ?: throw HttpError(403, "Ключ недействителен")

    private fun changeLocation(call: Call): JSONObject {
        val key = accessKey(call)
        val country = call.body.optString("country").trim().uppercase()
        if (locations.none { it.getString("country") == country }) {
            throw HttpError(404, "Неизвестная страна: $country")
        }
        key.country = country
        return JSONObject().put("status", "ok")
    }

    /** The key's location's servers as candidates, with the key's own credentials filled in. */
    private fun config(call: Call): JSONObject {
        val key = accessKey(call)
        val location = locations.first { it.getString("country") == key.country }
        val candidates = location.getJSONArray("servers").objects().map { server ->
            val candidate = JSONObject(server.toString())
                .put("country", location.getString("country"))
                .put("city", location.getString("city"))
            if (candidate.getString("protocol") == "awg") {
                candidate.getJSONObject("awg").put("private_key", key.awgPrivateKey).put("address", key.awgAddress)
            } else {
                candidate.put("password", key.password)
            }
            candidate
        }
        return JSONObject().put("vpn_config", candidates.first()).put("vpn_candidates", JSONArray(candidates))
    }

    private fun register(call: Call): JSONObject {
        val email = call.body.optString("email").trim().lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpError(400, "Некорректный email")
        var password: String? = null
        if (call.body.has("password") || call.body.has("password_confirm")) {
            password = call.body.optString("password")
            if (password.length < 6) throw HttpError(400, "Пароль должен быть минимум 6 символов")
            if (password != call.body.optString("password_confirm")) throw HttpError(400, "Пароли не совпадают")
        }
        if (accounts.any { it.email == email }) throw HttpError(409, "Email уже зарегистрирован")
        val account = Account(email, password, newToken())
        accounts.add(account)
        return JSONObject().put("account_token", account.token).put("email", email)
    }

    private fun login(call: Call): JSONObject {
        val email = call.body.optString("email").trim().lowercase()
        val password = call.body.optString("password")
        val account = accounts.find { it.email == email && it.password != null && it.password == password }
            ?: throw HttpError(401, "Неверный email или пароль")
        return JSONObject().put("account_token", account.token)
    }

    private fun account(call: Call): Account =
        accounts.find { it.token == call.bearer } ?: throw HttpError(401, "Требуется вход")

    private fun link(account: Account): Any = account.key?.let { "zoootconf://${it.value}" } ?: JSONObject.NULL

    private fun me(account: Account) = JSONObject()
        .put("email", account.email)
        .put("plan", account.plan ?: JSONObject.NULL)
        .put("connection_link", link(account))

    private fun ensureConnectionLink(account: Account): JSONObject {
        if (account.plan != null && account.key == null) issueKey(account)
        return me(account)
    }

    /** Replaces the account's key: the old one is revoked, and its sessions with it. */
    private fun regenerate(account: Account): JSONObject {
        if (account.plan == null) throw HttpError(403, "Нет оплаченного тарифа")
        val old = account.key
        if (old != null) {
            keys.remove(old.value)
            sessions.values.removeAll { it.key == old }
        }
        issueKey(account, old?.country)
        return JSONObject().put("connection_link", link(account))
    }

    private fun issueKey(account: Account, country: String? = null) {
        keysIssued++
        val privateKey = ByteArray(32).also { random.nextBytes(it) }
        val key = AccessKey(
            value = newToken(),
            password = newToken().take(16),
            awgPrivateKey = Base64.getEncoder().encodeToString(privateKey),
            awgAddress = "10.8.0.${keysIssued + 1}/32",
            country = country ?: locations.first().getString("country"),
        )
        keys[key.value] = key
        account.key = key
    }

    private fun createPayment(call: Call): JSONObject {
        val account = account(call)
        val tariff = tariffs.find { it.getInt("id") == call.body.optInt("tariff_id") }
            ?: throw HttpError(404, "Тариф не найден")
        val payment = Payment(payments.size + 1, account, tariff)
        payments[payment.id] = payment
        return JSONObject().put("payment", paymentJson(payment))
    }

    /** Activates the plan once the payment is confirmed, and gives the account its key. */
    private fun markPaid(call: Call): JSONObject {
        val account = account(call)
        val payment = payments[call.id]?.takeIf { it.account == account }
            ?: throw HttpError(404, "Платёж не найден")
        if (!payment.confirmed) throw HttpError(402, "Платёж ещё не подтверждён")
        if (payment.status != "paid") {
            payment.status = "paid"
            val today = LocalDate.now()
            // A plan still running is extended from its end, an ended one from today.
            val from = account.plan?.let { LocalDate.parse(it.getString("expires_at")) }
                ?.takeIf { it.isAfter(today) } ?: today
            account.plan = JSONObject()
                .put("tariff_id", payment.tariff.getInt("id"))
                .put("name", payment.tariff.getString("name"))
                .put("expires_at", from.plusDays(payment.tariff.getLong("days")).toString())
            if (account.key == null) issueKey(account)
        }
        return JSONObject().put("payment", paymentJson(payment)).put("connection_link", link(account))
    }

    private fun paymentJson(payment: Payment) = JSONObject()
        .put("id", payment.id)
        .put("tariff_id", payment.tariff.getInt("id"))
        .put("amount", payment.tariff.getInt("price"))
        .put("status", payment.status)

    private fun startSession(call: Call): JSONObject {
        val key = accessKey(call)
        val serverId = call.body.optInt("server_id")
        val known = locations.any { location ->
            location.getJSONArray("servers").objects().any { it.getInt("server_id") == serverId }
        }
        if (!known) throw HttpError(404, "Сервер не найден")
        sessionsStarted++
        val session = Session(sessionsStarted, key)
        sessions[session.id] = session
        return JSONObject().put("session_id", session.id)
    }

    private fun traffic(call: Call): JSONObject {
        val session = sessions[call.id] ?: throw HttpError(404, "Сессия не найдена")
        session.bytesIn = call.body.optLong("bytes_in")
        session.bytesOut = call.body.optLong("bytes_out")
        return JSONObject().put("status", "ok")
    }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
}
