// Stand-in for the app's API server (renren-fast-server/accelerator/external), which cannot be had
// here: a small HTTP server on 127.0.0.1 that answers the calls of ApiService from data.json beside
// it. The server list needs the request signed by the app's rule (code 10001 otherwise) and comes
// with the caller's address as its IP info.
package renren.accelerator

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.apache.commons.codec.digest.DigestUtils

object ApiServer {
    private const val PATH = "/renren-fast-server/accelerator/external/"
    private const val SIGN_SALT = "SIGN_SALT_PLACEHOLDER"
    private var server: HttpServer? = null

    private val data: JsonObject by lazy {
        JsonParser.parseReader(InputStreamReader(ApiServer::class.java.getResourceAsStream("data.json")!!)).asJsonObject
    }

    /**
     * Starts the server once on a free port of 127.0.0.1, points the app's setting at it and
     * returns its base URL.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext(PATH) { answer(it) }
            start()
        }
        server = running
        val url = "http://127.0.0.1:${running.address.port}$PATH"
        System.setProperty("supervpn.api.url", url)
        return url
    }

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val body = JsonObject()
        when (exchange.requestURI.path.removePrefix(PATH)) {
            "serverList" -> {
                val signed = "chargeModel=${query["chargeModel"]}&timestamp=${query["timestamp"]}"
                if (DigestUtils.md5Hex(signed + SIGN_SALT) != query["sign"]) {
                    body.addProperty("code", 10001)
                    body.addProperty("msg", "Invalid request signature")
                } else {
                    val ipInfo = JsonObject()
                    ipInfo.addProperty("status", "success")
                    ipInfo.addProperty("query", exchange.remoteAddress.address.hostAddress)
                    ipInfo.addProperty("timezone", query["timeZone"])
                    body.addProperty("code", 0)
                    body.add("result", data["servers"])
                    body.addProperty("ipinfo", ipInfo.toString())
                }
            }
            "configuration" -> {
                val value = data.getAsJsonObject("settings")[query["key"]]
                body.addProperty("code", if (value == null) 1 else 0)
                if (value == null) body.addProperty("msg", "Unknown setting") else body.add("result", value)
            }
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return
            }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
