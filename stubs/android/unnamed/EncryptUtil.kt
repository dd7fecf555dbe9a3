// Stands in for the app's cipher client (hidden, not rebuilt): the fields it sends travel as
// plain Base64, which the stand-in server reads.
package unnamed

import android.util.Base64

class EncryptUtil private constructor() {
    fun encrypt(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    companion object {
        private val instance = EncryptUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
