/*
 * Turns a failure from a network call into an AppException that carries a user-facing message.
 * HTTP errors are split by status code through getKind. Their error body is read as text and
 * searched by extractErrorMessage, which tries a modelState map of string arrays first and a
 * top-level message field second. SSL failures, interrupted IO, other IO failures and TLS protocol
 * argument errors get fixed messages, and anything unmatched ends as a bare DefaultException.
 */
package com.torrinix.service.error

import app.error.AppException
import app.error.types.ContextualException
import app.error.types.CauseOnlyException
import app.error.types.DefaultException
import app.error.types.DetailedException
import app.error.types.MessageCauseException
import app.error.types.ReasonedException
import app.error.types.WrappingException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.io.InterruptedIOException
import javax.net.ssl.SSLException

open class BasicNetworkErrorHandler : ServiceErrorConverter {

    /**
     * Each branch either returns at once or assigns appException; a branch that assigns nothing
     * falls through to the DefaultException at the end, so the result is never null.
     */
    override fun convert(throwable: Throwable): AppException {
        var appException: AppException? = null
        // Possibly a http error, handle this
        if (throwable is HttpException) {
            val apiError = throwable
            // Null when there is no error body or it cannot be read; an empty body gives an empty
            // string, which goes on to parsing.
            val message = extractMessage(apiError.response()?.errorBody())
            val statusCode = apiError.code()

            if (message == null) {
                appException = DefaultException(MESSAGE_BACKEND_NOT_RESPONDING, throwable)
            } else {
                val kind = getKind(statusCode)
                when (kind) {
                    // Returns straight away, so a 401 never reaches the fallback below, and its
                    // body text is not used.
                    KIND_UNAUTHENTICATED -> return MessageCauseException(
                        MESSAGE_UNAUTHENTICATED,
                        throwable
                    )
                    KIND_ACCESS_FORBIDDEN -> appException =
                        ReasonedException(MESSAGE_SOMETHING_WENT_WRONG, throwable)
                    KIND_SERVER_ERROR -> {
                        val formattedMessage = extractErrorMessage(message)
                        appException =
                            if (((formattedMessage != null) && (formattedMessage.isNotEmpty())))
                                WrappingException(formattedMessage, throwable)
                            else
                                WrappingException(MESSAGE_SOMETHING_WENT_WRONG, throwable)
                    }
                    // Other 4xx codes leave appException null when no text is found, so they end
                    // as a bare DefaultException rather than the generic message.
                    KIND_CLIENT_ERROR -> {
                        val value = extractErrorMessage(message)
                        if (((value != null) && (value.isNotEmpty()))) {
                            appException = WrappingException(value, throwable)
                        }
                    }
                    else -> {
                        val finalMessage = extractErrorMessage(message)
                        appException =
                            if ((finalMessage != null) && (finalMessage.isNotEmpty())) {
                                WrappingException(finalMessage, throwable)
                            } else {
                                WrappingException(MESSAGE_SOMETHING_WENT_WRONG, throwable)
                            }
                    }
                }
            }
        } else if (throwable is SSLException) {
            appException = WrappingException(MESSAGE_BACKEND_NOT_RESPONDING, throwable)
        } else if (throwable is IOException) {
            // InterruptedIOException also covers SocketTimeoutException, so timeouts are reported
            // as cancelled requests.
            if (throwable is InterruptedIOException) {
                appException = ContextualException(MESSAGE_REQUEST_CANCELLED, throwable)
            } else {
                appException =
                    DetailedException(MESSAGE_NO_INTERNET_CONNECTION_FOUND, throwable)
            }
        } else if (throwable is IllegalArgumentException) {
            val message = throwable.message
            if ((message != null) && (message.contains("protocol TLS"))) {
                appException = CauseOnlyException(throwable)
            }
        }
        if (appException == null) {
            appException = DefaultException()
        }

        return appException
    }


    /**
     * Reads the whole body as a string; a read failure is swallowed and yields null, the same as a
     * missing body.
     */
    private fun extractMessage(body: ResponseBody?): String? {
        var message: String? = null
        if (body != null) {
            try {
                message = body.string()
            } catch (e: IOException) {
                // unable to read the body
            }
        }
        return message
    }

    /**
     * Returns the modelState lines if there are any, otherwise the top-level message, otherwise an
     * empty string; null only when given null.
     */
    private fun extractErrorMessage(message: String?): String? {
        if (message == null) {
            return message
        }
        val formattedError = StringBuilder()
        // Validating if it's first type of error message
        var obj = readFormatError1(message)

        if (obj.isNotEmpty()) {
            formattedError.append(obj)
        } else {
            obj = readFormatError2(message)
            formattedError.append(obj)
        }
        return formattedError.toString()
    }

    /**
     * For {"modelState":{"email":["Required","Invalid"],"name":["Too long"]}} this yields
     * Required, Invalid and Too long joined by newlines, with keys in the iterator's order;
     * non-JSON text or a missing modelState gives an empty builder.
     */
    private fun readFormatError1(message: String): StringBuilder {
        val formattedError = StringBuilder()
        try {
            val mainObject = JSONObject(message).getJSONObject("modelState")
            val i = mainObject.keys()
            while (i.hasNext()) {
                // Per-key catch: a key whose value is not an array is skipped, and the remaining
                // keys are still read.
                try {
                    val jsonArray = mainObject.getJSONArray(i.next())
                    val size = jsonArray.length()
                    for (index in 0 until size) {
                        if (formattedError.isNotEmpty()) {
                            formattedError.append('\n')
                        }
                        val jsonObject = jsonArray.getString(index)
                        formattedError.append(jsonObject)
                    }
                } catch (je: JSONException) {
                    je.printStackTrace()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return formattedError
    }

    /**
     * Reads the top-level message field, so {"message":"Bad date"} gives Bad date; a missing field
     * or non-JSON text gives an empty builder.
     */
    private fun readFormatError2(message: String): StringBuilder {
        val formattedError = StringBuilder()
        try {
            formattedError.append(JSONObject(message).getString("message"))
        } catch (je: JSONException) {
            je.printStackTrace()
        }
        return formattedError
    }

    /**
     * 401 and 404 are tested before the 400..499 range so they get their own kinds; for example,
     * 403 gives KIND_CLIENT_ERROR and 404 gives KIND_ACCESS_FORBIDDEN.
     */
    private fun getKind(code: Int): String {
        return if (code in 200..299) {
            KIND_SUCCESS
        } else if (code == 401) {
            KIND_UNAUTHENTICATED
        } else if (code == 404) {
            KIND_ACCESS_FORBIDDEN
        } else if (code in 400..499) {
            KIND_CLIENT_ERROR
        } else if (code in 500..599) {
            KIND_SERVER_ERROR
        } else {
            KIND_UNKNOWN_ERROR
        }
    }

    companion object {
        const val MESSAGE_NO_INTERNET_CONNECTION_FOUND = "No internet connection found"
        const val MESSAGE_REQUEST_CANCELLED = "Request cancelled"
        const val MESSAGE_BACKEND_NOT_RESPONDING =
            "Unfortunately, we are unable to reach our server. Please try again later"
        const val MESSAGE_UNAUTHENTICATED = "Your session has timed out, please login again"
        const val MESSAGE_SOMETHING_WENT_WRONG = "Sorry, something went wrong. Please try again later"

        const val KIND_SUCCESS = "success"
        const val KIND_ACCESS_FORBIDDEN = "not found"
        const val KIND_CLIENT_ERROR = "client error"
        const val KIND_SERVER_ERROR = "server error"
        const val KIND_UNAUTHENTICATED = "unauthenticated"
        const val KIND_UNKNOWN_ERROR = "unknown error"
    }
}
