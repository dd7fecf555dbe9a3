package unnamed

import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseActivity

/** 在fragment所在的页面显示加载中 */
fun Fragment.showLoading() {
    (activity as? BaseActivity<*>)?.showLoading()
}

/** 关闭fragment所在页面的加载中 */
fun Fragment.dismissLoading() {
    (activity as? BaseActivity<*>)?.dismissLoading()
}
