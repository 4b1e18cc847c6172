package app.prefs

import androidx.annotation.DrawableRes

/** One row of the language screen: its name, flag, language code and whether it is the chosen one. */
class LanguageItem(val name: String, @DrawableRes val icon: Int, val code: String) {
    var selected = false
}
