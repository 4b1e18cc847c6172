// What the stand-in servers share: an HTTP server on this machine's loopback, on a free port, that hands each request
// to the stand-in's answer() and closes the exchange after it.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

abstract class StandInServer : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Base URL of the running server, with a trailing slash. */
    val url: String get() = "http://localhost:${server.address.port}/"

    /** The requests answered so far (what each stand-in records of them). */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    protected fun serve() {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    protected abstract fun answer(exchange: HttpExchange)

    /** The request's query parameters, decoded. */
    protected fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}
