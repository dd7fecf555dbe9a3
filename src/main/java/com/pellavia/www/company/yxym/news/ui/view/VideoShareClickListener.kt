package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.comm.works.ReportWorker

/**
 * Debounced share button. It opens the share dialog with the entity's share data and the current
 * digg count.
 */
class VideoShareClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: NewsVideoFragment
) : View.OnClickListener {
    /**
     * Throws if the entity or its share data is null.
     */
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        // Ignore repeated clicks within the delay, except on checkable views
        if (current - view.getLastClickTime() > delay || view is Checkable) {
            // Stored before the dialog opens, so a tap within delay ms does not open a second one.
            view.setLastClickTime(current)
            // A praise chosen in the dialog updates the fragment's digg, then flips the like
            // button; addPraise posts it through the like listener if the button was not yet liked.
            fragment.mShareProxy.showShareDialog(fragment.entity?.shareEntity!!, fragment.digg, { _, digg ->
                fragment.digg = digg
                fragment.addPraise()
            }, onReport = {
                ReportWorker.startPostReport(
                    fragment.requireActivity(),
                    it,
                    fragment.entity?.contentid.toString(),
                    type = 1
                )
            })
        }
    }
}
