package com.pellavia.comm

import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 默认的MMKV
 */
val mmkv: MMKV = MMKV.defaultMMKV()

/**
 * 字符串属性, 读写MMKV中的[key], 没有保存过为[default]
 *
 * string(mmkv, key, default) is the same in function form. The JVM names keep the two apart, as they
 * compile to the same signature.
 */
@JvmName("mmkvString")
fun MMKV.string(key: String, default: String): ReadWriteProperty<Any?, String> =
    property({ decodeString(key, default) }, { encode(key, it) })

/**
 * This function reads and writes the same key as the extension form, so both can share it.
 */
fun string(mmkv: MMKV, key: String, default: String): ReadWriteProperty<Any?, String> =
    mmkv.string(key, default)

/**
 * 布尔属性, 读写MMKV中的[key], 没有保存过为[default]
 */
@JvmName("mmkvBoolean")
fun MMKV.boolean(key: String, default: Boolean): ReadWriteProperty<Any?, Boolean> =
    property({ decodeBool(key, default) }, { encode(key, it) })

/**
 * A missing key returns the default without writing it back.
 */
fun boolean(mmkv: MMKV, key: String, default: Boolean): ReadWriteProperty<Any?, Boolean> =
    mmkv.boolean(key, default)

/**
 * 整数属性, 读写MMKV中的[key], 没有保存过为[default]
 */
fun int(mmkv: MMKV, key: String, default: Int): ReadWriteProperty<Any?, Int> =
    property({ mmkv.decodeInt(key, default) }, { mmkv.encode(key, it) })

/**
 * 对象属性, 读写MMKV中的[key], 没有保存过为[default]
 *
 * The object is kept as JSON (Gson) under the key and read back as the class of [default], so the
 * entities need no Parcel code.
 */
fun <T : Any> parcelable(mmkv: MMKV, key: String, default: T): ReadWriteProperty<Any?, T> =
    property(
        { mmkv.decodeString(key, null)?.let { GsonUtils.fromJson(it, default.javaClass) } ?: default },
        { mmkv.encode(key, GsonUtils.toJson(it)) }
    )

/**
 * Reads and writes go straight to MMKV with no cache, so a value written elsewhere shows on the
 * next read.
 */
private fun <T> property(read: () -> T, write: (T) -> Unit) = object : ReadWriteProperty<Any?, T> {
    // thisRef and the property are ignored. Only the fixed key matters, so renaming the property
    // keeps the stored value.
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = read()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(value)
}
