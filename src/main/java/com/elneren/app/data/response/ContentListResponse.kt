/*
 * Describes one content container and the items listed inside it.
 */
package com.elneren.app.data.response

import com.elneren.app.data.ContentItem

data class ContentListResponse(
    val boxType: Int?,   //容器类型
    val boxId: String? = null,  //容器ID
    val boxTitle: String? = null,    //容器标题
    val boxScene: String? = null,    //容器场景
    val boxIcon: String? = null,     //图标url
    val items: List<ContentItem>? = null   //容器内列表
)
