// Stand-in for the app's own server (catalogue / config JSON and sticker files), which can't be had here: a small HTTP
// server on this machine that builds its answers from the folders and files it holds (data/packs/<identifier>/).
// GET /config: the catalogue the repository reads (StickerRepository, message 209): one section per pack folder. The
// pack's own fields are read by TemplateConfig.fromJson under its hidden keys, which are "" in this build, so each
// section carries the folder name under "" (a folder named 2 reads as a remote pack of type 2 named "2").
// GET /packs/<identifier>.zip: that folder's files, zipped now. GET /<path>: a file held under data/ as it is (a
// single sticker, or a zip written there). Anything else is answered 404. Every answer has its Content-Length.
package stickers

import com.sun.net.httpserver.HttpExchange
import standin.StandInServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class StickerServerStandIn(private val dataDir: File = File("stubs/server/stickers/data")) : StandInServer() {

    fun start() = apply { serve() }

    private fun packFolders(): List<File> =
        File(dataDir, "packs").listFiles { f -> f.isDirectory }?.sortedBy { it.name } ?: emptyList()

    override fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests.add(path)
        val held = File(dataDir, path.removePrefix("/"))
        val folder = File(dataDir, path.removePrefix("/").removeSuffix(".zip"))
        val body: ByteArray? = when {
            path == "/config" -> catalogue().toString().toByteArray()
            held.isFile && held.canonicalPath.startsWith(dataDir.canonicalPath) -> held.readBytes()
            path.startsWith("/packs/") && path.endsWith(".zip") && folder.isDirectory -> zip(folder)
            else -> null
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun catalogue(): JSONObject {
        val sections = JSONArray()
        for (folder in packFolders()) {
            sections.put(
                JSONObject()
                    .put("", folder.name)
                    .put("downloadUrl", "packs/${folder.name}.zip")
                    .put("checksum", true)
                    .put("count", folder.list { _, name -> name.endsWith(".webp") }?.size ?: 0)
            )
        }
        return JSONObject().put("sections", sections)
    }

    private fun zip(folder: File): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for (file in folder.listFiles()!!.filter { it.isFile }.sortedBy { it.name }) {
                zip.putNextEntry(ZipEntry(file.name))
                zip.write(file.readBytes())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }
}
