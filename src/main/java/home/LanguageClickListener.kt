package home

import android.content.Intent
import android.view.View
import com.evlalor.emojigif.activity.MainActivity
import com.evlalor.emojigif.activity.MultilingualActivity

/** The older home screen's change-language button: opens the language choice. */
class LanguageClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, MultilingualActivity::class.java))
    }
}
