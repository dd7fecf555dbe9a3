// Stands in for CipherSo's generated CipherClient, whose values are hidden in a native library and
// not decoded: it returns the settings in assets config/cipher.json, which point at this machine.
package net.idik.lib.cipher.so

import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.JsonObject

object CipherClient {
    private val values: JsonObject by lazy {
        Gson().fromJson(ResourceUtils.readAssets2String("config/cipher.json"), JsonObject::class.java)
    }

    /** The volunteer portal page. */
    @JvmStatic
    fun httpWeb(): String = values["httpWeb"].asString

    /** The salt of the portal's sign. */
    @JvmStatic
    fun abcs(): String = values["abcs"].asString
}
