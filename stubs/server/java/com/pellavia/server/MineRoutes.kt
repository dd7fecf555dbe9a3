// The mine tab's paths: the user's login by phone and SMS code (the code the server 'sends' is
// kept in data "loginCodes" and printed on the console), third-party login, the user's info and
// config, binding a phone, the identification code, gold and unread counts. Users live in data
// "users" (by id); a login hands out a token kept in data "tokens", and the user paths take it in
// the `token` header. Phone and code arrive from the app's cipher client, which the stand-in
// client sends as Base64.
package com.pellavia.server

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

internal fun StandInServer.mineRoutes() {
    fun decoded(request: StandInServer.Request, name: String): String {
        val value = request.params[name]?.takeIf { it.isNotEmpty() } ?: throw StandInServer.Failure(400, "缺少$name")
        return try {
            String(Base64.getDecoder().decode(value))
        } catch (e: IllegalArgumentException) {
            throw StandInServer.Failure(400, "$name 无法读取")
        }
    }

    fun sendCode(store: String, phone: String): Any? {
        if (!phone.matches(Regex("1\\d{10}"))) throw StandInServer.Failure(400, "手机号码不正确")
        if (!data.has(store)) data.add(store, JsonObject())
        val code = "%06d".format(Random.nextInt(1_000_000))
        data.getAsJsonObject(store).addProperty(phone, code)
        // in place of the SMS
        println("验证码 $phone: $code")
        return null
    }

    fun checkCode(store: String, phone: String, code: String) {
        val codes = data.getAsJsonObject(store)
        if (codes?.get(phone)?.asString != code) throw StandInServer.Failure(400, "验证码错误")
        codes.remove(phone)
    }

    fun users() = data.getAsJsonObject("users")

    fun user(request: StandInServer.Request): JsonObject {
        val id = request.token?.let { data.getAsJsonObject("tokens")[it] }?.asString ?: throw StandInServer.Failure(401, "请先登录")
        return users().getAsJsonObject(id)
    }

    /** A login: the user's entity with a new token, auth_flag 1 the first time (edit the profile first). */
    fun login(user: JsonObject, first: Boolean): JsonObject {
        val token = UUID.randomUUID().toString()
        data.getAsJsonObject("tokens").addProperty(token, user["userId"].asString)
        return JsonObject().apply {
            addProperty("id", user["userId"].asInt)
            addProperty("token", token)
            addProperty("username", user["name"].asString)
            addProperty("auth_flag", if (first) 1 else 0)
        }
    }

    fun newUser(name: String, fields: Map<String, String>): JsonObject {
        val id = (users().keySet().maxOfOrNull { it.toInt() } ?: 0) + 1
        return JsonObject().apply {
            addProperty("userId", id.toString())
            addProperty("name", name)
            fields.forEach { (key, value) -> addProperty(key, value) }
            users().add(id.toString(), this)
        }
    }

    routes["v5/user/sendLoginCode"] = { request -> sendCode("loginCodes", decoded(request, "username")) }
    routes["v5/user/login"] = { request ->
        val phone = decoded(request, "username")
        checkCode("loginCodes", phone, decoded(request, "password"))
        val found = users().entrySet().map { it.value.asJsonObject }.firstOrNull { it["phone"]?.asString == phone }
        login(found ?: newUser("用户" + phone.takeLast(4), mapOf("phone" to phone)), found == null)
    }
    routes["v5/user/otherPlateformLogin"] = { request ->
        val key = request.params["source"] + ":" + request.params["uid"]
        val found = users().entrySet().map { it.value.asJsonObject }.firstOrNull { it["auth"]?.asString == key }
        login(found ?: newUser(request.params["name"].orEmpty(), mapOf("img" to request.params["iconurl"].orEmpty(), "auth" to key)), found == null)
    }
    routes["v5/user/userInfo"] = { request -> user(request) }
    routes["v5/user"] = { request -> user(request).let { data["userConfig"] } }
    routes["v5/user/updateInfo"] = { request ->
        val user = user(request)
        listOf("identiCode", "name", "sex", "brith", "city", "city1", "city2").forEach { key ->
            request.params[key]?.let { user.addProperty(key, it) }
        }
        "修改成功"
    }
    routes["v5/user/updateNickName"] = { request ->
        user(request).addProperty("identiCode", request.params["identiCode"] ?: throw StandInServer.Failure(400, "缺少识别码"))
        null
    }
    routes["v5/user/sendVerificationCode"] = { request -> user(request).let { sendCode("bindCodes", decoded(request, "phone")) } }
    routes["v5/user/updateUserPhone"] = { request ->
        val user = user(request)
        val phone = decoded(request, "phone")
        checkCode("bindCodes", phone, decoded(request, "code"))
        user.addProperty("phone", phone)
        null
    }
    routes["v5/user/getIntegral"] = { request -> user(request)["integral"]?.asInt ?: 0 }
    routes["v5/user/unreadMessage"] = { request -> user(request)["unread"]?.asInt ?: 0 }
    routes["v5/user/getNewestActivity"] = { data["newestActivity"] }
}

/** The fields of a multipart/form-data body (file parts give their file name), or null for other bodies. */
internal fun multipartFields(contentType: String?, body: ByteArray): Map<String, String>? {
    val boundary = contentType?.takeIf { it.startsWith("multipart/") }?.substringAfter("boundary=", "")?.trim('"')
        ?.takeIf { it.isNotEmpty() } ?: return null
    return String(body, Charsets.UTF_8).split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        name to (file ?: part.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
    }.toMap()
}
