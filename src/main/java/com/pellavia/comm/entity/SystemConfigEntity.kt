package com.pellavia.comm.entity

/**
 * 系统配置 (v5/user/getUrlLink), 以JSON保存在AppPreferences.systemConfig
 *
 * @property activity 活动中心的链接
 * @property shopUrl 会员商城的链接
 * @property goldUrl 金币任务的链接
 * @property advurl 广告服务的链接
 * @property report 举报理由
 */
data class SystemConfigEntity(
    val activity: String? = null,
    val shopUrl: String? = null,
    val goldUrl: String? = null,
    val advurl: String? = null,
    val userAgreement: String? = null,
    val privacyPolicy: String? = null,
    val report: Report? = null
) {
    /**
     * 举报理由
     *
     * @property news 举报新闻
     * @property comments 举报评论
     */
    data class Report(
        val news: List<String>? = null,
        val comments: List<String>? = null
    )
}
