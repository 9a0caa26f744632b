/*
 * Checks push handling against the TestBackend server. A data message handled by AppPushService
 * becomes a notification, and its content intent, replayed into PushActivity, opens the player and
 * reports back to the server. The tests also check that a new token is uploaded and that
 * OpenPushDialog's prompt is gated by the start time and by favourites. Before each test, a device
 * login under a fixed ANDROID_ID saves an account token, so the server's user record can be found
 * by that device id.
 */
package com.elneren.app.utils.push

import android.app.NotificationManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.elneren.app.StartTest
import com.elneren.app.TestBackend
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.PreferencesUtil
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** Push messages (AppPushService, PushActivity, OpenPushDialog) against the backend stand-in. */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PushTest {

    private val server get() = TestBackend.server

    @Before
    fun login() {
        // A bare read whose only effect is to set up TestBackend.server before the login request
        // below.
        server
        // The fixed ANDROID_ID makes the server's user record carry deviceId "push-device", which
        // aNewTokenReachesTheServer looks up.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "push-device")
        runBlocking { AccountManager.saveToken(RetrofitInstance.api.deviceLogin(emptyMap())?.data) }
    }

    /**
     * Creates the service on the main thread and returns the instance, so its callbacks can be
     * invoked directly.
     */
    private fun service() = onMain { Robolectric.buildService(AppPushService::class.java).create().get() }

    @Test
    fun aTappedPushOpensItsTargetAndTheServerHearsOfIt() {
        val target = "player?contentId=c7&sectionId=s3"
        service().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New episode").addData("body", "Watch now")
                .addData("target", target).addData("push_id", "p1").build()
        )
        // single() fails unless the message produced exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        shadowOf(app).clearNextStartedActivities()
        // savedIntent is the intent wrapped in the notification's PendingIntent; setup runs
        // PushActivity through its start-up, during which it starts the target and finishes.
        val push = onMain { Robolectric.buildActivity(PushActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get() }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, opened.component?.className)
        assertEquals("c7", opened.getStringExtra("contentId"))
        assertTrue(push.isFinishing)
        // The report is sent asynchronously and is matched on the target string inside its params.
        waitUntil("messageActive") {
            server.received("/api/AppPush/MessageActive").any { it.getAsJsonObject("params")["target"]?.asString == target }
        }
    }

    @Test
    fun aNewTokenReachesTheServer() {
        // No Play services here: FirebaseManager fetches no token and sends none
        onMain { FirebaseManager.getInstance().init(app) }
        // Before onNewToken, the server holds no push token for this device.
        assertNull(server.users().single { it.deviceId == "push-device" }.pushToken)
        service().onNewToken("token-1")
        waitUntil("the token") { server.users().single { it.deviceId == "push-device" }.pushToken == "token-1" }
    }

    @Test
    fun theAskForPushComesOnceThreeDaysAfterTheFirstStartAndOnceAfterAFavourite() = onMain {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun shown() = ShadowDialog.getShownDialogs().filterIsInstance<OpenPushDialog>()
        PreferencesUtil.setStartTime()
        OpenPushDialog.tryShowDialog(host, true)
        assertEquals(0, shown().size)

        // The start time is moved back three days and one minute, just past the threshold.
        PreferencesUtil.putLong("startTime", System.currentTimeMillis() - 3 * 24 * 3600_000L - 60_000)
        // MainActivity records the start on every resume: the first one stays
        PreferencesUtil.setStartTime()
        // Two calls with the start flag show only one dialog, so the prompt is asked once.
        repeat(2) { OpenPushDialog.tryShowDialog(host, true) }
        assertEquals(1, shown().size)

        // Without the start flag, as after a favourite, one more dialog is shown, and its isStart
        // is false.
        repeat(2) { OpenPushDialog.tryShowDialog(host) }
        assertEquals(2, shown().size)
        assertFalse(shown().last().isStart)
    }
}
