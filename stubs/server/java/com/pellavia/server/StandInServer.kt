// The stand-in server: the app's own backend can't be had, so this small HTTP server answers the
// paths the app's Retrofit interfaces name, in the envelope BaseResponse reads
// ({"code": 200, "msg": ..., "data": ...}), from data it keeps: seeded from the .json files in data/seed (the
// top-level keys of every file, one file per part of the app) and changed by what the app posts.
// Each part registers its paths in a function of its own, called from init. Files under
// data/files are served as they are.
package com.pellavia.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StandInServer(private val port: Int, private val dataDir: File = File(DATA_DIR)) {
    /** A request: its path below the root, its query and form fields together, and the token of a logged-in user. */
    class Request(val path: String, val params: Map<String, String>, val remote: String, val token: String?, val body: String = "")

    /** An answer sent as it is (no envelope), with its HTTP code: for backends that answer bare JSON. */
    class Raw(val code: Int, val body: Any?)

    /** An answer with a code other than 200. */
    class Failure(val code: Int, override val message: String) : Exception(message)

    private val gson = Gson()
    private lateinit var server: HttpServer
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    /** The data the server keeps, as JSON, seeded from the files in seed/. */
    val data = JsonObject().apply {
        File(dataDir, "seed").listFiles()!!.sorted().forEach { file ->
            JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { add(it.key, it.value) }
        }
    }

    /** The answer to each path. */
    val routes = mutableMapOf<String, (Request) -> Any?>()

    init {
        startRoutes()
        mineRoutes()
        mineMoreRoutes()
        volunteerRoutes()
        newsRoutes()
        subscribeRoutes()
        webRoutes()
        mediaRoutes()
        headerRoutes()
        detailsRoutes()
        // last: it records what the detail paths above open
        searchRoutes()
    }

    private fun startRoutes() {
        routes["adv/loading"] = { request ->
            val height = request.params["height"]?.toIntOrNull() ?: 0
            data.getAsJsonArray("screens").map { it.asJsonObject }
                .firstOrNull { it["minHeight"].asInt <= height } ?: throw Failure(404, "没有开屏页")
        }
        routes["v5/user/getUrlLink"] = { data["systemConfig"] }
        routes["system/getClientIp"] = { request -> request.remote }
        routes["system/getAppVersion"] = { data["appVersion"] }
    }

    fun start(): StandInServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val file = File(dataDir, path)
        if (path.startsWith("files/") && file.isFile) {
            exchange.sendResponseHeaders(200, file.length())
            exchange.responseBody.write(file.readBytes())
            return
        }
        val form = exchange.requestBody.readBytes()
        val params = parse(exchange.requestURI.rawQuery) +
            (multipartFields(exchange.requestHeaders.getFirst("Content-Type"), form) ?: parse(form.decodeToString()))
        val envelope = JsonObject()
        try {
            val route = routes[path] ?: throw Failure(404, "请求地址不存在")
            val answer = route(Request(path, params, exchange.remoteAddress.address.hostAddress, exchange.requestHeaders.getFirst("token"), form.decodeToString()))
            if (answer is Raw) return send(exchange, answer.code, withBaseUrl(gson.toJsonTree(answer.body)).toString())
            envelope.addProperty("code", 200)
            envelope.addProperty("msg", "success")
            envelope.add("data", withBaseUrl(gson.toJsonTree(answer)))
        } catch (e: Failure) {
            envelope.addProperty("code", e.code)
            envelope.addProperty("msg", e.message)
        }
        send(exchange, 200, envelope.toString())
    }

    private fun send(exchange: HttpExchange, code: Int, json: String) {
        val body = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** Links in the data name this server as {base}. */
    private fun withBaseUrl(json: JsonElement): JsonElement =
        JsonParser.parseString(json.toString().replace("{base}", baseUrl))

    private fun parse(fields: String?): Map<String, String> = fields.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    companion object {
        val DATA_DIR = System.getProperty("standin.data", "../stubs/server/data")
        private const val APP_CONFIG = "../src/main/assets/config/config.json"

        /** The server at the port of the app's setting base_url (config/config.json). */
        fun fromAppConfig(): StandInServer {
            val baseUrl = JsonParser.parseString(File(APP_CONFIG).readText()).asJsonObject["base_url"].asString
            return StandInServer(java.net.URI(baseUrl).port)
        }
    }
}
