/*
 * A contract that starts the activity class given at construction. It lets the caller fill the
 * Intent through the input lambda and returns the raw result code and data.
 */
package com.elneren.app.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class StartActivityContract(private val cls: Class<*>): ActivityResultContract<((intent: Intent) -> Unit)?, ActivityResult>() {
	override fun createIntent(context: Context, input: ((intent: Intent) -> Unit)?): Intent {
		val intent = Intent(context, cls)
		// A null input starts the activity with a bare explicit Intent.
		input?.invoke(intent)
		return intent
	}
	
	override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
		return ActivityResult(resultCode, intent)
	}
}
