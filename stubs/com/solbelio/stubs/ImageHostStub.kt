// Stands in for the image host, ImgBB's upload API (POST /1/upload?key=… with a Base64 "image"
// form field), which no run may call. A local HTTP server on 127.0.0.1 that keeps the images in
// memory and serves them back from the URL it answers with.
package com.solbelio.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ImageHostStub {

    private val images = ConcurrentHashMap<String, ByteArray>()
    private val nextId = AtomicInteger()
    private lateinit var server: HttpServer

    lateinit var uploadUrl: String
        private set

    /** Starts the server on an ephemeral port and returns its upload URL. */
    fun start(): String {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        // Any non-empty key is accepted, and only a url-encoded Base64 image field is read; ImgBB
        // checks the key and also takes multipart files and image URLs.
        server.createContext("/1/upload") { exchange ->
            val key = form(exchange.requestURI.rawQuery)["key"]
            val image = form(exchange.requestBody.readBytes().toString(Charsets.UTF_8))["image"]
                ?.let { runCatching { Base64.getMimeDecoder().decode(it) }.getOrNull() }
            when {
                key.isNullOrEmpty() -> badRequest(exchange, "Missing API key.")
                image == null || image.isEmpty() -> badRequest(exchange, "Missing image.")
                else -> {
                    val id = "img${nextId.incrementAndGet()}"
                    images[id] = image
                    send(exchange, 200, "application/json", """{"data":{"url":"$base/i/$id.jpg"}}""".toByteArray())
                }
            }
        }
        server.createContext("/i/") { exchange ->
            val image = images[exchange.requestURI.path.removePrefix("/i/").removeSuffix(".jpg")]
            if (image == null) send(exchange, 404, "application/json", """{"error":{"message":"Image not found."}}""".toByteArray())
            else send(exchange, 200, "image/jpeg", image)
        }
        server.start()
        uploadUrl = "$base/1/upload"
        return uploadUrl
    }

    fun stop() = server.stop(0)

    private fun form(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    private fun badRequest(exchange: HttpExchange, message: String) =
        send(exchange, 400, "application/json", """{"error":{"message":"$message"}}""".toByteArray())

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
