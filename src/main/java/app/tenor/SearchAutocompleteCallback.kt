/*
 * Parses an autocomplete reply for the search screen and publishes it on the view model's state
 * holder, tagged with the key this callback was built with. A successful reply with a body becomes
 * an AutocompleteResponse of locale and phrases. A successful reply with an empty body publishes
 * nothing. An HTTP error publishes an empty list, and a network failure publishes a null list.
 */
package app.tenor

import android.text.TextUtils
import android.util.Log
import com.evlalor.emojigif.tenor.SearchViewModel
import com.evlalor.emojigif.tenor.model.AutocompleteResponse
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchAutocompleteCallback(
    private val viewModel: SearchViewModel,
    private val key: String
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // string() consumes the body once; result is null when the reply carried no body.
        val result = response.body()?.string()
        Log.e(viewModel.tag, "onResponse: $result")
        val autocomplete = if (response.isSuccessful) {
            var parsed: AutocompleteResponse? = null
            if (!TextUtils.isEmpty(result)) {
                // a body that is not JSON (an error page, cut-off text) is read as an empty answer
                val json = try { JSONObject(result) } catch (e: JSONException) { JSONObject() }
                val locale = json.optString("locale")
                val resultsArray: JSONArray? = json.optJSONArray("results")
                val responseKey = json.optString("key")
                val results = ArrayList<String>()
                if (resultsArray != null) {
                    for (i in 0 until resultsArray.length()) {
                        results.add(resultsArray.optString(i))
                    }
                }
                parsed = AutocompleteResponse(locale, results)
                // This key from the JSON is later overwritten by the callback's own key, so
                // observers never see it.
                parsed.key = responseKey
            }
            parsed
        } else {
            // HTTP error: publish an empty locale and an empty list, with no key set.
            viewModel.stateLiveData.value.value = AutocompleteResponse("", emptyList())
            Log.e(viewModel.tag, "Failed to retrieve search results.")
            null
        }
        autocomplete?.let {
            // Every published answer carries the key passed to this callback, not one from the
            // reply.
            it.key = key
            viewModel.stateLiveData.value.value = it
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Unlike the HTTP-error path, the list here is null rather than empty.
        viewModel.stateLiveData.value.value = AutocompleteResponse("", null)
        Log.e(viewModel.tag, "Network error: " + t.message)
    }
}
