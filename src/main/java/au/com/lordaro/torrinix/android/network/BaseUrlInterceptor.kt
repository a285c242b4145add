/*
 * Sends each request through a settable host transformer, but only when the production URL from
 * EnvironmentResolver starts with the request host. If the transformer returns a different host,
 * the URL is rebuilt with only the host swapped and everything else kept.
 */
package au.com.lordaro.torrinix.android.network

import au.com.lordaro.torrinix.android.util.EnvironmentResolver
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Replace original TorriNix domain with the new one (used on prod only).
 */
class BaseUrlInterceptor : Interceptor {

    // initially do nothing
    var urlTransformer: (String) -> String = { it }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val urlString = request.url().host()

        if (EnvironmentResolver.Environment.PROD.url.startsWith(urlString)) {
            val transformedUrlString = urlTransformer.invoke(urlString)

            // The default identity transformer returns the same host, so nothing is rebuilt until
            // a transformer is assigned.
            if (urlString != transformedUrlString) {
                val hackedUrl = request
                    .url()
                    .newBuilder()
                    .host(transformedUrlString)
                    .build()

                request = request
                    .newBuilder()
                    .url(hackedUrl)
                    .build()
            }
        }

        return chain.proceed(request)
    }
}
