/*
 * No-argument callback that posts the stored URL, image and type as one LiveEventEntity on the
 * "LIVE" event bus channel.
 */
package com.pellavia.comm.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.entity.LiveEventEntity

/**
 * 描述：播放直播
 */
class LiveVideoAction(
  private val url: String,
  private val image: String,
  private val type: Int
) : () -> Unit {
  override fun invoke() {
    LiveEventBus.get("LIVE", LiveEventEntity::class.java)
      .post(LiveEventEntity(url, image, type))
  }
}
