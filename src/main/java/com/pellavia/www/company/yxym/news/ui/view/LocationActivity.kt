/*
 * Shows the cities for one model id in a four-column grid with letter headers, and lets the user
 * pick a city or use the current location. initData registers every observer on NewsViewModel
 * before calling getCityColumnList(modelId), so the list result has a receiver when it arrives. A
 * city tap calls switchCity. The location row goes through LocationThrottledClickListener, which
 * reads mModel, mAdapter, mLocationProxy and modelId. A switchCity result that passes the check is
 * saved as the city, posted on the event bus and closes the screen.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.utils.LocationProxy
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActLocationBinding
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import qdx.stickyheaderdecoration.GridDecoration
import unnamed.AppPreferences
import unnamed.DensityUtils
import unnamed.apiState

/**
 * 城市
 */
@Route(path = "/news/location")
class LocationActivity : BaseActivity<ActLocationBinding>() {

    /**
     * The syringe fills this from the "modelid" extra; "172" stays only when that extra is absent.
     */
    @JvmField
    @Autowired(name = "modelid")
    var modelId: String = "172"

    internal val mModel by lazy { ViewModelProvider(this).get(NewsViewModel::class.java) }

    internal val mAdapter by lazy { LocationAdapter() }

    /**
     * Built on first use, which is when the location row starts locating; it is handed
     * locationLiveData, which initData observes.
     */
    internal val mLocationProxy by lazy { LocationProxy(this, mModel.locationLiveData) }

    /** The header decoration of the list shown, replaced when a new list comes. */
    private var mDecoration: GridDecoration? = null


    override fun initView() {
        setToolBartTitle(R.string.select_city)
        binding.run {
            // Vertical scrolling is turned off for this grid's layout manager.
            rv.layoutManager = object : GridLayoutManager(this@LocationActivity, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rv.adapter = mAdapter
            mAdapter.setOnItemClickListener { _, _, position ->
                mModel.switchCity(modelId, mAdapter.getItem(position))
            }
            // Taps on the location row less than 800 ms after the previous accepted one are
            // ignored.
            rlLocation.setOnClickListener( LocationThrottledClickListener(rlLocation, 800,this@LocationActivity))

        }

    }


    @SuppressLint("InflateParams")
    override fun initData() {
        mModel.run {

            // The emitted value is not read; each location update only asks setLocation for this
            // modelId, and its text reaches tvCity through setLocationListLiveData.
            locationLiveData.observeInActivity(this@LocationActivity) {
                mModel.setLocation(modelId)
            }

            setLocationListLiveData.observeInActivity(this@LocationActivity) {
                binding.tvCity.text = it
            }
            // Only a value that isNotNull accepts is acted on, which is why the !! below can be
            // used.
            switchCityLiveData.observeInActivity(this@LocationActivity) {
                if (DensityUtils.isNotNull(it)) {
                    AppPreferences.city = it!!.channelName ?: ""
                    // The bus key ends with modelId, so only subscribers listening for the same
                    // model id get the chosen column.
                    LiveEventBus.get("switchCityColumn$modelId", ColumnEntity::class.java).post(it)
                    finish()
                }
            }
            switchCityLiveData.state.observeInActivity(this@LocationActivity) {
                apiState(it, error = { msg, _ -> DensityUtils.toast(msg) })
            }

            getCityColumnListLiveData.observeInActivity(this@LocationActivity) { list ->
                mAdapter.setList(list)
                val size = mAdapter.data.size
                // A new decoration is built for each list, sized to the adapter's item count after
                // setList, with headers grouped by each item's initial.
                val itemDecoration = object : GridDecoration(size, 4) {
                    override fun getHeaderName(pos: Int): String {
                        return mAdapter.getItem(pos).initial!!
                    }
                }
                // A fresh header view is inflated with no parent whenever a header is drawn,
                // showing the item's initial or an empty string.
                itemDecoration.setOnDecorationHeadDraw { position ->
                    val view = LayoutInflater.from(this@LocationActivity)
                            .inflate(R.layout.item_city_view, null, false)
                    view.findViewById<TextView>(R.id.sectionTextView).text = mAdapter.getItem(position).initial ?: ""
                    view
                }
                // The decoration of the earlier list goes, so headers do not pile up.
                mDecoration?.let { binding.rv.removeItemDecoration(it) }
                binding.rv.addItemDecoration(itemDecoration)
                // Kept so the next list can remove it before adding its own.
                mDecoration = itemDecoration

                // A null or empty city name becomes "" before the suffix is stripped for display.
                if (TextUtils.isEmpty(mModel.nowCityName)) mModel.nowCityName = ""
                binding.tvCity.text = DensityUtils.deleteSuffix(mModel.nowCityName) ?: ""
            }

            // Errors from loading the list are only shown as a toast.
            getCityColumnListLiveData.state.observeInActivity(this@LocationActivity) {
                apiState(it, error = { msg, _ -> DensityUtils.toast(msg) })
            }

            // Runs last, after all observers above are registered.
            getCityColumnList(modelId)
        }
    }

}
