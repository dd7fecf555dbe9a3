package com.pellavia.server

import com.google.gson.JsonObject

/** The web pages' paths: reports on a page or comment, and likes. */
internal fun StandInServer.webRoutes() {
    routes["v5/user/reportNews"] = { request ->
        val reason = request.params["reason"].orEmpty()
        if (reason.isBlank()) throw StandInServer.Failure(400, "请选择举报理由")
        data.getAsJsonArray("reports").add(JsonObject().apply {
            request.params.forEach { (key, value) -> addProperty(key, value) }
        })
        null
    }
    routes["v6/news/praise"] = { request ->
        val id = request.params["contentid"] ?: throw StandInServer.Failure(400, "缺少内容")
        val praises = data.getAsJsonObject("praises")
        praises.addProperty(id, (praises[id]?.asInt ?: 0) + 1)
        true
    }
}
