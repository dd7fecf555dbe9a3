// The mine tab's other paths: the user's four message lists (data "messages", paged by page and
// pageSize), feedback (kept in data "feedbacks"), news tips with their pictures or video (kept in
// data "newsBroke") and the robot chat (answers in data "robotAnswers" by keyword, else its
// "default"). All but the robot take the logged-in user's token.
package com.pellavia.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun StandInServer.mineMoreRoutes() {
    fun user(request: StandInServer.Request): JsonObject {
        val id = request.token?.let { data.getAsJsonObject("tokens")[it] }?.asString ?: throw StandInServer.Failure(401, "请先登录")
        return data.getAsJsonObject("users").getAsJsonObject(id)
    }

    fun store(name: String): JsonArray {
        if (!data.has(name)) data.add(name, JsonArray())
        return data.getAsJsonArray(name)
    }

    fun page(request: StandInServer.Request, kind: String): List<Any> {
        user(request)
        val page = request.params["page"]?.toIntOrNull() ?: 1
        val size = request.params["pageSize"]?.toIntOrNull() ?: 10
        return data.getAsJsonObject("messages").getAsJsonArray(kind).drop((page - 1) * size).take(size)
    }

    routes["v5/user/getPushMessageList"] = { request -> page(request, "push") }
    routes["v5/user/getMfCommentList"] = { request -> page(request, "comment") }
    routes["v5/user/getReCommentList"] = { request -> page(request, "reply") }
    routes["v5/user/getMfMessageList"] = { request -> page(request, "system") }
    routes["v5/user/addUserFeedback"] = { request ->
        val content = request.params["content"]?.takeIf { it.isNotBlank() } ?: throw StandInServer.Failure(400, "请填写反馈内容")
        store("feedbacks").add(JsonObject().apply {
            addProperty("userId", user(request)["userId"].asString)
            addProperty("phone", request.params["phone"].orEmpty())
            addProperty("content", content)
        })
        null
    }
    routes["v5/user/newsBroke"] = { request ->
        val user = user(request)
        val file = request.params["imgFile[]"] ?: request.params["videoFile[]"] ?: throw StandInServer.Failure(400, "请上传图片或视频")
        store("newsBroke").add(JsonObject().apply {
            addProperty("userId", user["userId"].asString)
            listOf("title", "detail", "name", "phone", "address", "type").forEach { key -> request.params[key]?.let { addProperty(key, it) } }
            addProperty("file", file)
        })
        null
    }
    routes["robot/robotchat"] = { request ->
        val question = request.params["question"].orEmpty()
        val answers = data.getAsJsonObject("robotAnswers")
        val key = answers.keySet().firstOrNull { it != "default" && question.contains(it) } ?: "default"
        JsonObject().apply {
            addProperty("time", System.currentTimeMillis())
            addProperty("answer", answers[key].asString)
        }
    }
}
