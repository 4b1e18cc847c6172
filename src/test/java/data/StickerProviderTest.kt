/*
 * Reads the bundled packs through the app's ContentResolver from the sticker content provider. The
 * tests cover the pack list and one pack's metadata, a pack's stickers with their emojis, an
 * asset's bytes and MIME type, and URIs that must be refused. setUp clears the provider's cached
 * templates and registers a fresh provider under the authority, so each test reads the bundled
 * assets again.
 */
package data

import android.net.Uri
import com.evlalor.emojigif.stickerData.StickerContentProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WhatsApp reads the bundled packs (assets/res/contents, assets/<identifier>/) through the provider. */
@RunWith(RobolectricTestRunner::class)
class StickerProviderTest {
    /**
     * Must match the authority under which setUp registers the provider.
     */
    private val authority = "emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider"
    private val resolver get() = DataTestSupport.app.contentResolver

    private fun uri(path: String) = Uri.parse("content://$authority/$path")

    @Before
    fun setUp() {
        DataTestSupport.reset()
        StickerContentProvider.templates = null
        Robolectric.setupContentProvider(StickerContentProvider::class.java, authority)
    }

    @Test
    fun packList_onePack_andUnknownId() {
        resolver.query(uri("metadata"), null, null, null, null)!!.use { c ->
            assertEquals(
                listOf(
                    "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
                    "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
                    "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                    "sticker_pack_license_agreement_website", "image_data_version",
                    "whatsapp_will_not_cache_stickers", "animated_sticker_pack"
                ), c.columnNames.toList()
            )
            // Two bundled packs, each one row of thirteen columns read as strings.
            assertEquals(2, c.count)
            c.moveToFirst()
            // In order, the row holds the identifier, name, publisher, tray icon file and store
            // link. Empty optional fields follow, then image data version 1 and the two flags,
            // both 0.
            val row = (0 until 13).map { c.getString(it) }
            assertEquals(
                listOf(
                    "basic_shapes", "Basic Shapes", "Emoji GIF Stickers", "icon.png",
                    "market://details?id=emojigif.lovestickers.wasticker.gifsticker", "", "", "", "", "", "1", "0", "0"
                ), row
            )
            c.moveToNext()
            assertEquals("warm_shapes", c.getString(0))
        }
        resolver.query(uri("metadata/warm_shapes"), null, null, null, null)!!.use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals("Warm Shapes", c.getString(1))
        }
        // An unknown id gives an empty cursor rather than an error.
        resolver.query(uri("metadata/no_such_pack"), null, null, null, null)!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun stickersOfPack_withEmojis() {
        resolver.query(uri("stickers/basic_shapes"), null, null, null, null)!!.use { c ->
            val rows = ArrayList<String>()
            // Column 0 is the file name and column 1 its emojis joined by commas, in the pack's
            // own order.
            while (c.moveToNext()) rows.add(c.getString(0) + "=" + c.getString(1))
            assertEquals(listOf("square.webp=😀", "wide.webp=😂,🤣", "tall.webp=😍", "plus.webp=👍", "frame.webp=🖼"), rows)
        }
    }

    @Test
    fun trayIcon_isServedWithItsBytes() {
        val expected = DataTestSupport.app.assets.open("basic_shapes/icon.png").use { it.readBytes() }
        // (not closed: closing a descriptor needs java.io opened to Robolectric, which this JVM does not do)
        val served = resolver.openAssetFileDescriptor(uri("stickers_asset/basic_shapes/icon.png"), "r")!!
            .createInputStream().readBytes()
        // The served bytes must equal the asset read directly.
        assertArrayEquals(expected, served)
        // The MIME type follows the file extension, png or webp.
        assertEquals("image/png", resolver.getType(uri("stickers_asset/basic_shapes/icon.png")))
        assertEquals("image/webp", resolver.getType(uri("stickers_asset/basic_shapes/square.webp")))
    }

    @Test
    fun unknownUri_isRefused() {
        // A path outside the provider's patterns makes both query and getType throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { resolver.query(uri("packs"), null, null, null, null) }
        assertThrows(IllegalArgumentException::class.java) { resolver.getType(uri("packs")) }
        // a file of no pack matches no code: nothing is opened
        assertNull(resolver.openAssetFileDescriptor(uri("stickers_asset/basic_shapes/other.webp"), "r"))
    }
}
