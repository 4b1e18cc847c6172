/*
 * Turns a categories reply into a list of CategoriesTag and publishes it on
 * TenorViewModel.homeData. Each element of the tags array is read as a string and parsed again as
 * its own JSON object, giving image, name, path and search term. HTTP errors and network failures
 * both publish an empty list. A successful reply with an empty body publishes nothing.
 */
package app.tenor

import android.text.TextUtils
import android.util.Log
import com.evlalor.emojigif.tenor.TenorViewModel
import com.evlalor.emojigif.tenor.model.Categories
import com.evlalor.emojigif.tenor.model.CategoriesTag
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TenorCategoriesCallback(
    private val viewModel: TenorViewModel
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val result = response.body()?.string()
        val homeData = if (response.isSuccessful) {
            var categories: Categories? = null
            if (!TextUtils.isEmpty(result)) {
                // a body that is not JSON (an error page, cut-off text) is read as an empty answer
                val json = try { JSONObject(result) } catch (e: JSONException) { JSONObject() }
                // The locale is stored in Categories, but only the tags are published.
                val locale = json.optString("locale")
                val tagsArray: JSONArray? = json.optJSONArray("tags")
                val tags = ArrayList<CategoriesTag>()
                if (tagsArray != null) {
                    for (i in 0 until tagsArray.length()) {
                        // Each tag entry is itself a JSON string
                        val tagJson = JSONObject(tagsArray.optString(i))
                        // Tags keep array order: a tags array holding two object strings yields
                        // two entries, first to second.
                        tags.add(
                            CategoriesTag(
                                tagJson.optString("image"),
                                tagJson.optString("name"),
                                tagJson.optString("path"),
                                tagJson.optString("searchterm")
                            )
                        )
                    }
                }
                categories = Categories(locale, tags)
            }
            categories
        } else {
            viewModel.homeData.value.value = emptyList()
            Log.e("LogTag", "Failed to retrieve search results.")
            null
        }
        // Only the tag list reaches observers. A reply whose tags array is missing or empty
        // publishes an empty list, the same value as on failure.
        homeData?.let { viewModel.homeData.value.value = it.tags }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.e("LogTag", "Network error: " + t.message)
        viewModel.homeData.value.value = emptyList()
    }
}
