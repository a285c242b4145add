package app.network.api.error

import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

/**
 * An unsuccessful response: its HTTP status code and the message from its error body.
 */
class ApiError(val code: Int, val message: String?)

/**
 * Reads the error body of an unsuccessful response, for example the OAuth token endpoint's
 * {"error":"invalid_grant","error_description":"..."}.
 */
object ApiErrorParser {

    /**
     * Null when the response has no error body or the body is not a JSON object. The message is
     * error_description, else error, else message.
     */
    fun parse(response: Response<*>): ApiError? {
        val body = try {
            response.errorBody()?.string()
        } catch (e: IOException) {
            null
        } ?: return null
        return try {
            val json = JSONObject(body)
            val message = listOf("error_description", "error", "message")
                .firstOrNull { json.has(it) && !json.isNull(it) }
                ?.let { json.getString(it) }
            ApiError(response.code(), message)
        } catch (e: JSONException) {
            null
        }
    }
}
