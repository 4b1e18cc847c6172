// Library code that the first commit merged into InstallReferrerHandler.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of InstallReferrerHandler.kt is built.

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import ads.RewardDialog
import adutil.AdUtils
import androidx.emoji2.text.g_2
import checks.NullChecks
import com.google.android.gms.internal.ads.zzcal
import device.ReferrerStore
import di.InstanceFactory
import emojiwidget.EmojiAwareInputConnection
import emojiwidget.EmojiAwareKeyListener
import emojiwidget.EmojiAwareTextWatcher
import emojiwidget.EmojiWidgetHelper
import id.InstanceProvider
import referrer.ReferrerClient
import referrer.ReferrerClientImpl
import res.StyleableAttrs
import util.StringUtils

) : InstanceFactory, zzcal {

    constructor(editText: EditText) : this(
        editText,
        EmojiWidgetHelper(editText)

    fun wrapKeyListener(keyListener: KeyListener?) : KeyListener?{
        return if (keyListener is NumberKeyListener) {
            keyListener
        } else if (keyListener == null || keyListener is EmojiAwareKeyListener) {
            keyListener

    fun applyEmojiAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val context = (owner as EditText).context
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.AppCompatEmojiEditTextHelper, defStyleAttr, 0)

    fun onCreateInputConnection(inputConnection: InputConnection?, outAttrs: EditorInfo?): EmojiAwareInputConnection?{
        val emojiHelper = helper as EmojiWidgetHelper
        if (inputConnection == null) {

        val impl = emojiHelper.impl
        return if (inputConnection is EmojiAwareInputConnection) {
            inputConnection

        val referrerConnectionImpl = referrerConnection as ReferrerClientImpl
        referrerConnectionImpl.clientState = 3
        if (referrerConnectionImpl.serviceConnection != null) {
            StringUtils.log("Unbinding from service.")
            referrerConnectionImpl.context.unbindService(referrerConnectionImpl.serviceConnection!!)
            referrerConnectionImpl.serviceConnection = null

    fun setEmojiEnabled(enabled: Boolean) {
        val impl = (helper as EmojiWidgetHelper).impl.textWatcher
        if (impl.enabled != enabled) {
            if (impl.initCallback != null) {
                // Unregister the pending init callback under the write lock
                val emojiCompat = g_2.a()
                val initCallback = impl.initCallback
                NullChecks.requireNonNull(initCallback, "initCallback cannot be null")
                val lock = emojiCompat.a
                lock.writeLock().lock()

            impl.enabled = enabled
            if (enabled) {
                EmojiAwareTextWatcher.processTextOnEnabled(impl.editText, g_2.a().b())

    override fun get(): Any {
        val context = (owner as InstanceProvider).get() as Context
        val audienceSignal: AudienceSignal = ((helper as InstanceProvider).get() as AudienceSignal)
        return AudienceSignalClient(context, audienceSignal)

    override fun zza(s: String): Boolean {
        val sharedHelper = AdUtils.helper
        val adUtils = RewardDialog.instance.adUtils
        AdUtils.dispatch(owner as Context, helper as String, s)
