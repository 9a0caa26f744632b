/*
 * Reads an install referrer string from the first installed provider among three fixed
 * content-provider authorities and passes it to a listener on the main thread. initReferrer
 * launches the private suspend lookup on the IO dispatcher. The lookup returns null when no
 * provider resolves, the query fails, or no row or column exists. getUrlParams separately splits
 * an ampersand-joined query string into ordered key/value pairs.
 */
package com.elneren.app.utils

import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.elneren.app.R
import com.elneren.app.ReelsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ReferrerUtil {
	private suspend fun installReferrer():String? {
		return withContext(Dispatchers.IO) {
			var cursor: Cursor? = null
			try {
				val appId = ReelsApp.instance.getString(R.string.facebook_app_id)
				var uri: Uri? = null
				val FACEBOOK_AUTHORITY = "com.facebook.katana.provider.InstallReferrerProvider"
				val FACEBOOK_URI = "content://$FACEBOOK_AUTHORITY/$appId"

				val INSTAGRAM_AUTHORITY = "com.instagram.contentprovider.InstallReferrerProvider"
				val INSTAGRAM_URI = "content://$INSTAGRAM_AUTHORITY/$appId"

				val FACEBOOK_LITE_AUTHORITY = "com.facebook.lite.provider.InstallReferrerProvider"
				val FACEBOOK_LITE_URI = "content://$FACEBOOK_LITE_AUTHORITY/$appId"

				val columns = arrayOf("install_referrer", "is_ct", "actual_timestamp")
				// Providers are checked in a fixed order, Facebook, then Instagram, then Facebook
				// Lite, so only the first one installed is ever queried, even if it has no row.
				if (ReelsApp.instance.packageManager.resolveContentProvider(FACEBOOK_AUTHORITY, 0) != null) {
					uri = Uri.parse(FACEBOOK_URI)
				} else if (ReelsApp.instance.packageManager.resolveContentProvider(INSTAGRAM_AUTHORITY, 0) != null) {
					uri = Uri.parse(INSTAGRAM_URI)
				} else if (ReelsApp.instance.packageManager.resolveContentProvider(FACEBOOK_LITE_AUTHORITY, 0) != null) {
					uri = Uri.parse(FACEBOOK_LITE_URI)
				}

				if (uri == null)
					return@withContext null

				// Only the install_referrer column is read; is_ct and actual_timestamp are
				// requested but ignored.
				cursor = ReelsApp.instance.contentResolver.query(uri, columns, null, null, null) ?: return@withContext null
				if (cursor!!.moveToFirst()) {
					val columnIndex = cursor!!.getColumnIndex(columns[0])
					if (columnIndex == -1) {
						cursor!!.close()
						return@withContext null
					}
					val entry = cursor!!.getString(columnIndex)
					cursor!!.close()
					entry
				} else {
					cursor!!.close()
					null
				}
			} catch (ex: Exception) {
				cursor?.close()
				null
			}
		}
	}

	fun getUrlParams(url: String): Map<String, String> {
		val params: MutableMap<String, String> = LinkedHashMap()
		// Values are not URL-decoded, and a later duplicate key overwrites the earlier value in
		// its first position. For "a=1&b=&c=2=3", "b=" loses its empty tail and "c=2=3" has three
		// pieces, so only a=1 is kept.
		val urlParts = url.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
		for (part in urlParts) {
			val pair = part.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
			if (pair.size == 2) {
				params[pair[0]] = pair[1]
			}
		}
		return params
	}

	interface OnInstallReferrerListener {
		fun onReferrerListener(installReferrer: String)
	}

	fun initReferrer(onInstallReferrerListener: OnInstallReferrerListener) {
		val coroutineScope = CoroutineScope(Dispatchers.IO)
		coroutineScope.launch {
			val installReferrer = installReferrer()
			withContext(Dispatchers.Main) {
				// A null or empty referrer means the listener is never called at all, so callers
				// get no failure signal.
				if (!TextUtils.isEmpty(installReferrer)) {
					onInstallReferrerListener.onReferrerListener(installReferrer ?: "")
				}
			}
		}
	}
}
