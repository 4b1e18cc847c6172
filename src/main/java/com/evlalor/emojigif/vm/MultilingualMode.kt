package com.evlalor.emojigif.vm

import androidx.lifecycle.t_2
import app.prefs.LanguageItem

class MultilingualMode : BaseViewModel() {
    val languages = ArrayList<LanguageItem>()
    val languageLiveData = t_2<List<LanguageItem>>()
    var selectedIndex = -1
}
