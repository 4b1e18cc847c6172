// Stand-in for the Tenor GIF API (v2), which can't be had here: a small HTTP server on this machine that answers the
// calls of api.ApiClient from the GIF files and tags it holds (data/gifs.tsv: file, tags; the GIFs are made by
// make_gifs.py). search matches the query against the tags, autocomplete completes a prefix of a tag, categories and
// trending terms come from the tags, featured (trending GIFs) pages through the set with `pos`; every media URL in its
// answers points back at it (/media/<format>/<file>) and serves the file's bytes. Requests may carry any `key`.
package tenor

import com.sun.net.httpserver.HttpExchange
import standin.StandInServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** maxPage: the most results one page holds whatever `limit` asks (Tenor's own cap is 50). */
class TenorStandIn(private val dataDir: File = File("stubs/server/tenor/data"), private val maxPage: Int = 50) :
    StandInServer() {

    private class Gif(val file: File, val tags: List<String>) {
        val id = file.name.substringBefore('.')
    }

    private val gifs = File(dataDir, "gifs.tsv").readLines().filter { it.isNotBlank() }.map { line ->
        val (file, tags) = line.split('\t')
        Gif(File(dataDir, file), tags.split(','))
    }
    fun start() = apply { serve() }

    override fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests.add(path)
        val query = query(exchange)
        val limit = minOf(query["limit"]?.toIntOrNull() ?: 20, maxPage)
        val body: JSONObject = when (path) {
            "/v2/featured" -> page(gifs, query["pos"], limit, query["media_filter"])
            "/v2/search" -> {
                val q = (query["q"] ?: "").trim().lowercase()
                page(gifs.filter { gif -> q.isNotEmpty() && gif.tags.any { it.contains(q) } }, query["pos"], limit, query["media_filter"])
            }
            "/v2/autocomplete" -> {
                val q = (query["q"] ?: "").trim().lowercase()
                terms(tags().filter { q.isNotEmpty() && it.startsWith(q) })
            }
            "/v2/trending_terms" -> terms(tags())
            "/v2/categories" -> JSONObject().put("locale", "en").put("tags", JSONArray(tags().map { tag ->
                JSONObject().put("searchterm", tag).put("path", "/v2/search?q=$tag").put("name", "#$tag")
                    .put("image", media("tinygif", gifs.first { tag in it.tags }))
            }))
            else -> {
                val gif = gifs.firstOrNull { path == "/media/" + path.split('/').getOrNull(2) + "/" + it.file.name }
                if (gif == null) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    val bytes = gif.file.readBytes()
                    exchange.responseHeaders.add("Content-Type", "image/gif")
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.write(bytes)
                }
                return
            }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun tags() = gifs.flatMap { it.tags }.distinct()

    private fun terms(list: List<String>) = JSONObject().put("locale", "en").put("results", JSONArray(list))

    private fun media(format: String, gif: Gif) = "${url}media/$format/${gif.file.name}"

    /** Results from the offset `pos` ("" or absent: 0); `next` is the offset after them, "" at the end. */
    private fun page(list: List<Gif>, pos: String?, limit: Int, mediaFilter: String?): JSONObject {
        val start = pos?.toIntOrNull() ?: 0
        val end = minOf(start + limit, list.size)
        val formats = listOf("gif", "mediumgif", "tinygif", "nanogif")
            .filter { mediaFilter.isNullOrEmpty() || it in mediaFilter.split(',') }
        val results = JSONArray()
        for (gif in list.subList(minOf(start, end), end)) {
            val media = JSONObject()
            for (format in formats) {
                media.put(format, JSONObject().put("url", media(format, gif)).put("dims", JSONArray(listOf(16, 16)))
                    .put("duration", 0.6).put("preview", media(format, gif)).put("size", gif.file.length()))
            }
            results.put(JSONObject().put("id", gif.id).put("title", gif.tags.first()).put("tags", JSONArray(gif.tags))
                .put("media_formats", media))
        }
        return JSONObject().put("locale", "en").put("results", results).put("next", if (end < list.size) "$end" else "")
    }
}
