package com.pellavia.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The media tab's paths: its entries, radio and media lists, TV channels, the newspaper. */
internal fun StandInServer.mediaRoutes() {
    fun entries(store: String, request: StandInServer.Request) =
        data.getAsJsonObject(store)["${request.params["type"]}:${request.params["channelid"]}"] ?: JsonArray()

    routes["v4/media/menu"] = { data["mediaMenu"] }
    routes["v4/media/list"] = { request -> entries("mediaLists", request) }
    routes["v4/media/tvList"] = { request -> entries("tvLists", request) }
    routes["v4/paper/index"] = { request ->
        val id = request.params["id"]?.toIntOrNull() ?: -1
        val papers = data.getAsJsonObject("papers")
        // Issue -1 is the newest issue of the paper channelid; another id is that issue.
        val issues = (if (id == -1) papers[request.params["channelid"]]?.asJsonArray
        else papers.entrySet().map { it.value.asJsonArray }.firstOrNull { list -> list.any { it.asJsonObject["id"].asInt == id } })
            ?: throw StandInServer.Failure(404, "没有这份报纸")
        val issue = (if (id == -1) issues.first() else issues.first { it.asJsonObject["id"].asInt == id }).deepCopy().asJsonObject
        issue.add("orders", JsonArray().apply {
            issues.forEach { add(JsonObject().apply { add("id", it.asJsonObject["id"]); add("name", it.asJsonObject["name"]) }) }
        })
        issue
    }
    routes["v4/paper/details"] = { request ->
        data.getAsJsonObject("paperArticles")[request.params["contentid"]] ?: throw StandInServer.Failure(404, "稿件不存在")
    }
}
