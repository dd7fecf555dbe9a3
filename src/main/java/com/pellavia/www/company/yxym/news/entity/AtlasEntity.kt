package com.pellavia.www.company.yxym.news.entity

/**
 * 组图
 */
class AtlasEntity
