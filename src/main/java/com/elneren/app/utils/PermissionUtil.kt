/*
 * Wraps the XXPermissions library to check, request and open settings for runtime permissions,
 * with preset permission groups held as arrays. Each request overload registers the given array
 * and maps the library's callbacks onto PermissionListener: onSuccess only when allGranted is
 * true, onNotApply on permanent refusal, and onFailed otherwise. The check, denied-list and
 * settings helpers pass straight through to the library.
 */
package com.elneren.app.utils

import android.content.Context

import androidx.fragment.app.Fragment

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object PermissionUtil {
    private const val TAG = "PermissionUtil"

    /**
     * These groups are mutable vars, so reassigning one changes what every later caller passing
     * that field will request.
     */
    var notifications = arrayOf(Permission.POST_NOTIFICATIONS)
    var contacts = arrayOf(Permission.READ_CONTACTS)
    var calendar = arrayOf(Permission.READ_CALENDAR, Permission.WRITE_CALENDAR)
    var storage = arrayOf(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
    var location = arrayOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)

    /**
     * A null context throws NullPointerException at the !! before any request is built, while a
     * null listener only means results are logged or dropped.
     */
    fun requestXXPermissions(context: Context?, permissions: Array<String>, listener: PermissionListener?) {
        val xxpermission = XXPermissions.with(context!!)
        xxpermission.permission(*permissions)
        xxpermission.request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // With a partial grant the listener hears nothing from this callback; e.g.
                // requesting both calendar permissions and getting only READ_CALENDAR logs here
                // and returns.
                if (!allGranted) {
                    DLog.d(TAG, "获取部分权限成功，但部分权限未正常授予")
                    return
                }
                listener?.onSuccess(permissions)
            }

            override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
                // When neverAskAgain is true, the permissions are treated as permanently refused and
                // go to onNotApply, typically followed by startPermissionActivity. Otherwise they go
                // to onFailed and may be asked again.
                if (neverAskAgain) {
                    DLog.d(TAG, "被永久拒绝授权，请手动授予权限")
                    listener?.onNotApply(permissions)
                } else {
                    listener?.onFailed(permissions)
                }
            }
        })
    }

    /**
     * Same flow as the Context overload but bound to the fragment; a null fragment throws at the
     * !!.
     */
    fun requestXXPermissions(fragment: Fragment?, permissions: Array<String>, listener: PermissionListener?) {
        val xxpermission = XXPermissions.with(fragment!!)
        xxpermission.permission(*permissions)
        xxpermission.request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (!allGranted) {
                    DLog.d(TAG, "获取部分权限成功，但部分权限未正常授予")
                    return
                }
                listener?.onSuccess(permissions)
            }

            override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
                if (neverAskAgain) {
                    DLog.d(TAG, "被永久拒绝授权，请手动授予权限")
                    listener?.onNotApply(permissions)
                } else {
                    listener?.onFailed(permissions)
                }
            }
        })
    }

    /**
     * Returns false for a null context instead of throwing, unlike the request overloads.
     */
    fun isGranted(context: Context?, permissions: Array<String>): Boolean {
        if (context == null) {
            return false
        }
        return XXPermissions.isGranted(context, *permissions)
    }

    /**
     * Returns the entries of permissions that the library reports as not currently granted.
     */
    fun getDenied(context: Context, permissions: Array<String>): List<String> {
        return XXPermissions.getDenied(context, *permissions)
    }

    /**
     * Takes a non-null List of the kind onNotApply receives, so a checked value from that callback
     * can be passed on.
     */
    fun startPermissionActivity(context: Context, permissions: List<String>) {
        XXPermissions.startPermissionActivity(context, permissions)
    }

    fun startPermissionActivity(fragment: Fragment, permissions: List<String>) {
        XXPermissions.startPermissionActivity(fragment, permissions)
    }

    /**
     * Each method receives the permission list handed to the library callback that triggered it.
     */
    interface PermissionListener {
        // 权限获取成功回调
        fun onSuccess(data: List<String>?)

        // 权限获取失败回调
        fun onFailed(data: List<String>?)

        // 权限被永久拒绝回调
        fun onNotApply(data: List<String>?)
    }
}
