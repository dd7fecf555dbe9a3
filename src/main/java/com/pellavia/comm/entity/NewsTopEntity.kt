package com.pellavia.comm.entity

/**
 * 资讯列表是否滚离了顶部, 以`newsListTopChange`发出
 */
class NewsTopEntity(val isTop: Boolean, val modelId: String)
