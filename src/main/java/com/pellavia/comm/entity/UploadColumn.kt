package com.pellavia.comm.entity

/**
 * 上传的一个订阅栏目(保存栏目顺序时)
 */
class UploadColumn(val catId: Int?, val channelId: Int?, val type: Int?)
