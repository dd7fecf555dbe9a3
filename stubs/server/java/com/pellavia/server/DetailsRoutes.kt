// The reading part of the stand-in server: a news item's details (v6/news/details, videoDetails),
// an atlas, comments, and the user's collection (add, check, delete).
package com.pellavia.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StandInServer.detailsRoutes() {
    val details = { request: StandInServer.Request ->
        data.getAsJsonObject("newsDetails")[request.params["id"]] ?: throw StandInServer.Failure(404, "内容不存在")
    }
    routes["v6/news/details"] = details
    routes["v6/news/videoDetails"] = details
    routes["v6/news/atlas"] = { request ->
        data.getAsJsonObject("newsAtlas")[request.params["id"]] ?: throw StandInServer.Failure(404, "图集不存在")
    }
    routes["v6/news/comment"] = { request ->
        val user = reader(request)
        val content = request.params["content"].orEmpty()
        if (content.isBlank()) throw StandInServer.Failure(400, "评论内容不能为空")
        data.getAsJsonArray("comments").add(JsonObject().apply {
            request.params.forEach { (key, value) -> addProperty(key, value) }
            addProperty("user", user)
        })
        null
    }
    routes["v5/user/addCollect"] = { request -> collection(request).apply { remove(target(request)); add(target(request)) }; null }
    routes["v5/user/deleteCollectByParams"] = { request -> collection(request).remove(target(request)); null }
    routes["v6/news/iscollect"] = { request -> collection(request).contains(target(request)) }
}

/** The logged-in reader: the user of the token, or the token itself. */
private fun StandInServer.reader(request: StandInServer.Request): String {
    val token = request.token?.takeIf { it.isNotEmpty() } ?: throw StandInServer.Failure(401, "请先登录")
    return data.getAsJsonObject("tokens")?.get(token)?.asString ?: token
}

private fun target(request: StandInServer.Request) = com.google.gson.JsonPrimitive(
    request.params["targetid"] ?: throw StandInServer.Failure(400, "缺少内容")
)

/** The reader's collected ids. */
private fun StandInServer.collection(request: StandInServer.Request): JsonArray {
    val collections = data.getAsJsonObject("collections")
    val user = reader(request)
    return collections.getAsJsonArray(user) ?: JsonArray().also { collections.add(user, it) }
}
