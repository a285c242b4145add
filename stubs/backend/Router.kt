// Plumbing of the payroll backend replacement (see PayrollBackend.kt), a stand-in for a server that
// can't be had: a small router on method + path pattern with {placeholders}, the request a route's
// handler sees and the reply it gives.
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.nio.charset.StandardCharsets.UTF_8

/**
 * One request as a handler sees it. [path] has no leading slash (as in the app's Retrofit
 * interfaces), [params] are the values of the route's {placeholders}, [username] is the logged-in
 * user (null on public routes).
 */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Headers,
    val body: String,
    val username: String?,
    val raw: ByteArray = body.toByteArray(UTF_8),
) {
    /** One part of a multipart body. */
    class Part(val name: String?, val fileName: String?, val contentType: String?, val bytes: ByteArray)

    /** The parts of a multipart/form-data body (empty when the body is not one). */
    fun multipart(): List<Part> {
        val boundary = headers.getFirst("Content-Type").orEmpty().split(';').map { it.trim() }
            .firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"') ?: return emptyList()
        // ISO-8859-1 keeps one char per byte, so the file bytes come back unchanged.
        val text = String(raw, ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val partHeaders = chunk.substring(0, headerEnd).trim().lines()
            val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
            val disposition = partHeaders.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            fun attribute(key: String) = Regex("$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = partHeaders.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim()
            Part(attribute("name"), attribute("filename"), type, content.toByteArray(ISO_8859_1))
        }
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    fun form(): Map<String, String> = parseForm(body)

    /** A JSON object body, or null when the body is not one. */
    fun json(): JsonObject? = try {
        JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: JsonParseException) {
        null
    }

    fun param(name: String): String = params.getValue(name)

    /** The logged-in user; only for routes that want a bearer token. */
    fun user(): String = checkNotNull(username) { "$method $path is a public route" }
}

/** What a handler answers: a status and a body serialized to JSON (no body when null), or raw [bytes]. */
class Reply(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null) {
    companion object {
        fun ok(body: Any? = null) = Reply(200, body)
        fun message(status: Int, message: String) = Reply(status, mapOf("message" to message))
    }
}

class Route(val method: String, pattern: String, val public: Boolean, val handle: (Call) -> Reply) {
    private val names = PLACEHOLDER.findAll(pattern).map { it.groupValues[1] }.toList()
    private val regex = Regex(pattern.split(PLACEHOLDER).joinToString("([^/]+)") { Regex.escape(it) })

    val placeholders: Int get() = names.size

    /** The placeholder values when this route answers [method] [path], else null. */
    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val found = regex.matchEntire(path) ?: return null
        return names.zip(found.groupValues.drop(1).map { decode(it.replace("+", "%2B")) }).toMap()
    }

    private companion object {
        val PLACEHOLDER = Regex("\\{(\\w+)}")
    }
}

/**
 * Routes on method + path pattern, e.g. get("api/v2/ess/{employeeId}/dashboard") { call -> ... }.
 * Routes want a bearer token unless public; when several match, the one with fewest placeholders wins.
 */
class Router {
    private val routes = mutableListOf<Route>()

    fun get(pattern: String, public: Boolean = false, handle: (Call) -> Reply) = add("GET", pattern, public, handle)
    fun post(pattern: String, public: Boolean = false, handle: (Call) -> Reply) = add("POST", pattern, public, handle)
    fun put(pattern: String, public: Boolean = false, handle: (Call) -> Reply) = add("PUT", pattern, public, handle)
    fun delete(pattern: String, public: Boolean = false, handle: (Call) -> Reply) = add("DELETE", pattern, public, handle)

    private fun add(method: String, pattern: String, public: Boolean, handle: (Call) -> Reply) {
        routes += Route(method, pattern, public, handle)
    }

    fun find(method: String, path: String): Pair<Route, Map<String, String>>? =
        routes.mapNotNull { route -> route.match(method, path)?.let { route to it } }
            .minByOrNull { it.first.placeholders }
}

/** Parses "a=1&b=two" (a form body or a raw query string). */
fun parseForm(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
        val name = pair.substringBefore('=')
        val value = if ('=' in pair) pair.substringAfter('=') else ""
        decode(name) to decode(value)
    }

private fun decode(text: String): String = URLDecoder.decode(text, UTF_8)
