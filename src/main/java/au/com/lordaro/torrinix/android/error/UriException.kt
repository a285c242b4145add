/*
 * Application exception that carries the Uri involved and a numeric code, which defaults to -1.
 */
package au.com.lordaro.torrinix.android.error

import android.net.Uri
import app.error.AppException

class UriException(message: String, val uri: Uri, val code: Long = -1) : AppException(message)
