package com.evlalor.emojigif.tenor.model

import android.text.TextUtils
import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject

/** A page of GIFs (search or trending): the cursor of the next page and the results. */
@Keep
data class SearchResponse(val locale: String, val next: String, val results: List<Result>) {
    companion object {
        /** Null for a null or empty body; a body that is not JSON (an error page) is an empty page. */
        fun fromJson(json: String?): SearchResponse? {
            if (TextUtils.isEmpty(json)) return null
            val obj = try { JSONObject(json) } catch (e: JSONException) { JSONObject() }
            val array = obj.optJSONArray("results")
            val results = ArrayList<Result>()
            if (array != null) {
                for (index in 0 until array.length()) {
                    results.add(Result.fromJson(array.optString(index)))
                }
            }
            return SearchResponse(obj.optString("locale"), obj.optString("next"), results)
        }
    }
}
