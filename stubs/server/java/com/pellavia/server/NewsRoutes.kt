// The news part of the stand-in server: the columns of each model (v3/channel/index; an unknown
// model is refused), the city columns (channel/city), each column's news list (a sub-column's items
// by subId, the sub-column chips row kept) and a special topic's news, paged.
package com.pellavia.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Rows in one page of a news list. */
private const val NEWS_PAGE_SIZE = 5

internal fun StandInServer.newsRoutes() {
    routes["v3/channel/index"] = { request ->
        val modelId = request.params["modelid"] ?: throw StandInServer.Failure(400, "缺少modelid")
        val columns = data.getAsJsonObject("newsColumns").getAsJsonArray(modelId) ?: throw StandInServer.Failure(404, "模块不存在")
        JsonObject().apply {
            add("user", JsonArray())
            add("main", columns)
            add("sub", data.getAsJsonArray("newsColumnCategories"))
        }
    }
    routes["channel/city"] = { data["newsCities"] }
    routes["v6/news/list"] = { request ->
        val items = data.getAsJsonObject("newsItems").getAsJsonArray(request.params["categoryId"])
            ?: throw StandInServer.Failure(404, "栏目不存在")
        val subId = request.params["subId"]
        page(JsonArray().apply { items.filter { subId == null || it.asJsonObject["subId"]?.asString == subId || it.asJsonObject["showType"]?.asInt == 22 }.forEach(::add) }, request)
    }
    routes["v6/news/special"] = { request ->
        val items = data.getAsJsonObject("newsItems").getAsJsonArray(request.params["topicId"])
            ?: throw StandInServer.Failure(404, "专题不存在")
        // the topic's header (picture, summary, sub-columns) with its news, those of one sub-column when classfiyId is given
        val classfiyId = request.params["classfiyId"]
        val chosen = JsonArray().apply { items.filter { classfiyId == null || it.asJsonObject["classfiyId"]?.asString == classfiyId }.forEach(::add) }
        (data.getAsJsonObject("newsSpecials")?.getAsJsonObject(request.params["topicId"])?.deepCopy() ?: JsonObject())
            .apply { add("newsList", page(chosen, request)) }
    }
}

/** The rows of the asked page (page 1 first); past the end an empty page. */
private fun page(items: JsonArray, request: StandInServer.Request): JsonArray {
    val page = request.params["page"]?.toIntOrNull() ?: 1
    return JsonArray().apply { items.drop((page - 1) * NEWS_PAGE_SIZE).take(NEWS_PAGE_SIZE).forEach(::add) }
}
