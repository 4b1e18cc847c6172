/*
 * OkHttp interceptor that lets the request proceed unchanged, then swaps the response body for a
 * ProgressResponseBody.
 */
package app.download

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(
    private val materialId: String?, private val listener: DownloadListener
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response without a body keeps a null body.
        return response.newBuilder().body(
            response.body()?.let { ProgressResponseBody(materialId, it, listener) }
        ).build()
    }

}
