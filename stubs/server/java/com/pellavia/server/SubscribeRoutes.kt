// The column subscription part of the stand-in server: channel/saveChannel keeps a user's columns
// of a model (by uid, or "" for a user not logged in), and the column index answers them as "user".
package com.pellavia.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal fun StandInServer.subscribeRoutes() {
    fun key(request: StandInServer.Request) = "${request.params["uid"] ?: ""}:${request.params["modelid"]}"
    fun saved() = data.getAsJsonObject("newsUserColumns") ?: JsonObject().also { data.add("newsUserColumns", it) }

    val index = routes["v3/channel/index"]!!
    routes["v3/channel/index"] = { request ->
        (index(request) as JsonObject).apply { saved().getAsJsonArray(key(request))?.let { add("user", it) } }
    }
    routes["channel/saveChannel"] = { request ->
        val modelId = request.params["modelid"] ?: throw StandInServer.Failure(400, "缺少modelid")
        val channels = JsonParser.parseString(request.params["channels"] ?: "[]").asJsonArray
        // every column the model offers: its own, the categories' and the cities'
        val known = (data.getAsJsonObject("newsColumns").getAsJsonArray(modelId) ?: JsonArray()) +
            data.getAsJsonArray("newsColumnCategories").flatMap { it.asJsonObject.getAsJsonArray("data") } +
            data.getAsJsonArray("newsCities")
        val columns = JsonArray()
        channels.forEachIndexed { i, channel ->
            val id = channel.asJsonObject["channelId"]?.asInt
            val column = known.map { it.asJsonObject }.firstOrNull { it["channelId"]?.asInt == id }
                ?: throw StandInServer.Failure(400, "栏目不存在")
            columns.add(column.deepCopy().apply { addProperty("sort", i + 1) })
        }
        saved().add(key(request), columns)
        null
    }
}
