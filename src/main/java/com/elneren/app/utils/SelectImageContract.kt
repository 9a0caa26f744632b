package com.elneren.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class SelectImageContract: ActivityResultContract<Int?, SelectImageContract.Result>() {
	companion object {
		// Kept on the class, not on an instance or in the Intent, so the contract that a recreated
		// activity registers again still reports it. parseResult reports the input of the last
		// createIntent.
		var requestCode: Int? = null
	}
	override fun createIntent(context: Context, input: Int?): Intent {
		requestCode = input
		val intent = Intent(Intent.ACTION_GET_CONTENT)
			.addCategory(Intent.CATEGORY_OPENABLE)
			.setType("image/*")
		return intent
	}
	
	override fun parseResult(resultCode: Int, intent: Intent?): Result {
		// A cancelled pick still returns the request code, with a null uri.
		return if (resultCode == Activity.RESULT_OK) {
			Result(
				requestCode = requestCode,
				uri = intent?.data
			)
		} else
			Result(
				requestCode = requestCode,
				uri = null
			)
	}
	
	data class Result(
		val requestCode: Int?,
		val uri: Uri? = null
	)
}
