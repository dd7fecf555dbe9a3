package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Hands activity results and sign-out to the share and third-party sign-in SDKs. Those SDKs are
 * not rebuilt here (see README): this is their plain stand-in, and there is nothing to hand on.
 */
object ActivityResultHandler {
    /**
     * The body is empty, so any request code, result code or null data is accepted and ignored.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun logout() {
    }
}
