/*
 * Offers a back press to visible, resumed BaseFragments depth first: a fragment's children are
 * asked before the fragment itself. It returns true as soon as any fragment consumes the press.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment

/**
 * 返回键先交给可见的`Fragment`处理
 */
object BackPressHandler {
    fun handleBackPress(activity: BaseActivity<*>): Boolean = handleBackPress(activity.supportFragmentManager)

    /**
     * any stops at the first fragment that consumes the press, so the fragments after it are not
     * asked.
     */
    private fun handleBackPress(manager: FragmentManager): Boolean = manager.fragments.any {
        it is BaseFragment<*> && it.isResumed && it.isVisible &&
                (handleBackPress(it.childFragmentManager) || it.onBackPressed())
    }
}
