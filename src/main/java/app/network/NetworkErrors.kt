package app.network

import app.error.AppException
import com.torrinix.service.error.BasicNetworkErrorHandler
import io.reactivex.Single

private val networkErrorConverter = BasicNetworkErrorHandler()

/**
 * Turns a failure of this Single into the app's AppException, as the API call adapter does for
 * Retrofit calls. One that already is an AppException passes unchanged.
 */
fun <T> Single<T>.mapNetworkErrors(): Single<T> = onErrorResumeNext { error: Throwable ->
    Single.error(if (error is AppException) error else networkErrorConverter.convert(error))
}
