// The search, collection and reading-history part of the stand-in server: hot words, news found by
// a word in their title (per tab: 1 news, 2 video, 3 special), and each logged-in user's collected
// and opened news per type, which the user's posts change. Opening news, a video or a special
// (the detail paths, when registered before this part) adds it to the user's history.
package com.pellavia.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal fun StandInServer.searchRoutes() {
    fun userId(request: StandInServer.Request) =
        request.token?.let { data.getAsJsonObject("tokens")[it] }?.asString ?: throw StandInServer.Failure(401, "请先登录")

    /** The user's list of content ids of a type in the store (newsCollections or newsRecords). */
    fun ids(store: String, request: StandInServer.Request, type: String): JsonArray {
        val users = data.getAsJsonObject(store)
        val user = users.getAsJsonObject(userId(request)) ?: JsonObject().also { users.add(userId(request), it) }
        return user.getAsJsonArray(type) ?: JsonArray().also { user.add(type, it) }
    }

    /** Every news entity the server lists, by content id. */
    fun item(id: JsonElement): JsonElement? = listed(id.asString)

    fun page(items: List<JsonElement>, request: StandInServer.Request): JsonArray {
        val page = request.params["page"]?.toIntOrNull() ?: 1
        val size = request.params["pageSize"]?.toIntOrNull() ?: 10
        return JsonArray().apply { items.drop((page - 1) * size).take(size).forEach(::add) }
    }

    fun list(store: String, request: StandInServer.Request, type: String) = page(ids(store, request, type).mapNotNull(::item), request)

    fun remember(request: StandInServer.Request, type: String, id: String?) {
        if (id == null || request.token == null || data.getAsJsonObject("tokens")[request.token] == null) return
        ids("newsRecords", request, type).apply {
            removeAll { it.asString == id }
            // the latest first
            val rest = toList()
            while (size() > 0) remove(0)
            add(id.toInt())
            rest.forEach(::add)
        }
    }

    routes["v6/news/searchHots"] = { data["searchHots"] }
    routes["v6/news/search"] = { request ->
        val keyword = request.params["keyword"] ?: ""
        val items = data.getAsJsonObject("searchNews").getAsJsonArray(request.params["type"] ?: "1") ?: JsonArray()
        page(items.filter { keyword.isNotEmpty() && it.asJsonObject["title"].asString.contains(keyword) }, request)
    }
    routes["v5/user/addCollect"] = { request ->
        val id = request.params["targetid"]?.toIntOrNull() ?: throw StandInServer.Failure(400, "缺少targetid")
        ids("newsCollections", request, request.params["type"] ?: "1").apply { if (none { it.asInt == id }) add(id) }
        null
    }
    routes["v5/user/deleteCollectByParams"] = { request ->
        val id = request.params["targetid"]?.toIntOrNull() ?: throw StandInServer.Failure(400, "缺少targetid")
        ids("newsCollections", request, request.params["type"] ?: "1").removeAll { it.asInt == id }
        null
    }
    routes["v6/news/iscollect"] = { request ->
        ids("newsCollections", request, request.params["type"] ?: "1").any { it.asString == request.params["targetid"] }
    }
    routes["v6/news/collection"] = { request -> list("newsCollections", request, request.params["type"] ?: "1") }
    routes["v6/news/clearCollection"] = { request ->
        ids("newsCollections", request, request.params["type"] ?: "1").removeAll { true }
        "已清空"
    }
    routes["v6/news/record"] = { request -> list("newsRecords", request, request.params["type"] ?: "1") }
    routes["v6/news/topicRecord"] = { request -> list("newsRecords", request, "3") }
    routes["v6/news/clearRecord"] = { request ->
        ids("newsRecords", request, request.params["type"] ?: "1").removeAll { true }
        "已清空"
    }
    routes["v6/news/clearTopicRecord"] = { request ->
        ids("newsRecords", request, "3").removeAll { true }
        "已清空"
    }
    for ((path, type, key) in listOf(Triple("v6/news/details", "1", "id"), Triple("v6/news/videoDetails", "2", "id"), Triple("v6/news/special", "3", "topicId"))) {
        val open = routes[path] ?: continue
        routes[path] = { request -> open(request).also { remember(request, type, request.params[key]) } }
    }
}
