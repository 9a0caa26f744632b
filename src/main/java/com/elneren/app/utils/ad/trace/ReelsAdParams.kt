package com.elneren.app.utils.ad.trace

/**
 * 广告追踪类
 */
class ReelsAdParams(var adId: String? = null, var position: String? = null)
