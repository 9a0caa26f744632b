/*
 * Parcelable holder of three nullable tips and a popup state; as a plain class, it compares by
 * identity.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RewardResp(
    val tip1: String?,
    val tip2: String?,
    val tip3: String?,
    val popupState: Int?
) : Parcelable
