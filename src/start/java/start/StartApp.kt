/*
 * start() drives the whole run. A failure during setup or idling is caught and reported, and the
 * report then goes on with whatever state the activity reached. printTexts and screenshot are
 * shared by the window and the dialog. findTitle is the fallback used when a dialog has no
 * platform title view.
 */
package start

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start on its host, Robolectric: Robolectric creates the Application named by the manifest, then this
 * starts the manifest's launcher activity, idles the main looper for a bounded time and prints what shows (the
 * activity, a dialog's title and buttons, the visible texts) or where the start stopped, and writes a screenshot
 * to target/start/screen.png. Run with `mvn -q -Pstart test`; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== application: ${app.javaClass.name} created")
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest; error()
        // ends the run with that message when it returns null.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        println("== launcher: ${launch.component!!.className}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, launch)
        try {
            // setup() drives create, start, postCreate, resume and visible; idleFor then advances
            // the paused main looper's clock by IDLE_SECONDS and runs every task due within it, so
            // delayed work up to 15 s takes place.
            controller.setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(IDLE_SECONDS))
        } catch (t: Throwable) {
            println("== the start stopped: ${t.javaClass.name}, message \"${t.message}\"")
            // This walks the cause chain and flattens each stack. The first frame outside
            // android*, org.robolectric, java*, kotlin* and jdk* is the nearest app frame. The
            // android prefix also skips androidx frames.
            val frame = generateSequence(t) { it.cause }.flatMap { it.stackTrace.asSequence() }
                .firstOrNull { !it.className.startsWith("android") && !it.className.startsWith("org.robolectric") &&
                    !it.className.startsWith("java") && !it.className.startsWith("kotlin") && !it.className.startsWith("jdk") }
            if (frame != null) println("   at $frame")
        }
        // Robolectric records started activities instead of running them; this shows the intent
        // the start launched, for example a move to the next screen.
        val started = shadowOf(app).nextStartedActivity
        if (started != null) println("== started next: ${started.component?.className}")
        // get() returns the instance even when setup threw partway, so the report shows how far it
        // got.
        val activity = controller.get()
        println("== activity: ${activity.javaClass.name}" + if (activity.isFinishing) " (finishing)" else "")
        val window = activity.window?.decorView
        if (window != null) {
            printTexts("screen", window)
            screenshot(window, "screen")
        }
        // The latest dialog may already be dismissed, so isShowing filters out a dialog that is no
        // longer on screen.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("== dialog: ${dialog.javaClass.name}")
            val title = dialog.findViewById<TextView>(android.R.id.title)?.text
                ?: dialog.window?.decorView?.let { findTitle(it) }
            if (title != null) println("   title: $title")
            for (which in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)) {
                // The platform and AppCompat AlertDialog classes are unrelated types, so getButton
                // is reached through each one separately; other dialogs list no buttons.
                val button = when (dialog) {
                    is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
                    is AlertDialog -> dialog.getButton(which)
                    else -> null
                }
                if (button != null && button.visibility == View.VISIBLE) println("   button: ${button.text}")
            }
            dialog.window?.decorView?.let { printTexts("dialog", it); screenshot(it, "dialog") }
        }
    }

    private fun findTitle(view: View): CharSequence? {
        // This search is depth-first and returns the first TextView whose id's entry name contains
        // "title" in any case, such as "alertTitle". A TextView with no id returns null at once.
        if (view is TextView && view.resources.getResourceEntryName(view.id.takeIf { it != View.NO_ID } ?: return null)
                .contains("title", ignoreCase = true)) return view.text
        if (view is ViewGroup) for (i in 0 until view.childCount) findTitle(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun printTexts(where: String, root: View) {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden view is skipped with all its children, because a GONE or INVISIBLE parent
            // hides them too.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        println("== visible texts ($where): " + if (texts.isEmpty()) "none" else texts.joinToString(" | "))
    }

    private fun screenshot(root: View, name: String) {
        // Before layout, width and height are 0. The defaults of 1080x1920 are then measured and
        // laid out exactly, so the tree draws at that size.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A new ARGB_8888 bitmap is transparent, so white is drawn first to show through where the
        // window draws no background.
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        val file = File("target/start/$name.png")
        // The path is relative to the working directory; a screenshot from an earlier run is
        // overwritten.
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.path}")
    }

    companion object {
        private const val IDLE_SECONDS = 15L
    }
}
