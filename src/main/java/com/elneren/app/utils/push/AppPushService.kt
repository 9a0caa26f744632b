/*
 * Receives Firebase Cloud Messaging pushes, turns them into system notifications, and reports push
 * and token events to the app's server. Each incoming message is flattened into a string map.
 * sendNotification packs that map into a PushActivity intent behind a PendingIntent and posts it,
 * optionally after Glide loads a big picture. appBootIntent and getTargetIntent read keys from the
 * same kind of map (source, target, push_id) to route the user and report the push through
 * sendPushDataToServer. Token refreshes and explicit fetches both end in sendRegistrationToServer,
 * and both server calls shown run through execute on Dispatchers.IO.
 */
package com.elneren.app.utils.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.base.BaseActivity
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.debug.DebugInfoActivity
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.DLog
import com.elneren.app.utils.GSON
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.coroutine.Coroutine
import com.elneren.app.utils.trace.StatisticManager
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import splitties.init.appCtx
import kotlin.coroutines.CoroutineContext

/**
 * Entry point the Firebase messaging runtime calls for incoming messages and new tokens; the
 * companion object holds the helpers that activities call directly.
 */
class AppPushService : FirebaseMessagingService() {

    /**
     * A message that carries a notification payload is shown with that payload's title, body and
     * image. A data-only message is counted as received and shown only when its data carries both
     * title and body.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        DLog.d(TAG, "From: " + remoteMessage.from)

        // Check if message contains a data payload.

        val watchExtra = Intent()
        // watchExtra exists only so the full extras can be logged; the map below is built from a
        // second copy.
        watchExtra.putExtras(remoteMessage.toIntent())
        DLog.d(TAG, "onMessageReceived extras: " + watchExtra.extras)

        if (remoteMessage.data.isNotEmpty()) {
            DLog.d(TAG, "Message data payload: " + remoteMessage.data)
        }


        val extraIntent = Intent()
        extraIntent.putExtras(remoteMessage.toIntent())
        // extras can be null, in which case the loop sees an empty key set and myJsonData stays
        // empty.
        val bundle: Bundle? = extraIntent.extras

        val myJsonData = mutableMapOf<String, String?>()

        // get extras data
        for ( k in bundle?.keySet() ?: setOf<String>()) {
            DLog.d(TAG, "sendPushDataToServer: key=$k value=${bundle?.get(k)}")
            // Keys whose value is null are skipped, and every other value is stored via toString,
            // so the map holds only strings.
            bundle?.get(k)?.let {
                myJsonData.put(k, it.toString())
            }
        }

        if (remoteMessage.notification != null) {
            DLog.d(
                TAG,
                "Message Notification Body: " + remoteMessage.notification?.body
            )
            sendNotification(
                remoteMessage.notification?.title,
                remoteMessage.notification?.body,
                myJsonData.toMap(),
                remoteMessage.notification?.imageUrl
            )
        } else {

            // Important, receive msg
            StatisticManager.tracePushReceive(myJsonData["push_id"])

            // A data-only push missing either field posts nothing, but it has already been traced
            // as received above.
            if (TextUtils.isEmpty(myJsonData["title"]) || TextUtils.isEmpty(myJsonData["body"])) {
                // dismiss empty message
            } else {
                sendNotification(
                    myJsonData["title"],
                    myJsonData["body"],
                    myJsonData.toMap(),
                    myJsonData["image"]?.let { Uri.parse(it) }
                )
            }
        }

    }

    /**
     * Also called when Firebase issues a token, so the server gets every new token without an
     * explicit fetch.
     */
    override fun onNewToken(token: String) {
        DLog.d(TAG, "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    /**
     * Prepare the Intent and show notification
     */
    private fun sendNotification(
        title: String?,
        messageBody: String?,
        data: Map<String, String?>,
        imageUrl: Uri? = null
    ) {

        // The tap opens PushActivity carrying every data entry as a string extra, so the launch
        // side can read target, source and push_id again.
        val intent = prepareIntentPush(data)

        // Only the low 8 bits of the clock are kept, giving 0 to 255; for example 1234 & 0xFF =
        // 210. The same number is the PendingIntent request code and the notification id.
        val reqCode = System.currentTimeMillis().and(0xFF).toInt()

        // make PendingIntents unique
        val pendingIntent = PendingIntent.getActivity(
            ReelsApp.instance,
            reqCode,
            intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val channelId = "push"
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val builder: NotificationCompat.Builder
        // From API 26 a notification must name an existing channel, so the "push" channel is
        // created before each post; the channel settings only apply on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            builder = NotificationCompat.Builder(this, channelId)
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, getString(R.string.action_push), NotificationManager.IMPORTANCE_HIGH)
            )
        } else {

            // Before API 26 there are no channels, so the builder is made without a channel id.
            builder = NotificationCompat.Builder(this)
        }

        // An empty or missing title falls back to the app name, while an empty body simply leaves
        // the text line out.
        if (title.isNullOrEmpty()) {
            builder.setContentTitle(resources.getString(R.string.my_app_name))
        } else {
            builder.setContentTitle(title)
        }
        if (messageBody.isNullOrEmpty()) {
            // do nothing
        } else {
            builder.setContentText(messageBody)
        }

        // Auto-cancel removes the notification once the user taps it and the PendingIntent fires.
        builder.setSmallIcon(R.mipmap.icon_hy_launcher)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        // load image
        if (imageUrl != null) {

            DLog.d(TAG, "sendNotification with imageUrl: $imageUrl")

            // Glide loads the image asynchronously, so tracePushShow at the end of this method
            // runs before an image notification is actually posted.
            val request = Glide.with(this).asBitmap().load(imageUrl)
            val simpleTarget = object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // A failed image load still posts the notification, just without the picture.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    notificationManager.notify(reqCode, builder.build())
                }

                @SuppressLint("CheckResult")
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    DLog.d(TAG, "sendNotification load imageUrl: $imageUrl")

                    // The bitmap serves as both the large icon and the expanded big-picture view.
                    builder.setLargeIcon(resource)
                    builder?.setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(resource)
                    )
                    notificationManager.notify(reqCode, builder.build());

                }
            }

            // With an image, the notification is posted from onResourceReady once the bitmap
            // arrives, or without it from onLoadFailed; builder and reqCode are captured by the target.
            request.into(simpleTarget)
        } else {

            notificationManager.notify(reqCode, builder.build());

        }

        // Important! server push message
        StatisticManager.tracePushShow(data["push_id"])
    }

    /**
     * These helpers are static, so activities can call them without a service instance.
     */
    companion object {

        private const val TAG = "AppPushService"

        /**
         * Holds the same key string that the methods below pass as a literal when reading the push
         * id.
         */
        const val PUSH_ID = "push_id"

        /**
         * Extra keys that appBootIntent reads; a source of "push" marks a launch from a
         * notification.
         */
        const val PARAMS_SOURCE = "source"
        const val PARAMS_TARGET = "target"

        /**
         * Stores the token for the debug screen, then posts it with the current user id; no
         * failure handler is attached, so only success is logged.
         */
        private fun sendRegistrationToServer(token: String) {
            // notify test tool to show
            DebugInfoActivity.fcmToken = token

            val jsonParams: MutableMap<String, String> = HashMap()

            jsonParams["token"] = token
            jsonParams["projectId"] = "YOUR_FIREBASE_PROJECT_ID"
            jsonParams["userId"] = AccountManager.userId

            DLog.d(TAG, "memberPushTokenSave:$token")

            // The network call runs in a coroutine, so this method returns before the server has
            // answered.
            execute {
                RetrofitInstance.api.savePushToken(jsonParams)
            }.onSuccess {
                DLog.d(TAG, "memberPushTokenSave:$token")
            }
        }

        /**
         * Handle an app start that came from a push notification,
         * using the data extras from the firebase message
         */
        fun appBootIntent(intent: Intent?, activity: BaseActivity<*>) {
            // debug log
            DLog.i(TAG, "appBootIntent: ${intent?.extras} source=${intent?.extras?.getString(PARAMS_SOURCE)}")

            // Intents without extras, or whose source is not "push", are ignored entirely.
            if ("push" == intent?.extras?.getString(PARAMS_SOURCE)) {

                for ( key in intent?.extras?.keySet() ?: setOf<String>()) {
                    DLog.d(TAG, "appBootIntent: key=$key value=${intent?.extras?.get(key)}")
                }

                // enter app from push, mark it
                PreferencesUtil.putBoolean("isPush", true)

                val target = intent?.extras?.getString(PARAMS_TARGET)
                DLog.d(TAG, "appBootIntent: target=$target")

                val myJsonData = mutableMapOf<String, String>()
                // The target defaults to an empty string here, and the extras loop below
                // overwrites it with the same value whenever the key exists.
                myJsonData["target"] = target ?: ""
                if (target != null) {
                    // Navigation happens only when a target was supplied; the click is still
                    // traced and reported without one.
                    ReelsCore.pathTo(activity, target)
                }

                // get extras data
                for (key in intent?.extras?.keySet() ?: setOf<String>()) {
                    // As in onMessageReceived, null extras are skipped and the rest are
                    // stringified.
                    intent?.extras?.get(key)?.let {
                        myJsonData.put(key, it.toString())
                    }
                }

                // send target tag to server for analytic
                StatisticManager.tracePushClick(myJsonData["push_id"])

                // The merged map reaches the server with its google.* keys mapped to fixed field
                // names by sendPushDataToServer.
                sendPushDataToServer(myJsonData)
            }
        }

        /**
         * Fetch the FCM registration token and send it to the server
         */
        @SuppressLint("RestrictedApi")
        fun fetchAndSavePushToken() {
            // The token arrives asynchronously; nothing is sent until the task completes.
            val task: Task<String> = FirebaseMessaging.getInstance().token

            task.addOnCompleteListener(this::onTokenTaskComplete)
        }

        private fun onTokenTaskComplete(task: Task<String>) {
            val myToken: String
            // A failed task only logs its exception and returns, so no token is sent.
            myToken = if (task.isSuccessful) {
                task.result
            } else {
                val exception = task.exception

                DLog.e(TAG, "Fetching FCM registration token failed" + exception)
                return
            }
            DLog.d(TAG, "getToken:$myToken")

            sendRegistrationToServer(myToken)
        }

        /**
         * Get intent for start activities of app
         */
        fun getTargetIntent(data: Map<String, String?>): Intent? {
            // Builds a launch intent from the data's target URL, or returns null when its path is
            // not the player page.
            DLog.i(TAG, "getTargetIntent $data")

            // For example, a target "page?contentId=5&sectionId=2" splits into the router "page"
            // and the params {contentId=5, sectionId=2}.
            val params = getUrlParams(data["target"])
            DLog.i(TAG, "params= $params")
            val router = getRouter(data["target"])
            DLog.i(TAG, "router= ${router} }")

            var newIntent: Intent? = null

            // Only the player route is handled. Missing contentId or sectionId query values become
            // empty strings instead of being left out.
            if (appCtx.getString(R.string.h_page_name_player) == router) {
                val contentId = params["contentId"] ?: ""
                val sectionId = params["sectionId"] ?: ""
                val targetIntent: Intent =
                    Intent(ReelsApp.instance, PlayerActivity::class.java)
                targetIntent
                    .putExtra("contentId", contentId)
                    .putExtra("sectionId", sectionId)

                newIntent = targetIntent
            }

            val extras = bundleOf(
                "action" to "locationAction",
            )

            // The action extra is added only when an intent was built, because the safe call skips
            // a null intent.
            newIntent?.putExtras(extras)

            // The data is reported to the server whether or not a route matched.
            sendPushDataToServer(data)

            return newIntent
        }

        /**
         * Prepare the Intent from Firebase Message
         */
        fun prepareIntentPush(data: Map<String, String?>?): Intent {
            // A null map yields a PushActivity intent with an empty extras bundle.
            val intent = Intent(ReelsApp.instance, PushActivity::class.java)

            val bundle = Bundle()

            data?.let {
                for (k in it.keys) {
                    DLog.d(TAG, "prepareIntentPush: key=$k value=${data.get(k)}")
                    bundle.putString(k, data.get(k))
                }
            }

            // This pass writes the same keys and values again, so the bundle ends up the same as
            // after the first loop.
            data?.let {
                for ((key, value) in it) {
                    bundle.putString(key, value)
                }
            }

            intent.putExtras(bundle)

            return intent
        }

        /**
         * Get the url params if there is
         */
        private fun getUrlParams(url: String?): Map<String, String> {
            val params: MutableMap<String, String> = HashMap()
            // Uri.parse throws on a null url and queryParameterNames throws on an opaque URI; both
            // end here with an empty map. Example: "player?contentId=5&sectionId=2" gives
            // {contentId=5, sectionId=2}.
            try {
                val uri = Uri.parse(url)
                val names = uri.queryParameterNames
                for (name in names) {
                    params[name] = uri.getQueryParameter(name) ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return params
        }

        /**
         * Get the url router
         */
        private fun getRouter(url: String?): String? {
            DLog.i(TAG, "getRouter $url")
            // Returns the part before the first '?', or the whole string when there is no '?'; a
            // null URL returns null. For example, "page?x=1" gives "page".
            return if (url?.contains("?") == true) {
                val i = url.indexOf("?", 0)
                if (i != -1) {
                    url.substring(0, i)
                } else {
                    url
                }
            } else {
                url
            }
        }

        /**
         * Write data to API by using Coroutine
         */
        fun sendPushDataToServer(data: Map<String, String?>) {

            // The catch covers only building the map and starting the coroutine; the API call
            // itself runs later, outside this try.
            try {
                val myJsonData = mutableMapOf<String, Any>()
                // Google's message metadata keys are copied to server field names, and a missing
                // key becomes an empty string.
                myJsonData["push_message_id"] = data["google.message_id"] ?: ""
                myJsonData["timestamp"] = data["google.c.a.ts"] ?: ""
                myJsonData["c_id"] = data["google.c.a.c_id"] ?: ""
                myJsonData["sender_id"] = data["google.c.sender.id"] ?: ""
                myJsonData["target"] = data["target"] ?: ""
                myJsonData["source"] = data["source"] ?: ""
                // The whole original map is also sent as a JSON string, so fields that are not
                // mapped above still reach the server.
                myJsonData["message_body"] = GSON.toJson(data)

                // Nothing is done with the result, so the report is fire-and-forget.
                execute {
                    RetrofitInstance.api.messageActive(myJsonData)
                }.onSuccess {

                }
            } catch (t: Throwable) {
            }

        }


        /*****************************************
         * Coroutine
         ****************************************/
        /** <T> means String, HashMap, JSONObject ...
         * CoroutineScope.() -> are return Function type
         */
        fun <T> execute(
            scope: CoroutineScope = MainScope(),
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine.async(scope, context) { block() }


        /*****************************************
         * Firebase In-app
         ****************************************/

        fun onInAppMessageLongClick() {

            // register a click listener that ignores the click
            FirebaseInAppMessaging.getInstance().addClickListener(object : FirebaseInAppMessagingClickListener {
                // Every call to onInAppMessageLongClick registers one more listener, and this
                // callback ignores all clicks.
                override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
                }
            })
        }
    }


}
