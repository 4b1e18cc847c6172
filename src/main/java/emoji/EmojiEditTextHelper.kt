package emoji

import android.content.Context
import android.os.Bundle
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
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
import core.Logger

class EmojiEditTextHelper(
    @JvmField val owner: Any,
    @JvmField val helper: Any
) : InstanceFactory, zzcal {

    constructor(editText: EditText) : this(
        editText,
        EmojiWidgetHelper(editText)
    )

    fun wrapKeyListener(keyListener: KeyListener?) : KeyListener?{
        return if (keyListener is NumberKeyListener) {
            keyListener
        } else if (keyListener == null || keyListener is EmojiAwareKeyListener) {
            keyListener
        } else {
            EmojiAwareKeyListener(keyListener)
        }
    }

    fun applyEmojiAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val context = (owner as EditText).context
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.AppCompatEmojiEditTextHelper, defStyleAttr, 0)
        var enabled = true
        try {
            if (a.hasValue(14)) {
                enabled = a.getBoolean(14, true)
            }
        } finally {
            a.recycle()
        }
        setEmojiEnabled(enabled)
    }

    fun onCreateInputConnection(inputConnection: InputConnection?, outAttrs: EditorInfo?): EmojiAwareInputConnection?{
        val emojiHelper = helper as EmojiWidgetHelper
        if (inputConnection == null) {
            return null
        }
        val impl = emojiHelper.impl
        return if (inputConnection is EmojiAwareInputConnection) {
            inputConnection
        } else {
            EmojiAwareInputConnection(impl.editText, inputConnection, outAttrs)
        }
    }

    fun handleInstallState(i: Int) {
        val referrerConnection = owner as ReferrerClient

        if (i == 0) {
            try {
                val referrer = (referrerConnection.getReferrerDetails().bundle as Bundle).getString("install_referrer")
                val installReferrer = referrer ?: ""
                val context = helper as Context
                ReferrerStore.save(context, installReferrer)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        val referrerConnectionImpl = referrerConnection as ReferrerClientImpl
        referrerConnectionImpl.clientState = 3
        if (referrerConnectionImpl.serviceConnection != null) {
            Logger.log("Unbinding from service.")
            referrerConnectionImpl.context.unbindService(referrerConnectionImpl.serviceConnection!!)
            referrerConnectionImpl.serviceConnection = null
        }
        referrerConnectionImpl.service = null
    }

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
                try {
                    emojiCompat.b.remove(initCallback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            impl.enabled = enabled
            if (enabled) {
                EmojiAwareTextWatcher.processTextOnEnabled(impl.editText, g_2.a().b())
            }
        }
    }

    override fun get(): Any {
        val context = (owner as InstanceProvider).get() as Context
        val audienceSignal: AudienceSignal = ((helper as InstanceProvider).get() as AudienceSignal)
        return AudienceSignalClient(context, audienceSignal)
    }

    override fun zza(s: String): Boolean {
        val sharedHelper = AdUtils.helper
        val adUtils = RewardDialog.instance.adUtils
        AdUtils.dispatch(owner as Context, helper as String, s)
        return true
    }

}
