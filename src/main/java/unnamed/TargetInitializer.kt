package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Target Initializer Interface
 */
interface TargetInitializer<out T> {

    /**
     * Initialize with a activity as target
     */
    fun init(activity: Activity): T

    /**
     * Initialize with a fragment as target
     */
    fun init(fragment: Fragment): T

    /**
     * Initialize with a viewGroup as target
     */
    fun init(viewGroup: ViewGroup): T

}
