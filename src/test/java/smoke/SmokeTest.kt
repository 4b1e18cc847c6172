package smoke

import android.app.Application
import emojigif.lovestickers.wasticker.gifsticker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test
    fun resources() {
        assertEquals("Emoji GIF Stickers", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
