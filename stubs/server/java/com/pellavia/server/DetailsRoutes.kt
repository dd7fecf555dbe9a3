// The reading part of the stand-in server: a news item's details (v6/news/details, videoDetails),
// an atlas and comments.
package com.pellavia.server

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
}

/** The logged-in reader: the user of the token, or the token itself. */
private fun StandInServer.reader(request: StandInServer.Request): String {
    val token = request.token?.takeIf { it.isNotEmpty() } ?: throw StandInServer.Failure(401, "请先登录")
    return data.getAsJsonObject("tokens")?.get(token)?.asString ?: token
}
