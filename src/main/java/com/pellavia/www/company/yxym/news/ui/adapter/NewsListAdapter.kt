package com.pellavia.www.company.yxym.news.ui.adapter

import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.NewsEntity
import unnamed.BigVideoNewsProvider
import unnamed.CategoryButtonsProvider
import unnamed.NewsBigImageProvider
import unnamed.NewsBtnsProvider
import unnamed.NewsTwoImgProvider

/**
 * 资讯列表: 每种行样式([NewsEntity.showType])一个provider; [forcedItemType]给整张列表定一个样式,
 * 没有对应provider的样式按大图行显示
 *
 * @param onItemClick 有值时点击行交给它(行的位置), 不再打开资讯
 * @param onCancelCollect 收藏列表取消收藏(位置, 资讯)
 */
class NewsListAdapter(
    val lifecycle: Lifecycle,
    private val forcedItemType: Int? = null,
    columnId: Int? = null,
    type: ListType = ListType.NORMAL,
    onItemClick: ((Int) -> Unit)? = null,
    onCancelCollect: ((Int, NewsEntity) -> Unit)? = null
) : BaseProviderMultiAdapter<NewsEntity>(), LoadMoreModule {

    /** 选中的子栏目, null为全部 */
    val subColumnLiveData = StateLiveData<Int?>()

    private val types = mutableSetOf<Int>()

    init {
        listOf(
            NewsTwoImgProvider(), NewsBigImageProvider(), CategoryButtonsProvider(), NewsBtnsProvider(),
            NewsMediaItemProvider(columnId), NewsImageListItemProvider(), NewsClsItemProvider(columnId),
            BigVideoNewsProvider(), NewsBigVideo2ItemProvider()
        ).forEach {
            it.listType = type
            it.mOnCancelCollectListener = onCancelCollect
            types.add(it.itemViewType)
            addItemProvider(it)
        }
        onItemClick?.let { click -> setOnItemClickListener { _, _, position -> click(position) } }
    }

    override fun getItemType(data: List<NewsEntity>, position: Int): Int =
        (forcedItemType ?: data[position].showType ?: 6).takeIf { it in types } ?: 6
}
