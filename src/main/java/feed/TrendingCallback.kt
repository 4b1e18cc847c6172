/*
 * Turns the trending-terms response into a HotSearchBean posted to the view model's eventLiveData.
 * An error status posts an empty locale with an empty list. A network failure posts an empty
 * locale with a null list. A successful response with an empty body posts nothing.
 */
package feed

import android.text.TextUtils
import android.util.Log
import app.tenor.HotSearchBean
import com.evlalor.emojigif.tenor.SearchViewModel
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Posts the trending search terms ({locale, results:[term]}) to the view model's eventLiveData as a HotSearchBean. */
class TrendingCallback(private val viewModel: SearchViewModel, mode: Int) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The body is read once, before the status check, because string() consumes it.
        val result = response.body()?.string()
        if (!response.isSuccessful) {
            viewModel.eventLiveData.value.value = HotSearchBean("", emptyList())
            Log.e(viewModel.tag, "Failed to retrieve trending terms.")
            return
        }
        // An empty or missing body returns without posting, so observers get no update at all.
        if (TextUtils.isEmpty(result)) return
        val json = JSONObject(result)
        val array = json.optJSONArray("results")
        val terms = ArrayList<String>()
        if (array != null) {
            for (i in 0 until array.length()) {
                terms.add(array.optString(i))
            }
        }
        viewModel.eventLiveData.value.value = HotSearchBean(json.optString("locale"), terms)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Unlike the error status above, the list here is null, so observers must handle both
        // cases.
        viewModel.eventLiveData.value.value = HotSearchBean("", null)
        Log.e(viewModel.tag, "Network error: " + t.message)
    }
}
