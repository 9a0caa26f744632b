/*
 * One page of items with paging counters, defaulting to zero or empty.
 */
package com.elneren.app.network

data class HttpItem<T>(
    val current: Int? = 0,
    val pageIndex: Int? = 0,
    val items: List<T>? = emptyList(),
    val pageSize: Int? = 0,
    val totalItems: Int? = 0,
    val totalPages: Int? = 0,
)
