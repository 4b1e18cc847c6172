package com.evlalor.emojigif.tenor.model

import android.text.SpannableString
import androidx.annotation.Keep

/** One autocomplete hint. */
@Keep
data class SearchItem(val searchItemString: SpannableString)
