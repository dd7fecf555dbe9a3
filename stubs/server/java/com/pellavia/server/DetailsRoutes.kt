// The reading part of the stand-in server: a news item's details (v6/news/details, videoDetails:
// its own, or else made from the item as the server lists it), an atlas and comments.
package com.pellavia.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun StandInServer.detailsRoutes() {
    val details = { request: StandInServer.Request ->
        val id = request.params["id"]
        data.getAsJsonObject("newsDetails")[id] ?: listed(id)?.let { item ->
            // an item with no details of its own: its title and share, on the details page of its id
            JsonObject().apply {
                listOf("contentid", "channelId", "title", "shareEntity").forEach { add(it, item[it]) }
                addProperty("url", "{base}files/news/details.html?jxcontentid=$id")
            }
        } ?: throw StandInServer.Failure(404, "内容不存在")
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

/** A news item the server lists anywhere in its data (a row, or an entry inside a row), by its content id. */
internal fun StandInServer.listed(id: String?): JsonObject? =
    id?.let { data.entrySet().filter { it.key != "newsDetails" }.firstNotNullOfOrNull { find(it.value, id) } }

private fun find(json: JsonElement, id: String): JsonObject? = when {
    json.isJsonArray -> json.asJsonArray.firstNotNullOfOrNull { find(it, id) }
    json.isJsonObject -> json.asJsonObject.takeIf { (it["contentid"] as? JsonPrimitive)?.asString == id && it.has("title") }
        ?: json.asJsonObject.entrySet().firstNotNullOfOrNull { find(it.value, id) }
    else -> null
}
