/*
 * Sends every request through a settable host transformer, and when the returned host differs,
 * rebuilds the URL with only the host swapped. The default transformer returns its input, so
 * requests pass through unchanged until one is assigned.
 */
package au.com.lordaro.torrinix.android.network

import okhttp3.Interceptor
import okhttp3.Response

class UrlRewriteInterceptor : Interceptor {

    // initially do nothing
    var urlTransformer: (String) -> String = { it }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val urlString = request.url().host()
        val transformedUrlString = urlTransformer.invoke(urlString)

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

        return chain.proceed(request)
    }
}
