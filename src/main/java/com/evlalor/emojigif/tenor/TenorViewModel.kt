/*
 * Runs the network side of the GIF screen. It sends trending, category and search requests through
 * ApiClient, turns each reply into a list of MergeImage, and posts it as a RequestDate to a
 * LiveData the activity observes. trendingNext and searchNext hold the paging cursor from each
 * reply. A non-append call resets its cursor so the first page is fetched, and an append call
 * sends the stored cursor. search also stores the query so a later refresh without text can repeat
 * it.
 */
package com.evlalor.emojigif.tenor

import android.accounts.NetworkErrorException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.tenor.TenorCategoriesCallback
import com.evlalor.emojigif.tenor.model.CategoriesTag
import com.evlalor.emojigif.tenor.model.MergeImage
import com.evlalor.emojigif.tenor.model.Result
import com.evlalor.emojigif.tenor.model.SearchResponse
import common.NetworkUtils
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class TenorViewModel : CommonViewModel() {

    private val tag = "SearchViewModel"

    /**
     * Empty cursor strings ask for the first page. An empty query makes search post an error.
     */
    var query: String = ""
    var trendingNext: String = ""
    var searchNext: String = ""

    /**
     * Each LiveData is wrapped in Lazy, so callers reach it as homeData.value and it is created on
     * first use.
     */
    val homeData = lazy { MutableLiveData<List<CategoriesTag>>() }
    val trendingData = lazy { MutableLiveData<RequestDate>() }
    val searchData = lazy { MutableLiveData<RequestDate>() }
    val extraData = lazy { MutableLiveData<Any>() }

    /**
     * 创建标签菜单
     */
    fun loadTagMenu() {
        // The result is handled by TenorCategoriesCallback, which receives this view model.
        ApiClient.instance().categories()
            .enqueue(TenorCategoriesCallback(this))
    }


    /**
     * 加载热门数据
     */
    fun loadTrending(appendData: Boolean) {

        if (!appendData) {
            trendingNext = ""
        }

        // Asks for 45 items per page in the four listed media formats, starting at trendingNext.
        val call = ApiClient.instance().trending(trendingNext, "tinygif,webp_transparent,tinywebp_transparent,nanowebp_transparent", 45)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The body is read into a string before the success check. A successful reply with
                // a null body posts nothing.
                val responseBody = response.body()?.string()
                if (response.isSuccessful) {
                    responseBody?.let {

                        // a body that is not JSON (an error page, cut-off text) is read as an empty page
                        val jsonObject = try { JSONObject(it) } catch (e: JSONException) { JSONObject() }
                        val locale = jsonObject.optString("locale")
                        val next = jsonObject.optString("next")
                        val resultArray = jsonObject.optJSONArray("results")
                        val resultList = ArrayList<Result>()
                        // A reply without a "results" array posts an empty page with a count of 0.
                        if (resultArray != null) {
                            for (index in 0 until resultArray.length()) {
                                resultList.add(Result.fromJson(resultArray.optString(index)))
                            }
                        }
                        val apiResponse = SearchResponse(locale, next, resultList)

                        // optString returns "" for a missing "next", which is the same cursor a
                        // fresh load sends.
                        trendingNext = apiResponse.next
                        val results = apiResponse.results
                        val dataList = mutableListOf<MergeImage>()
                        // Results whose formats yield no merge image are dropped, so the posted
                        // count can be lower than the page size: 45 results with 3 such entries
                        // post 42.
                        results.forEach { result ->
                            result.media_formats.getMergeImage()?.let { image -> dataList.add(image) }
                        }
                        trendingData.value.value = RequestDate(
                            dataList,
                            dataList.size,
                            appendData
                        )
                    }
                } else {
                    // A non-2xx reply posts an empty page with no throwable attached.
                    trendingData.value.value = RequestDate(emptyList(), 0, appendData)
                    Log.e("LogTag", "Failed to retrieve search results.")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                // Failures are split so observers can tell them apart. While connected, the
                // transport error is passed on as is. Offline, a NetworkErrorException is posted
                // in its place.
                if (NetworkUtils.isConnected(context)) {
                    trendingData.value.value = RequestDate(emptyList(), 0, appendData, t)
                } else {
                    trendingData.value.value = RequestDate(
                        emptyList(),
                        0,
                        appendData,
                        NetworkErrorException("未开启网络")
                    )
                }

                Log.e("LogTag", "Network error: ${t.message}")
            }
        })

    }


    /**
     * 创建搜索!
     */
    fun search(query: String?, appendData: Boolean) {

        // A null or empty query posts an IllegalArgumentException and sends no request. The stored
        // query and cursor are left unchanged.
        if (query.isNullOrEmpty()) {
            searchData.value.value = RequestDate(
                emptyList(),
                0,
                appendData,
                IllegalArgumentException("you must input query")
            )
            return
        }

        // Same cursor rule as loadTrending: a new search starts from the first page.
        if (!appendData) {
            searchNext = ""
        }

        // Stored so that refreshSearch without text repeats this query.
        this.query = query
        Log.i(tag, "search:重新搜索 query = $query")


        // Uses the same page size of 45 as trending, with searchNext as the cursor.
        val call = ApiClient.instance().search(query, searchNext, 45)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val responseBody = response.body()?.string()

                if (response.isSuccessful) {
                    // fromJson may return null, and in that case no value is posted to searchData.
                    val searchResponse = SearchResponse.fromJson(responseBody)
                    searchResponse?.let { page ->

                        searchNext = page.next

                        val results = page.results
                        val dataList = mutableListOf<MergeImage>()
                        results.forEach { result ->
                            result.media_formats.getMergeImage()?.let { dataList.add(it) }
                        }
                        searchData.value.value = RequestDate(
                            dataList,
                            dataList.size,
                            appendData
                        )
                    }
                } else {
                    // Mirrors the trending branch: an empty page with no throwable.
                    searchData.value.value = RequestDate(emptyList(), 0, appendData)
                    Log.e("LogTag", "Failed to retrieve search results.")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                // Same online/offline split as in loadTrending, posted to searchData instead.
                if (NetworkUtils.isConnected(context)) {
                    searchData.value.value = RequestDate(emptyList(), 0, appendData, t)
                } else {
                    searchData.value.value = RequestDate(
                        emptyList(),
                        0,
                        appendData,
                        NetworkErrorException("未开启网络")
                    )
                }

                Log.e("LogTag", "Network error: ${t.message}")
            }
        })
    }
}
