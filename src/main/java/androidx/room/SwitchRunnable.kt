/*
 * Packs a target object, a case number and two untyped argument slots into a Runnable, so that one
 * of 26 deferred calls can be handed to an executor or handler and dispatched later. When run, the
 * case number picks a branch, which casts the three stored values to the types that branch expects
 * and passes them to its callee. Nothing checks the stored values when the object is built. A
 * value of the wrong type for the chosen case fails only at run time, as a cast exception thrown
 * from run. No state changes between runs, so running the same instance twice repeats its call.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.ValueCallback

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture

import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1iSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFi1lSDK
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.drake.brv.BindingAdapter
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.r_2
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.elneren.app.utils.push.AppPushService
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView

import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import o7.g0_2
import o7.i0_2
import o7.j0
import o7.u_2
import o7.v0_2

import s5.x_2

/**
 * Runs one of several deferred calls, selected by [caseIndex], using [target],
 * [firstArg] and [secondArg] as its arguments.
 */
class SwitchRunnable(
    val target: Any?,
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {
    /**
     * Takes the slots in a different order and reorders them for the primary constructor. For
     * example, SwitchRunnable(t, err, "id", 7) stores firstArg = "id" and secondArg = err, which
     * is the layout case 7 reads.
     */
    constructor(target: Any?, secondArg: Serializable?, firstArg: String?, caseIndex: Int) : this(
        target,
        caseIndex,
        firstArg,
        secondArg
    )

    /**
     * Runs the selected call on whichever thread invokes run and returns nothing. Exceptions from
     * a callee propagate to that thread, except in case 23, which catches them.
     */
    override fun run() {
        when (caseIndex) {
            // Cases 0 and 1 both pass the target, a String and a second argument. They differ only
            // in whether secondArg must be an array or a List.
            0 -> QueryInterceptorDatabase.m(
                target as QueryInterceptorDatabase,
                firstArg as String,
                secondArg as Array<Any>
            )

            1 -> QueryInterceptorDatabase.d(
                target as QueryInterceptorDatabase,
                firstArg as String,
                secondArg as List<Any>
            )

            2 -> Processor.c(target as Processor, firstArg as r_2, secondArg as WorkerWrapper)

            3 -> WorkerUpdater.b(
                target as SettableFuture<*>,
                firstArg as WorkManagerImpl,
                secondArg as WorkRequest
            )

            4 -> com.applovin.impl.adview.a_2.n(
                target as com.applovin.impl.adview.a_2,
                firstArg as String,
                secondArg as String
            )

            5 -> com.applovin.impl.sdk.network.b.f(
                target as com.applovin.impl.sdk.network.b,
                firstArg as com.applovin.impl.sdk.network.d,
                secondArg as AppLovinPostbackListener
            )

            6 -> AFb1vSDK.a(
                target as AFb1vSDK,
                firstArg as Context,
                secondArg as Intent
            )

            // Here the callee receives secondArg before firstArg, so the Throwable must sit in
            // secondArg and the String in firstArg. Cases 15 and 16 follow the same reversed
            // order.
            7 -> AFd1iSDK.a(target as AFd1iSDK, secondArg as Throwable, firstArg as String)

            8 -> AFi1aSDK.d(target as AFi1aSDK, firstArg as AFi1lSDK, secondArg as Runnable)

            // The target slot holds the DiffResult, not the adapter. The adapter travels in
            // firstArg.
            9 -> BindingAdapter.a(
                target as DiffUtil.DiffResult,
                firstArg as BindingAdapter,
                secondArg as Runnable
            )

            10 -> InAppPurchaseAutoLogger.a(
                target as Ref.ObjectRef<*>,
                firstArg as InAppPurchaseUtils.BillingClientVersion,
                secondArg as Context
            )

            // The target slot carries the CancellationToken. The completion source and the work to
            // run come from the two argument slots.
            11 -> Task.Companion.a(
                target as CancellationToken,
                firstArg as TaskCompletionSource<Any?>,
                secondArg as Callable<Any?>
            )

            12 -> CustomTabLoginMethodHandler.b(
                target as CustomTabLoginMethodHandler,
                firstArg as LoginClient.Request,
                secondArg as Bundle
            )

            13 -> NativeAppLoginMethodHandler.b(
                target as NativeAppLoginMethodHandler,
                firstArg as LoginClient.Request,
                secondArg as Bundle
            )

            // The finally block completes the task with a null result even when handleIntent
            // throws. Without it, anything waiting on that task would never see completion. The
            // exception still propagates from run after the result is set.
            14 -> {
                val intent = firstArg as Intent
                val tcs = secondArg as com.google.android.gms.tasks.TaskCompletionSource<Void?>
                val enhancedIntentService = target as EnhancedIntentService
                try {
                    enhancedIntentService.handleIntent(intent)
                } finally {
                    // The task completes whether or not handling the intent succeeded
                    tcs.setResult(null)
                }
            }

            15 -> LoadOperationState.b(
                target as LoadOperationState,
                secondArg as UnityAds.UnityAdsLoadError,
                firstArg as String
            )

            16 -> SdkProperties.a(
                target as IUnityAdsInitializationListener,
                secondArg as UnityAds.UnityAdsInitializationError,
                firstArg as String
            )

            17 -> WebView.a(
                target as WebView,
                firstArg as String,
                secondArg as ValueCallback<String>
            )

            18 -> SessionManager.e(
                target as SessionManager,
                firstArg as Context,
                secondArg as PerfSession
            )

            // Cases 19, 20 and 21 share one shape: make a fresh builder from j0.n(), set firstArg
            // on it, then pass it with the process state to the target's d. Only the setter called
            // and the type of firstArg differ. A new builder is made on every run, so nothing set
            // in one run carries into the next.
            19 -> {
                val dispatcher = target as n7.g
                val metricBuilder: i0_2 = j0.n()
                metricBuilder.h(firstArg as u_2)
                dispatcher.d(
                    metricBuilder,
                    secondArg as ApplicationProcessState
                )
            }

            20 -> {
                val dispatcher = target as n7.g
                val metricBuilder: i0_2 = j0.n()
                metricBuilder.j(firstArg as v0_2)
                dispatcher.d(
                    metricBuilder,
                    secondArg as ApplicationProcessState
                )
            }

            21 -> {
                val dispatcher = target as n7.g
                val metricBuilder: i0_2 = j0.n()
                metricBuilder.i(firstArg as g0_2)
                dispatcher.d(
                    metricBuilder,
                    secondArg as ApplicationProcessState
                )
            }

            // The target is itself the consumer, and both slots are forwarded to it unchanged.
            22 -> (target as BiConsumer<String, q7.e>).accept(
                firstArg as String,
                secondArg as q7.e
            )

            // Calls the callable on the current thread and requires its result to be a Play
            // Services Task. A continuation is then chained on the given executor, built around
            // tcs2.
            23 -> {
                val callable = target as Callable<Any>
                val executor = firstArg as Executor
                val tcs2 = secondArg as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                try {
                    (callable.call() as com.google.android.gms.tasks.Task<*>).continueWith(executor,
                        x_2(
                            2,
                            tcs2
                        )
                    )
                } catch (exception: Exception) {
                    // Any Exception lands here and fails tcs2, so callers waiting on it are not
                    // left pending. This includes an exception from call(), a result that is not a
                    // Task, and a failure from continueWith. Throwables that are not Exceptions
                    // are not caught.
                    tcs2.setException(exception)
                }
            }

            // This case never reads target; only the two argument slots are used.
            24 -> {
                AppPushService.Companion.onInAppMessageClick(
                    firstArg as w6.h,
                    secondArg as w6.a_2
                )
            }

            else -> TrailingLoadStateAdapter.c(
                target as RecyclerView.LayoutManager,
                firstArg as TrailingLoadStateAdapter,
                secondArg as RecyclerView
            )
        }
    }
}
