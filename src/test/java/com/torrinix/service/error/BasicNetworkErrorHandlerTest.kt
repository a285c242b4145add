/*
 * Checks that BasicNetworkErrorHandler.convert gives server-supplied texts, fixed messages for
 * some status codes and fixed messages per connection failure; each case builds its throwable here
 * and compares only the message.
 */
package com.torrinix.service.error

import com.torrinix.service.error.BasicNetworkErrorHandler.Companion.MESSAGE_BACKEND_NOT_RESPONDING
import com.torrinix.service.error.BasicNetworkErrorHandler.Companion.MESSAGE_NO_INTERNET_CONNECTION_FOUND
import com.torrinix.service.error.BasicNetworkErrorHandler.Companion.MESSAGE_REQUEST_CANCELLED
import com.torrinix.service.error.BasicNetworkErrorHandler.Companion.MESSAGE_SOMETHING_WENT_WRONG
import com.torrinix.service.error.BasicNetworkErrorHandler.Companion.MESSAGE_UNAUTHENTICATED
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException

class BasicNetworkErrorHandlerTest {
    private val handler = BasicNetworkErrorHandler()

    /**
     * A real Retrofit error response with a JSON body, so convert sees both the status code and
     * the body text.
     */
    private fun http(code: Int, body: String) = HttpException(
        Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"), body)))

    private fun message(t: Throwable) = handler.convert(t).message

    @Test
    fun serverMessagesReachTheUser() {
        // The modelState texts are expected joined by a newline, in key order.
        assertEquals("Name is required\nDate is invalid",
            message(http(400, """{"modelState":{"a":["Name is required"],"b":["Date is invalid"]}}""")))
        assertEquals("Leave overlaps", message(http(500, """{"message":"Leave overlaps"}""")))
        // A non-JSON body falls back to the generic message; the empty object below gives no
        // message at all.
        assertEquals(MESSAGE_SOMETHING_WENT_WRONG, message(http(503, "<html/>")))
        assertEquals(null, message(http(422, "{}")))
    }

    @Test
    fun statusCodesWithTheirOwnMessage() {
        assertEquals(MESSAGE_UNAUTHENTICATED, message(http(401, """{"message":"expired"}""")))
        assertEquals(MESSAGE_SOMETHING_WENT_WRONG, message(http(404, """{"message":"no such"}""")))
    }

    @Test
    fun connectionFailures() {
        // SSLException and SocketTimeoutException both extend IOException, so convert must test
        // them before the plain IOException case.
        assertEquals(MESSAGE_BACKEND_NOT_RESPONDING, message(SSLException("handshake")))
        assertEquals(MESSAGE_REQUEST_CANCELLED, message(SocketTimeoutException()))
        assertEquals(MESSAGE_NO_INTERNET_CONNECTION_FOUND, message(IOException("offline")))
    }
}
