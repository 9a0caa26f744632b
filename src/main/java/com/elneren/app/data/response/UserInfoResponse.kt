/*
 * Carries a user's profile, coin balances, subscription texts and service-contact details; every
 * property is nullable, and only coinBonus, coin and allCoin are var, so they can change after
 * construction.
 */
package com.elneren.app.data.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation, so instances can travel in Intents and
 * Bundles.
 */
@Parcelize
data class UserInfoResponse(
        var coinBonus: Int?,
        val id: String?,
        var coin: Int?,
        val openid: String?,
        val headImgUrl: String?,
        val userCode: String?,
        val name: String?,
        val appId: String?,
        val serviceContact: String?,
        val serviceContactStatus: String?,
        var allCoin: Int?,
        val subscribeEndTime: String?,
        val subscribeExpText: String?,
        val activityUrl: String?,
        val rechargeFailGuide: Int?,
        val subscribeTitle: String?,
        val subscribeSubTitle: String?,
        val userAttribute: String?,
        val strategyId: String?
) : Parcelable
