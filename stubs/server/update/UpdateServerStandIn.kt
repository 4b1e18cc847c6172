// Stand-in for the app's update server (the update check's service), which can't be had here: a small HTTP server on
// this machine that builds its answer from the release list it holds (data/releases.tsv: package, version, type,
// title, notes; one release a line).
// GET /update?package=<p>&version=<v>: the latest release of that package as the update info the app stores
// ({package, type, update_ver, url_market, info, title}); a package with no release is answered 404.
package update

import com.sun.net.httpserver.HttpExchange
import standin.StandInServer
import org.json.JSONObject
import java.io.File

class UpdateServerStandIn(private val releases: File = File("stubs/server/update/data/releases.tsv")) : StandInServer() {

    fun start() = apply { serve() }

    override fun answer(exchange: HttpExchange) {
        requests.add(exchange.requestURI.toString())
        val query = query(exchange)
        val latest = releases.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split("\t") }
            .filter { it[0] == query["package"] }.maxByOrNull { it[1].toInt() }
        if (exchange.requestURI.path != "/update" || latest == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val body = JSONObject()
            .put("package", latest[0])
            .put("type", latest[2].toInt())
            .put("update_ver", latest[1].toInt())
            .put("url_market", "market://details?id=" + latest[0])
            .put("title", latest[3])
            .put("info", latest[4])
            .toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
