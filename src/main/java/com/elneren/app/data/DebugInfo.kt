/*
 * Immutable pair of title and content strings, compared by value.
 */
package com.elneren.app.data

data class DebugInfo(val title:String,val content:String)
