package api

import android.os.Handler
import android.os.Looper
import com.evlalor.emojigif.tenor.model.AppAssetsConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import settings.AppSettings

/**
 * The app's client of the GIF service (Tenor API v2 paths and shapes). The base URL is the setting
 * AppSettings.gifServerUrl; every request carries the key of [config] as `key`. Bodies are read by hand (org.json).
 */
object ApiClient {

    @JvmField
    var config = AppAssetsConfig("")

    private var baseUrl: String? = null
    private var api: TenorApi? = null

    @JvmStatic
    @Synchronized
    fun instance(): TenorApi {
        val url = AppSettings.gifServerUrl
        if (api == null || url != baseUrl) {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                val withKey = request.url().newBuilder().addQueryParameter("key", config.tenor_key).build()
                chain.proceed(request.newBuilder().url(withKey).build())
            }.build()
            // callbacks run on the main thread, where the view models post their LiveData
            val main = Handler(Looper.getMainLooper())
            api = Retrofit.Builder().baseUrl(url).client(client).callbackExecutor { main.post(it) }
                .build().create(TenorApi::class.java)
            baseUrl = url
        }
        return api!!
    }

    @JvmStatic
    fun service(): TenorApi = instance()
}

interface TenorApi {
    @GET("v2/categories")
    fun categories(): Call<ResponseBody>

    /** A page of trending GIFs; pos is the `next` of the previous page ("" for the first). */
    @GET("v2/featured")
    fun trending(@Query("pos") pos: String, @Query("media_filter") mediaFilter: String, @Query("limit") limit: Int): Call<ResponseBody>

    @GET("v2/search")
    fun search(@Query("q") q: String, @Query("pos") pos: String, @Query("limit") limit: Int): Call<ResponseBody>

    @GET("v2/autocomplete")
    fun autocomplete(@Query("q") q: String): Call<ResponseBody>

    /** The trending search terms. */
    @GET("v2/trending_terms")
    fun featured(): Call<ResponseBody>
}
