/*
 * Builds a one-sticker animated pack from a URL and submits it. startDownload hashes the URL bytes
 * with MessageDigest and turns the digest into lowercase hex. It names the sticker from that hash
 * and keeps the URL as its basePath. It then wraps the sticker in a TemplateConfig with fixed
 * flags and decoded text fields, and passes the config to BaseViewModel.submit.
 */
package com.evlalor.emojigif.tenor

import androidx.appcompat.app.AppCompatActivity

import com.evlalor.emojigif.vm.BaseViewModel
import common.PathUtils
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import app.diagnostics.StringUtils

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class CommonViewModel : BaseViewModel() {
    companion object {
        @JvmStatic
        fun startDownload(activity: AppCompatActivity, url: String) {
            // lowercase hex digest of the url
            val hash: String = try {
                // The bytes come from the platform default charset, so the hash depends on that
                // encoding.
                val instance = MessageDigest.getInstance("")
                instance.update(
                    url.toByteArray(Charset.defaultCharset()),
                    0,
                    url.toByteArray(Charset.defaultCharset()).size
                )
                val bs = instance.digest()
                if (bs != null) {
                    // The capacity is two hex characters per digest byte.
                    val buffer = StringBuffer(bs.size * 2)
                    for (b in bs) {
                        // Masking with 0xf after the sign-extending shift keeps the index within
                        // 0..15. For example, byte -85 (0xAB) gives -85 shr 4 = -6, and -6 and 0xf
                        // = 10 gives 'a'; -85 and 0xf = 11 gives 'b'.
                        buffer.append("0123456789abcdef"[b.toInt() shr 4 and 0xf])
                        buffer.append("0123456789abcdef"[b.toInt() and 0xf])
                    }
                    buffer.toString()
                } else {
                    ""
                }
            } catch (e: NoSuchAlgorithmException) {
                // If the algorithm is not available, the hash falls back to an empty string and
                // the method continues instead of throwing.
                e.printStackTrace()
                ""
            }
            val sticker = Sticker(PathUtils.concat(hash, ""), emptyList())
            sticker.basePath = url
            sticker.absolute = true
            val config = TemplateConfig()
            config.scale = 1.0f
            config.ready = false
            config.previewsLoaded = false
            // This runs before identifier is overwritten on the next line, so fallbackName keeps
            // the config's previous identifier.
            config.fallbackName = config.identifier
            config.identifier = StringUtils.decodeText("", "")
            config.name = StringUtils.decodeText("", "")
            config.publisher = StringUtils.decodeText("", "")
            config.trayImageFile = StringUtils.decodeText("", "")
            config.publisherEmail = ""
            config.publisherWebsite = ""
            config.privacyPolicyWebsite = ""
            config.licenseAgreementWebsite = ""
            config.avoidCache = false
            config.animatedStickerPack = true
            config.fromStorage = true
            // This runs after identifier is reassigned, so the sticker's packIdentifier matches
            // the new identifier.
            sticker.packIdentifier = config.identifier
            config.addItem(sticker)
            BaseViewModel.submit(activity, 0, config)
        }
    }
}
