// The volunteer service's backend (com.melnefen.cvaar): bare JSON answers (no envelope) with
// base64-encoded text fields, as the module reads them; users with passwords, their projects,
// service time and the check-in/check-out records, which change on each sign.
package com.pellavia.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date

private const val VOL = "vol/index.php/Api/Areaapi/"
private val TIME = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
private fun JsonObject.str(key: String) = get(key).asString
private fun refusal(error: String) = mapOf("status" to 0, "error" to error)
private fun minutes(total: Long) = "${total / 60}小时${total % 60}分"

internal fun StandInServer.volunteerRoutes() {
    val users = { data.getAsJsonArray("volunteerUsers").map { it.asJsonObject } }
    val projects = { data.getAsJsonArray("volunteerProjects").map { it.asJsonObject } }
    val user = { uid: String? -> users().firstOrNull { it.str("uid") == uid } }
    val project = { pid: String? -> projects().firstOrNull { it["p_id"].asString == pid } }

    routes[VOL + "login"] = { request ->
        val form = JsonParser.parseString(request.body.ifBlank { "{}" }).asJsonObject
        val found = users().firstOrNull { it.str("username") == form["username"]?.asString }
        StandInServer.Raw(200, when {
            found == null -> mapOf("status" to 2, "error" to "无此用户")
            found.str("password") != form["password"]?.asString -> mapOf("status" to 3, "error" to "密码错误")
            else -> mapOf("status" to 1, "user_id" to found.str("uid"), "realname" to b64(found.str("realname")),
                "a_id" to found.str("a_id"), "c_id" to found.str("c_id"), "z_id" to found.str("z_id"))
        })
    }
    routes[VOL + "uinfo"] = { request ->
        val found = user(request.params["uid"])
        if (found == null) StandInServer.Raw(402, refusal("志愿者不存在"))
        else StandInServer.Raw(200, mapOf("status" to 1, "photo" to found.str("photo"),
            "servicetime" to b64(minutes(found["servicemin"].asLong))) +
            listOf("realname", "gender", "city", "servicedistrict", "zname", "servicetype").associateWith { b64(found.str(it)) })
    }
    routes[VOL + "myproject"] = { request ->
        val uid = request.params["uid"]
        if (user(uid) == null) StandInServer.Raw(402, refusal("请先登录"))
        else {
            val size = request.params["pagesize"]?.toIntOrNull() ?: 20
            val page = request.params["page"]?.toIntOrNull() ?: 1
            StandInServer.Raw(200, projects().filter { p -> p.getAsJsonArray("members").any { it.asString == uid } }
                .drop((page - 1) * size).take(size).map { p ->
                    mapOf("p_id" to p["p_id"].asInt, "p_name" to b64(p.str("p_name")), "p_starttime" to p.str("p_starttime"),
                        "p_endtime" to p.str("p_endtime"), "p_introduction" to b64(p.str("p_introduction")),
                        "p_publish" to b64(p.str("p_publish")))
                })
        }
    }
    routes[VOL + "pdetail"] = { request ->
        val p = project(request.params["pid"])
        StandInServer.Raw(200, if (p == null) refusal("项目不存在") else mapOf("status" to 1, "p_id" to p["p_id"].asInt,
            "p_starttime" to p.str("p_starttime"), "p_endtime" to p.str("p_endtime")) +
            listOf("p_name", "p_type", "p_linkman", "p_publish", "p_introduction", "p_content").associateWith { b64(p.str(it)) })
    }
    routes[VOL + "gooduser"] = { request ->
        StandInServer.Raw(200, users().filter { it["good"].asBoolean && it.str("a_id") == request.params["aid"] }
            .map { mapOf("uid" to it.str("uid"), "realname" to it.str("realname"), "photo" to it.str("photo")) })
    }
    /** Check-in (bj 1) or check-out (bj 2) of a volunteer at a project, the signature checked already. */
    fun sign(uid: String?, pid: String?, bj: String?, lat: String?, lng: String?, name: (String) -> String = ::b64): Map<String, Any?> {
        val found = user(uid) ?: return refusal("请先登录")
        val proj = project(pid) ?: return refusal("项目不存在")
        if (lat?.toDoubleOrNull() == null || lng?.toDoubleOrNull() == null) return refusal("没有定位信息")
        val records = data.getAsJsonArray("volunteerRecords")
        val open = records.map { it.asJsonObject }.firstOrNull { it.str("uid") == uid && !it.has("time_end") }
        val now = TIME.format(Date())
        return when {
            bj == "1" -> {
                if (open != null) records.remove(open)
                records.add(JsonObject().apply {
                    addProperty("uid", uid); addProperty("pid", proj["p_id"].asInt); addProperty("time_start", now)
                    addProperty("latitude", lat); addProperty("longitude", lng)
                })
                mapOf("status" to 1, "project_name" to name(proj.str("p_name")), "time_start" to now,
                    "msg" to "签到成功，服务结束后请扫码签退")
            }
            bj == "2" && (open == null || open["pid"].asString != pid) -> refusal("您还没有在该项目签到")
            bj == "2" -> {
                val served = (TIME.parse(now).time - TIME.parse(open!!.str("time_start")).time) / 1000
                open.addProperty("time_end", now)
                found.addProperty("servicemin", found["servicemin"].asLong + served / 60)
                mapOf("status" to 1, "project_name" to name(proj.str("p_name")), "time_start" to open.str("time_start"),
                    "time_end" to now, "servicetime" to "${served / 3600}小时${served % 3600 / 60}分${served % 60}秒",
                    "msg" to "签退成功")
            }
            else -> refusal("参数错误")
        }
    }
    routes[VOL + "sign"] = { request ->
        val p = request.params
        StandInServer.Raw(200, if (p["cm"] != md5(md5("${p["pid"]}+${p["uid"]}+${p["bj"]}"))) refusal("校验失败")
        else sign(p["uid"], p["pid"], p["bj"], p["latitude"], p["longitude"]))
    }

    // The news app's own volunteer calls (ApiService, volenteer/...): in the envelope, plain text.
    routes["volenteer/getVolenteerInfo"] = { request ->
        val found = user(request.params["uid"])
        mapOf("uid" to found?.str("uid")?.toInt(), "usernames" to found?.str("realname"))
    }
    val plain = { p: JsonObject -> p.deepCopy().apply { remove("members") } }
    routes["volenteer/getVolenteerProject"] = { request ->
        val uid = request.params["uid"]
        val size = request.params["pagesize"]?.toIntOrNull() ?: 10
        val page = request.params["page"]?.toIntOrNull() ?: 1
        projects().filter { p -> uid == null || p.getAsJsonArray("members").any { it.asString == uid } }
            .drop((page - 1) * size).take(size).map(plain)
    }
    routes["volenteer/getVolenteerProjectDetails"] = { request ->
        plain(project(request.params["pid"]) ?: throw StandInServer.Failure(404, "项目不存在"))
    }
    routes["volenteer/getVolenteerUserList"] = { request ->
        val uid = request.params["uid"]
        val mates = projects().map { p -> p.getAsJsonArray("members").map { it.asString } }.filter { uid in it }.flatten().toSet() - uid
        users().filter { it.str("uid") in mates }
            .map { mapOf("uid" to it.str("uid").toInt(), "realname" to it.str("realname"), "photo" to it.str("photo")) }
    }
    routes["volenteer/volenteerPunch"] = { request ->
        val p = request.params
        StandInServer.Raw(200, if (p["cm"] != md5(md5("${p["pid"]}+${p["uid"]}+${p["zid"]}+${p["bj"]}"))) refusal("校验失败")
        else sign(p["uid"], p["pid"], p["bj"], p["lat"], p["lng"]) { it })
    }
}
