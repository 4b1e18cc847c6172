/*
 * Runs searches through the API client and publishes each outcome on resultLiveData as a
 * RequestDate holding the images, their count, the load-more flag and any error. currentQuery and
 * nextPage are shared between calls. A fresh search clears the page cursor, and each parsed
 * response stores the cursor that the next load-more call for the same query sends.
 */
package com.evlalor.emojigif.tenor

import android.accounts.NetworkErrorException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.evlalor.emojigif.tenor.model.MergeImage
import com.evlalor.emojigif.tenor.model.SearchResponse
import common.NetworkUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.utils.AppUtils

class SearchViewModel : CommonViewModel() {

    val tag = "SearchViewModel"

    /**
     * Created lazily; only resultLiveData is written in this class.
     */
    val resultLiveData = AppUtils.createLazy { MutableLiveData<Any?>() }
    val stateLiveData = AppUtils.createLazy { MutableLiveData<Any?>() }
    val eventLiveData = AppUtils.createLazy { MutableLiveData<Any?>() }

    var currentQuery = ""
    var nextPage = ""

    fun fetchResults(query: String?, isLoadMore: Boolean) {
        // An empty or null query posts a result carrying an IllegalArgumentException and makes no
        // request.
        if (query.isNullOrEmpty()) {
            resultLiveData.value.setValue(RequestDate(emptyList<MergeImage>(), 0, isLoadMore, IllegalArgumentException("you must input query")))
            return
        }
        if (!isLoadMore) nextPage = ""
        currentQuery = query
        Log.i(tag, "search:重新搜索 query = $query")
        ApiClient.instance().search(query, nextPage, 45).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A failure that happens while offline is reported as a NetworkErrorException,
                // which SearchActivity.updateEmptyView maps to the offline page. Any other failure
                // passes the original throwable.
                val error = if (NetworkUtils.isConnected(context)) t else NetworkErrorException("未开启网络")
                resultLiveData.value.setValue(RequestDate(emptyList<MergeImage>(), 0, isLoadMore, error))
                Log.e("LogTag", "Network error: ${t.message}")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The body is read once, before success is checked. If parsing returns null,
                // nothing is posted.
                val jsonString = response.body()?.string()
                if (response.isSuccessful) {
                    SearchResponse.fromJson(jsonString)?.let { searchResponse ->
                        nextPage = searchResponse.next
                        // Results without a merge image are dropped, so the count is the filtered
                        // size: for example, 10 results with 2 lacking an image post 8.
                        val results = searchResponse.results.mapNotNull { it.media_formats.getMergeImage() }
                        resultLiveData.value.setValue(RequestDate(results, results.size, isLoadMore))
                    }
                } else {
                    resultLiveData.value.setValue(RequestDate(emptyList<MergeImage>(), 0, isLoadMore))
                    Log.e("LogTag", "Failed to retrieve search results.")
                }
            }
        })
    }
}
