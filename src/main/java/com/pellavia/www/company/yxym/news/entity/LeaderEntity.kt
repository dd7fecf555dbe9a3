package com.pellavia.www.company.yxym.news.entity

import com.pellavia.comm.entity.NewsEntity

/**
 * 领导列表的一行: 现任职务[current_job]和最近的资讯[newList]
 */
class LeaderEntity(
    val id: Int? = null,
    val name: String? = null,
    val logo: String? = null,
    val current_job: String? = null,
    val newList: List<NewsEntity>? = null
)

/**
 * 领导的一页资讯[newList]和简历[resumesList]
 */
class LeaderDetailsEntity(val newList: List<NewsEntity>? = null, val resumesList: List<Resumes>? = null)

/**
 * 简历的一段: 开始时间和职务
 */
class Resumes(val start_at_formated: String? = null, val post: String? = null)

/**
 * 领导的资料
 */
class LeaderInfoEntity(
    val logo: String? = null,
    val name: String? = null,
    val description: String? = null,
    val hometown: String? = null,
    val nation: String? = null,
    val birth: String? = null,
    val join_c_c_p_date: String? = null,
    val university: String? = null,
    val edu_degree: String? = null,
    val start_work_date: String? = null
)
