/*
 * Generic base activity that builds its ViewBinding and ViewModel by reflecting on the concrete
 * subclass's type arguments, then shows the binding's root and registers itself as observer of the
 * ViewModel's events. attachBaseContext wraps the context in the saved language before anything
 * else runs. onCreate runs in a fixed order: a check that may show a non-cancelable dialog and log
 * an analytics event, then init, setContentView and observer registration, then status-bar and
 * right-to-left view adjustments. onStart caches a view as mainView, and onDestroy unregisters the
 * observer. While a StickerPackPrepareFragment is shown, activity results and back presses are
 * routed to it.
 */
package com.evlalor.emojigif.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.diagnostics.StringUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.evlalor.emojigif.vm.BaseViewModel
import app.prefs.AppFlags
import app.prefs.PreferenceHelper
import dev.garvodor.decode.Decoder
import emojigif.lovestickers.wasticker.gifsticker.R
import app.fragment.FragmentUtils
import app.fragment.FragmentVisibility
import app.fragment.StickerPackPrepareFragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import core.DensityUtils
import core.Logger
import androidx.core.view.WindowInsetsControllerCompat
import app.util2.ExitHelper
import app.util2.LanguageManager
import ui.BusEvent
import ya.CancelListener
import ya.ConfirmListener

abstract class BaseBindingActivity<T : ViewBinding, M : BaseViewModel> : AppCompatActivity(),
    Observer<BusEvent> {

    /**
     * Assigned only inside init by reflection, so reading it before onCreate has called init
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /**
     * Obtained in init from this activity's own ViewModelStore, so the same instance survives
     * configuration changes.
     */
    lateinit var viewModel: M

    protected val exitHelper = ExitHelper()
    /**
     * Null until the first onStart; after that it holds whatever the most recent lookup returned,
     * which may also be null.
     */
    private var mainView : View ?= null

    fun getMainView(): View? {
        return mainView
    }

    /**
     * Final so every subclass gets the localized context; the wrapping must happen before super so
     * that resources resolve in the saved language.
     */
    final override fun attachBaseContext(newBase: Context) {
        val currentLanguageIndex = LanguageManager.getSavedLanguageIndex()
        val localizedContext = LanguageManager.createLocalizedContext(newBase, currentLanguageIndex);
        super.attachBaseContext(localizedContext);
    }

    /**
     * Works only when the runtime class extends this one directly with concrete arguments, for
     * example class X : BaseBindingActivity<XBinding, XViewModel>; a deeper subclass has a
     * non-parameterized superclass, so the loop never runs and the check below throws.
     */
    fun init()
    {
        try {
            val type: Type = javaClass.genericSuperclass

            if (type is ParameterizedType) {
                for (t in type.actualTypeArguments) {
                    Logger.debug(
                        logTag,
                        StringUtils.decodeText("", "") + t
                    )

                    // The cast to Class throws ClassCastException for a type variable or a
                    // parameterized argument, which the catch below swallows; ViewBinding itself
                    // is excluded because only a concrete binding class declares the static
                    // factory method.
                    if (ViewBinding::class.java.isAssignableFrom(t as Class<*>) && t != ViewBinding::class.java) {
                        val method = t.getDeclaredMethod(
                            StringUtils.decodeText("", ""),
                            LayoutInflater::class.java
                        )
                        // The receiver is null because the generated binding method is static.
                        binding = method.invoke(null, layoutInflater) as T
                    } else if (BaseViewModel::class.java.isAssignableFrom(t)) {
                        viewModel = ViewModelProvider(
                            viewModelStore,
                            defaultViewModelProviderFactory
                        ).get(t as Class<M>)
                    }

                }
            }

        }catch (ex : Exception)
        {
            // Reflection failures are only printed here; the check that follows turns a missing
            // result into a RuntimeException.
            ex.printStackTrace()
        }

        // Both properties are required, because onCreate reads binding and viewModel right after
        // init returns.
        if(!::binding.isInitialized || !::viewModel.isInitialized) {
            throw RuntimeException(StringUtils.decodeText("", ""))
        }
    }

    /**
     * Tag passed to every lifecycle log call in this class.
     */
    abstract val logTag: String

    /**
     * init must run before setContentView and before observing events, since both read lateinit
     * properties that init assigns.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.debug(logTag, StringUtils.decodeText("", "") + savedInstanceState)
        // Built before the branch and handed to ConfirmListener, so the positive button acts on
        // this package-specific value.
        val strTemp3 = StringUtils.decodeText("", "") + packageName
        // Integrity check failed: show a blocking dialog and report the app's signature hashes
        if (!Decoder.a) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.riejjfoipr)
            val listener = ConfirmListener(strTemp3, this)
            builder.setPositiveButton(R.string.uvvxcasdewrfsd, listener)
            val listener2 = CancelListener()
            builder.setNegativeButton(R.string.verify_cancel, listener2)
            // The dialog cannot be dismissed by the back key or an outside touch, only by one of
            // its two buttons.
            builder.setCancelable(false)
            val create = builder.create()
            create.show()
            // Stays empty if the package lookup fails, and the analytics event is still logged
            // with that empty Content.
            var s = ""
            try {
                val packageName = packageName
                val flag = PackageManager.GET_SIGNATURES
                val packageInfo = packageManager.getPackageInfo(packageName, flag)
                val sb = StringBuilder()
                sb.append(packageName)
                // Each signature adds "-" plus its hashCode after the package name, giving for
                // example "pkg-123-456".
                for (signature in packageInfo.signatures!!) {
                    val sdfsfsdc = signature.hashCode()
                    sb.append("-")
                    sb.append(sdfsfsdc)
                }
                s = sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("Content", s)
            firebaseAnalytics.logEvent("VerifyError", bundle)
        }
        currentActivity = this

        init()
        setContentView(binding.getRoot())

        // The observer is tied to this activity's lifecycle; onChanged below is empty, so
        // subclasses override it to react to events.
        viewModel.events.observe(this, this)

        // When the layout has this view, its height is set to the system status-bar height (0 if
        // that dimension is not found), so the content below it is not hidden by the transparent
        // bar.
        if(findViewById<View?>(R.id.or) != null) {
            val params = findViewById<View?>(R.id.or)!!.getLayoutParams()
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            params.height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            findViewById<View?>(R.id.or)!!.requestLayout()
            // Transparent status bar drawn behind the layout, with dark status bar icons
            val statusWindow: Window? = window
            if (statusWindow != null) {
                statusWindow.statusBarColor = Color.TRANSPARENT
                // LAYOUT_FULLSCREEN lets content draw under the status bar and LIGHT_STATUS_BAR
                // requests dark icons; on API R and later the insets controller sets the same
                // light appearance.
                statusWindow.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val decorView = statusWindow.decorView
                    WindowInsetsControllerCompat(statusWindow, decorView).isAppearanceLightStatusBars = true
                }
            }
        }

        // In right-to-left layouts this view is rotated by 180 degrees.
        if(findViewById<View?>(R.id.g8) != null && DensityUtils.isRtl(this))
            findViewById<View?>(R.id.g8)!!.setRotation(180f)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(logTag, StringUtils.decodeText("", ""))
        // The guard avoids the lateinit exception when onCreate failed before init assigned
        // viewModel.
        if (::viewModel.isInitialized) {
            if (viewModel.events != null)
                viewModel.events.removeObserver(this)
        }

        System.gc()
        System.gc()
    }

    override fun onPause() {
        super.onPause();
        Logger.debug(logTag, StringUtils.decodeText("", ""));
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(logTag, StringUtils.decodeText("", ""));
        // Clears the flag on every resume, so a pending skip set earlier only lasts until some
        // activity resumes.
        AppFlags.skipNextAppOpenAd = false
    }

    /**
     * Final and run after onCreate's setContentView, so the lookup searches the inflated layout.
     */
    final override fun onStart() {
        super.onStart()
        Logger.debug(logTag, StringUtils.decodeText("", ""));
        mainView = findViewById(R.id.qp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded only while the fragment is shown; it is found by using its class
        // name as the tag.
        if(FragmentVisibility.isFragmentShown(this, StickerPackPrepareFragment::class.java))
        {
            val fr = supportFragmentManager.findFragmentByTag(StickerPackPrepareFragment::class.java.name) as StickerPackPrepareFragment?
            if(fr != null)
                fr?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // While the fragment is shown, back never reaches super: an unfinished fragment has the
        // pack index decremented (when an identifier was saved) and is removed, and a finished one
        // simply consumes the press.
        if(FragmentVisibility.isFragmentShown(this, StickerPackPrepareFragment::class.java))
        {
            val fr = supportFragmentManager.findFragmentByTag(StickerPackPrepareFragment::class.java.name) as StickerPackPrepareFragment
            if(!fr.finished) {
                if (fr.hasSavedIdentifier) {
                    // The decoded key passed to decrementPackIndex is chosen by whether the pack
                    // is animated.
                    if (fr.stickerPack.animatedStickerPack) {
                        PreferenceHelper.decrementPackIndex(StringUtils.decodeText("", ""))
                    } else {
                        PreferenceHelper.decrementPackIndex(StringUtils.decodeText("", ""))
                    }
                }

                FragmentUtils.removeFragment(this, StickerPackPrepareFragment::class.java)
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * No-op default; events have no effect unless a subclass overrides this.
     */
    override fun onChanged(busEvent: BusEvent) {

    }

    var currentActivity: BaseBindingActivity<*,*> ?= null
}
