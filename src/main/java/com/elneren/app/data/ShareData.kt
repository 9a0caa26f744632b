package com.elneren.app.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be put in a Bundle. Every field is nullable, so readers must handle each
 * one being absent.
 */
@Parcelize
data class ShareData(val imgUrl: String?, val desc: String?, val title: String?, val link: String?): Parcelable
