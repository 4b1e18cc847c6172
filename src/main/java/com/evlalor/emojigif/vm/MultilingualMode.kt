/*
 * Holds the language list, LiveData that publishes it, and the chosen index, which is -1 when none
 * is chosen.
 */
package com.evlalor.emojigif.vm

import androidx.lifecycle.MutableLiveData
import app.prefs.LanguageItem

class MultilingualMode : BaseViewModel() {
    val languages = ArrayList<LanguageItem>()
    val languageList = MutableLiveData<List<LanguageItem>>()
    var selectedIndex = -1
}
