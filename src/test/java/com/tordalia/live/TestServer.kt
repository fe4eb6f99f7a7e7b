/*
 * Serves canned answers on a loopback port and records every request. A test can set answers
 * before calling client code and read the requests afterward. The handler runs on the server's own
 * threads, so both collections are concurrent.
 */
package com.tordalia.live

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A local HTTP server for the tests: answers each path with the status and body set for it (404
 * for any other), and keeps each request's path and Referer header.
 */
class TestServer : Closeable {
    /**
     * Port 0 lets the system pick a free port, so url is only known after this line runs.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val answers = ConcurrentHashMap<String, Pair<Int, String>>()
    val requests = CopyOnWriteArrayList<Pair<String, String?>>()
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path to exchange.requestHeaders.getFirst("Referer")
            val (status, body) = answers[path] ?: (404 to "")
            val bytes = body.toByteArray()
            // A length of -1 sends no body. Otherwise the exact byte count is sent as the fixed
            // content length.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
