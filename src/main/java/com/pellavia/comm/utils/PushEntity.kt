package com.pellavia.comm.utils

/**
 * 推送的内容: 资讯[newsId]或链接[newsUrl], 按[newsType]打开
 */
class PushEntity(val newsType: Int? = null, val newsId: Int? = null, val newsUrl: String? = null) : java.io.Serializable
