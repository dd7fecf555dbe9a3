/*
 * Stores the skin name, version and gray flag in MMKV through delegated properties, so each read
 * or write of a var goes to its key, returning an empty string or false when unset.
 */
package unnamed

import com.pellavia.comm.boolean
import com.pellavia.comm.mmkv
import com.pellavia.comm.string

/**
 * 皮肤偏好设置
 *
 * @property skinName String
 * @property skinVersion String
 * @property skinGray Boolean
 */
object SkinPreferences {
    private val skinNameProperty = mmkv.string(SKIN_NAME, "")
    private val skinVersionProperty = mmkv.string(SKIN_VERSION, "")
    private val skinGrayProperty = mmkv.boolean(SKIN_GRAY, false)

    var skinName: String by skinNameProperty
    var skinVersion: String by skinVersionProperty
    var skinGray: Boolean by skinGrayProperty

    /**
     * These strings are the stored keys; changing one stops reading values saved under the old
     * key.
     */
    private const val SKIN_NAME = "SKIN_NAME"
    private const val SKIN_VERSION = "SKIN_VERSION"
    private const val SKIN_GRAY = "SKIN_GRAY"
}
