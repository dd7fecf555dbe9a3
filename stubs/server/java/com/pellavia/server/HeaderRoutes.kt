// The subscription accounts' and the leaders' paths. Accounts live in data "headerCategories" (by
// category), their news in "headerNews" (by siteid), and each user's subscriptions in
// "headerSubscriptions" (siteids by user id, the user found by the `token` header). Leaders live in
// data "leaders"; profiles, news and résumés by leader id.
package com.pellavia.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Rows in one page of a leader list. */
private const val LEADER_PAGE_SIZE = 10

internal fun StandInServer.headerRoutes() {
    fun page(items: JsonArray, request: StandInServer.Request, size: Int): JsonArray {
        val page = request.params["page"]?.toIntOrNull() ?: 1
        return JsonArray().apply { items.drop((page - 1) * size).take(size).forEach(::add) }
    }

    fun userId(request: StandInServer.Request): String? = request.token?.let { data.getAsJsonObject("tokens")?.get(it)?.asString }

    fun subscriptions(request: StandInServer.Request): JsonArray? =
        userId(request)?.let { data.getAsJsonObject("headerSubscriptions").getAsJsonArray(it) }

    /** An account as the user sees it: isding 1 when subscribed. */
    fun account(header: JsonObject, subscribed: JsonArray?) = header.deepCopy().apply {
        addProperty("isding", if (subscribed?.contains(header["siteid"]) == true) 1 else 0)
    }

    // "我的订阅" first, then each category with its accounts
    routes["v6/news/headers"] = { request ->
        val subscribed = subscriptions(request)
        val categories = data.getAsJsonArray("headerCategories").map { it.asJsonObject }
        val accounts = categories.flatMap { it.getAsJsonArray("list").map { header -> header.asJsonObject } }
        JsonArray().apply {
            add(JsonObject().apply {
                addProperty("catid", 0)
                addProperty("cateName", "我的订阅")
                add("list", JsonArray().apply { accounts.filter { subscribed?.contains(it["siteid"]) == true }.forEach { add(account(it, subscribed)) } })
            })
            categories.forEach { category ->
                add(category.deepCopy().apply { add("list", JsonArray().apply { category.getAsJsonArray("list").forEach { add(account(it.asJsonObject, subscribed)) } }) })
            }
        }
    }
    routes["v6/news/headerSearch"] = { request ->
        val keyword = request.params["keyword"].orEmpty()
        val subscribed = subscriptions(request)
        JsonArray().apply {
            data.getAsJsonArray("headerCategories").flatMap { it.asJsonObject.getAsJsonArray("list") }.map { it.asJsonObject }
                .filter { keyword.isNotEmpty() && it["title"].asString.contains(keyword) }.forEach { add(account(it, subscribed)) }
        }
    }
    routes["v6/news/addHeader"] = { request ->
        val id = userId(request) ?: throw StandInServer.Failure(401, "请先登录")
        val siteid = request.params["siteid"]?.toIntOrNull() ?: throw StandInServer.Failure(400, "缺少siteid")
        val all = data.getAsJsonObject("headerSubscriptions")
        val subscribed = all.getAsJsonArray(id) ?: JsonArray().also { all.add(id, it) }
        if (!subscribed.contains(com.google.gson.JsonPrimitive(siteid))) subscribed.add(siteid)
        StandInServer.Raw(200, JsonObject().apply {
            addProperty("code", 200)
            addProperty("msg", "订阅成功")
        })
    }
    routes["v6/news/headerNews"] = { request ->
        page(data.getAsJsonObject("headerNews").getAsJsonArray(request.params["siteid"]) ?: JsonArray(), request, LEADER_PAGE_SIZE)
    }

    routes["v6/news/leaders"] = { request -> page(data.getAsJsonArray("leaders"), request, LEADER_PAGE_SIZE) }
    routes["v6/news/leaderInfo"] = { request ->
        data.getAsJsonObject("leaderInfos")[request.params["id"]] ?: throw StandInServer.Failure(404, "没有这位领导")
    }
    routes["v6/news/leaderNews"] = { request ->
        val id = request.params["id"]
        JsonObject().apply {
            add("newList", page(data.getAsJsonObject("leaderNews").getAsJsonArray(id) ?: JsonArray(), request, LEADER_PAGE_SIZE))
            add("resumesList", data.getAsJsonObject("leaderResumes").getAsJsonArray(id) ?: JsonArray())
        }
    }
}
