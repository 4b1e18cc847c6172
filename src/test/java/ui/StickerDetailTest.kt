package ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.util.JsonReader
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.EventStore
import app.fragment.FeedbackDialog
import app.fragment.StickerPackPrepareFragment
import app.gallery.StickerGridAdapter
import app.prefs.PreferenceHelper
import app.rating.RateButtonListener
import app.rating.RatingController
import app.sticker.pack.StickerPackListParser
import app.sticker.pack.TemplateConfig
import com.evlalor.emojigif.activity.StickerDetailActivity
import com.evlalor.emojigif.databinding.ActivityStickerDetailBinding
import com.evlalor.emojigif.rate.view.StarCheckView
import com.evlalor.emojigif.rate.view.StarRatingAnimator
import com.evlalor.emojigif.stickerData.StickerContentProvider
import com.evlalor.emojigif.vm.StickerDetailViewModel
import emojigif.lovestickers.wasticker.gifsticker.R
import kotlinx.coroutines.runBlocking
import options.RateOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.StringReader

// Pack detail, add to WhatsApp, rate dialog and feedback; the screens stop at their binding
// lookup and integrity checks, so each test starts behind them with the parts those screens wire up.
@RunWith(RobolectricTestRunner::class)
class StickerDetailTest {
    @Before
    fun setUp() {
    }

    private val authority = "emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider"

    // a bundled pack as res/contents holds it, read by the app's parser
    private fun bundledPack(): TemplateConfig = StickerPackListParser.parseStickerPacks(JsonReader(StringReader("""
        {"android_play_store_link":"","ios_app_store_link":"","sticker_packs":[{"identifier":"cats","name":"Cats",
        "publisher":"me","tray_image_file":"icon.png","image_data_version":1,"avoid_cache":false,
        "animated_sticker_pack":false,"stickers":[{"image_file":"1.webp","emojis":["x"]},
        {"image_file":"2.webp","emojis":["x"]},{"image_file":"3.webp","emojis":["x"]},{"image_file":"4.webp","emojis":["x"]}]}]}
        """.trimIndent())))[0] as TemplateConfig

    // the integrity checks end in fail(), which throws: the stop is seen in the method named
    private fun assertStopsIn(method: String, block: () -> Unit) {
        val stop = assertThrows(Throwable::class.java) { block() }
        assertTrue(generateSequence(stop) { it.cause }.any { e -> e.stackTrace.any { it.methodName == method } })
    }

    // the detail screen as BaseBindingActivity.init() would have left it
    private fun detail(): StickerDetailActivity {
        val activity = Robolectric.buildActivity(StickerDetailActivity::class.java).get()
        activity.viewModel = StickerDetailViewModel()
        activity.binding = ActivityStickerDetailBinding.inflate(activity.layoutInflater)
        activity.sticker = bundledPack()
        activity.viewModel.events.observeForever(activity)
        return activity
    }

    @Test
    fun gridListsTheBundledPacksStickersInThreeColumnCells() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pack = bundledPack()
        val adapter = StickerGridAdapter(host, ArrayList(pack.items), false, true)
        assertEquals(4, adapter.itemCount)
        assertEquals(listOf(0, 1, 2, 3), (0..3).map { adapter.toDataIndex(it) })
        // a remote sticker binds without the bundled-file integrity check: its cell is a third of the row
        val remote = pack.items[0].clone().apply { basePath = "https://cdn.example/cats/" }
        val grid = StickerGridAdapter(host, arrayListOf(remote), false, true)
        val parent = RecyclerView(host).apply { layoutManager = GridLayoutManager(host, 3) }
        val holder = grid.onCreateViewHolder(parent, 0)
        grid.onBindViewHolder(holder, 0)
        val params = (holder as StickerGridAdapter.ImageViewHolder).container.layoutParams as RecyclerView.LayoutParams
        val width = host.resources.displayMetrics.widthPixels
        assertTrue(3 * (params.width + params.leftMargin + params.rightMargin) <= width)
        assertTrue(4 * (params.width + params.leftMargin + params.rightMargin) > width)
    }

    @Test
    fun addPublishesTheEnablePackIntentForThatPack() {
        val app = RuntimeEnvironment.getApplication()
        // WhatsApp reads the provider: this creates it and its pack list
        app.contentResolver.query(Uri.parse("content://$authority/metadata"), null, null, null, null)?.close()
        val activity = detail()
        val fragment = StickerPackPrepareFragment()
        fragment.activity = activity
        fragment.argPack = activity.sticker!!
        fragment.presetMode = true
        runBlocking { EventStore(fragment).invoke(this) }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(200, started.requestCode)
        // the extras' keys are hidden strings ("" here): the last one written, the pack's title, is what remains
        assertEquals("Cats", started.intent.getStringExtra(""))
        assertTrue((StickerContentProvider.templates as List<*>).any { (it as TemplateConfig).identifier == "cats" })
        assertEquals(4, StickerContentProvider.uriMatcher.match(Uri.parse("content://$authority/stickers_asset/cats/2.webp")))
        assertEquals(2L, PreferenceHelper.getPrefs(app).getLong("cats_ImageDataVersion", 0))
        app.contentResolver.query(Uri.parse("content://$authority/metadata/cats"), null, null, null, null)!!.use {
            assertEquals(1, it.count)
        }
    }

    @Test
    fun enablePackResultsAreHandledAsTheCodeSays() {
        // OK: event 16 on the view model's bus marks the pack added (the second add: no rate dialog)
        val activity = detail()
        activity.shareCount = 1
        activity.onActivityResult(200, Activity.RESULT_OK, null)
        assertEquals(16, activity.viewModel.events.value!!.type)
        assertTrue(activity.added)
        assertEquals(View.VISIBLE, activity.binding.btnAdded.visibility)
        assertEquals(2L, activity.shareCount)
        // cancelled with WhatsApp's validation error: logged, nothing posted
        val refused = detail()
        refused.onActivityResult(200, Activity.RESULT_CANCELED, Intent().putExtra("", "invalid pack"))
        assertNull(refused.viewModel.events.value)
        assertFalse(refused.added)
        // the first add opens the rate dialog, which stops at its integrity check
        val first = detail()
        assertStopsIn("showRateDialog") { first.onActivityResult(200, Activity.RESULT_OK, null) }
        assertEquals(1L, first.shareCount)
    }

    // the rate dialog as StickerDetailViewModel.showRateDialog wires it behind its integrity checks
    private fun rateDialog(host: AppCompatActivity, options: RateOptions): Pair<RatingController, View> {
        val view = LayoutInflater.from(host).inflate(R.layout.bw, null)
        val controller = RatingController()
        controller.icon = view.findViewById(R.id.m6)
        controller.layout = view.findViewById(R.id.ig)
        controller.label = view.findViewById(R.id.mh)
        val stars = listOf(R.id.mc, R.id.md, R.id.me, R.id.mf, R.id.mg).map { view.findViewById<StarCheckView>(it)!! }
        controller.star1 = stars[0]; controller.star2 = stars[1]; controller.star3 = stars[2]
        controller.star4 = stars[3]; controller.star5 = stars[4]
        controller.starRatingAnimator = StarRatingAnimator(ArrayList(stars))
        val tracker = StickerDetailViewModel.RateEventTracker(host)
        val listener = controller.StarClickListener(options, tracker)
        stars.forEach { it.setOnClickListener(listener) }
        controller.label.setOnClickListener(RateButtonListener(controller, Dialog(host), host, options, tracker))
        return controller to view
    }

    @Test
    fun fiveStarsOpenTheStoreFewerOpenFeedback() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setContentView(FrameLayout(host))
        val options = RateOptions().apply {
            mGooglePlayUrl = "https://play.google.com/store/apps/details?id=${host.packageName}"
            mGooglePlayPackageName = "com.android.vending"
        }
        val (five, fiveView) = rateDialog(host, options)
        fiveView.findViewById<View>(R.id.mg)!!.performClick()
        assertEquals(5, five.rating)
        assertTrue(five.label.isEnabled)
        five.label.performClick()
        val store = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(options.mGooglePlayUrl, store.dataString)
        assertEquals("com.android.vending", store.`package`)
        assertTrue(PreferenceHelper.getPrefs(host).getBoolean("isRated", false))

        val (three, threeView) = rateDialog(host, options)
        threeView.findViewById<View>(R.id.me)!!.performClick()
        assertEquals(3, three.rating)
        three.label.performClick()
        assertNull(shadowOf(host).nextStartedActivity)
        // the feedback form is shown and stops at its own integrity check
        assertStopsIn("onViewCreated") { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(host.supportFragmentManager.fragments.any { it is FeedbackDialog })
    }

    // the mail intent is built after the dialog's integrity checks (a stop that stays); the text check runs
    @Test
    fun feedbackRefusesEmptyText() {
        val app = RuntimeEnvironment.getApplication()
        val commit = TextView(app)
        val watcher = Class.forName("app.fragment.FeedbackDialog\$FeedbackTextWatcher")
            .getDeclaredConstructor(TextView::class.java).apply { isAccessible = true }
            .newInstance(commit) as android.text.TextWatcher
        watcher.onTextChanged("", 0, 0, 0)
        assertFalse(commit.isEnabled)
        watcher.onTextChanged("it crashes", 0, 0, 10)
        assertTrue(commit.isEnabled)
    }
}
