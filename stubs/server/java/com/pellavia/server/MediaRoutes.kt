package com.pellavia.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The media tab's paths: its entries, radio and media lists, TV channels, the newspaper; and collecting. */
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

    /** The logged-in user's collected "type:targetid" keys. */
    fun collects(request: StandInServer.Request): JsonArray {
        val user = request.token?.let { data.getAsJsonObject("tokens")[it] }?.asString ?: throw StandInServer.Failure(401, "请先登录")
        val all = data.getAsJsonObject("collects")
        if (!all.has(user)) all.add(user, JsonArray())
        return all.getAsJsonArray(user)
    }
    fun key(request: StandInServer.Request) = "${request.params["type"]}:${request.params["targetid"] ?: throw StandInServer.Failure(400, "缺少内容")}"

    routes["v5/user/addCollect"] = { request ->
        val list = collects(request)
        val key = key(request)
        if (list.none { it.asString == key }) list.add(key)
        null
    }
    routes["v5/user/deleteCollectByParams"] = { request ->
        val list = collects(request)
        val key = key(request)
        list.firstOrNull { it.asString == key }?.let { list.remove(it) }
        null
    }
    routes["v6/news/iscollect"] = { request -> collects(request).any { it.asString == key(request) } }
}
