/*
 * Adapts one object to many callback and function interfaces, so each callback site can get a
 * small forwarding instance instead of its own class. Each instance keeps one target object in c
 * and one int in b_3. Every callback casts c to the type its handler expects and passes its
 * arguments on to that handler. Where one interface serves several targets, a switch on b_3 picks
 * the handler, and any unlisted value goes to the default branch. Both fields are final and set
 * only by the constructor, so the target and kind must already match when the instance is built; a
 * mismatch shows up only when the callback fires, as a ClassCastException.
 */
package androidx.core.view.inputmethod;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.arch.core.util.Function;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;

import com.applovin.impl.sdk.c_2;
import com.applovin.impl.tl;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.oc_2;
import com.google.android.gms.internal.ads.u8_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.search.SearchBar;
import com.google.common.base.c0_2;
import com.google.common.collect.m_2;
import com.google.common.collect.q9;
import com.google.common.collect.tc_2;
import com.google.common.reflect.h0_2;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;
import com.google.firebase.messaging.v_2;
import com.google.firebase.messaging.x_2;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.elneren.app.ui.main.home.adapter.banner.BannerView;
import com.elneren.app.ui.payments.product.ProductFragment;
import com.elneren.app.ui.player.menu.recommend.BackRecommendBannerView;
import com.elneren.app.ui.player.menu.sections.SectionsFragment;
import com.zhpan.bannerview.b;

import component.DependencyContainer;
import component.InstanceFactory;

import display.MessageDisplayBinding;

import events.EventConsumer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import listeners.ViewEventListener;

import messaging.CollectionHelper;
import messaging.DisplayDependencies;
import messaging.LimiterClient;
import messaging.MetricsClient;
import messaging.StorageClient;
import messaging.TaskSchedulers;

import model.LimitPolicy;
import model.MessageModel;
import model.TriggeredMessage;

import shape.RectSize;
import shape.RectSizeMapper;
import shape.RelativeRectSize;

import time.TimeSource;

import utils.ToastGlobals;

// Shared callback object: b_3 selects which target method each callback is forwarded to.
public final class a_2 implements InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, Function, c_2.b, DaemonRequest.Callback, LoginClient.OnCompletedListener, ImageRequest.Callback, AccessibilityManagerCompat.TouchExplorationStateChangeListener, c0_2, Continuation, OnCompleteListener, ViewEventListener, b, BaseQuickAdapter.OnItemClickListener, FileDownloadTask.Callback, EventConsumer, InstanceFactory, AccessibilityViewCommand, RectSizeMapper {
    // which callback this instance forwards
    public final int b_3;
    // object the callback is forwarded to
    public final Object c;

    /**
     * The target comes before the kind here, the reverse of the field order. Neither value is
     * checked, so callers must pass a kind whose branch casts c to the target's real type.
     */
    public a_2(Object target, int kind) {
        this.b_3 = kind;
        this.c = target;
    }

    /**
     * c must be a RectF. A size that is already relative is returned as it is. Any other size is
     * resolved against the rectangle and divided by the rectangle's shorter side. For example, a
     * 200 by 100 rectangle and a size that resolves to 50 gives 50 / 100 = 0.5. Because the
     * divisor is a float, an empty rectangle gives an infinite or NaN ratio rather than an
     * exception.
     */
    @Override // shape.RectSizeMapper
    public RectSize map(RectSize rectSize) {
        RectF rectF = (RectF) this.c;
        return rectSize instanceof RelativeRectSize ? (RelativeRectSize) rectSize : new RelativeRectSize(rectSize.resolve(rectF) / Math.min(rectF.width(), rectF.height()));
    }

    /**
     * There is no check on b_3, so any instance that receives this callback treats c as that
     * target type and passes it on with callbackData.
     */
    @Override // com.applovin.impl.sdk.c_2.b
    public void a(c_2.a_2 callbackData) {
        com.applovin.impl.sdk.d sdkTarget = (com.applovin.impl.sdk.d) this.c;
        com.applovin.impl.sdk.d.d(sdkTarget, callbackData);
    }

    /**
     * obj must be a TriggeredMessage and c a MessageDisplayBinding. If the binding has no display,
     * the message is dropped and nothing is called back.
     */
    @Override
    public void accept(Object obj) {
        TriggeredMessage triggeredMessage = (TriggeredMessage) obj;
        MessageDisplayBinding binding = (MessageDisplayBinding) this.c;
        FirebaseInAppMessagingDisplay display = binding.display;
        if (display != null) {
            MessageModel message = triggeredMessage.message;
            DisplayDependencies dependencies = binding.dependencies;
            MetricsClient metricsClient = dependencies.metricsClient;
            CollectionHelper collectionHelper = dependencies.collectionHelper;
            String trigger = triggeredMessage.trigger;
            StorageClient storageClient = dependencies.storageClient;
            TimeSource timeSource = dependencies.timeSource;
            TaskSchedulers taskSchedulers = dependencies.taskSchedulers;
            LimiterClient limiterClient = dependencies.limiterClient;
            LimitPolicy limitPolicy = dependencies.limitPolicy;
            // The nine constructor arguments are taken by position (the seven dependencies, then
            // the message and its trigger string), so their order must match oc_2's constructor.
            display.displayMessage(message, new oc_2(storageClient, timeSource, taskSchedulers, limiterClient, limitPolicy, metricsClient, collectionHelper, message, trigger));
        }
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Only kinds 3, 12 and 13 are listed; every other kind reaches the EventGDTLogger branch,
        // which expects obj to be a SessionEvent.
        switch (this.b_3) {
            case 3:
                return com.applovin.impl.sdk.ad.b.V((com.applovin.impl.sdk.ad.e) ((Function) this.c), (tl) obj);
            case 12:
                // Reads field f of the target, then field g of that, and looks obj up in the
                // result with get; the value found is returned unchanged.
                return ((q9) ((tc_2) ((m_2) this.c).f).g).get(obj);
            case 13:
                // obj must be a java.lang.reflect.Type. The result is whatever typeName returns
                // for it.
                return ((h0_2) this.c).typeName((Type) obj);
            default:
                return EventGDTLogger.a((EventGDTLogger) this.c, (SessionEvent) obj);
        }
    }

    @Override
    public void c(View view, int position) {
        // Kind 19 routes the page click to a BannerView; any other kind routes it to a
        // BackRecommendBannerView. The view and position are passed on unchanged.
        switch (this.b_3) {
            case 19:
                BannerView.handlePageClick((BannerView) this.c, view, position);
                return;
            default:
                BackRecommendBannerView.onBannerPageClick((BackRecommendBannerView) this.c, view, position);
                return;
        }
    }

    @Override // component.InstanceFactory
    public Object create(DependencyContainer container) {
        // Kind 25 builds through the in-app messaging registrar; every other kind uses the display
        // registrar. Both cast the container to a2_2, so a container of another class fails with
        // ClassCastException.
        switch (this.b_3) {
            case 25:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.c, (a2_2) container);
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.c, (a2_2) container);
        }
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        // Runs the same handler on every cancellation, whatever b_3 holds.
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.c);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        View view = (View) this.c;
        // The helper's boolean is returned straight to the input connection as whether the content
        // was accepted.
        return InputConnectionCompat.a(view, inputContentInfoCompat, flags, bundle);
    }

    @Override // com.facebook.appevents.internal.FileDownloadTask.Callback
    public void onComplete(File file) {
        // called through a null companion reference
        ((ModelManager.TaskHandler.Companion) null).b((List) this.c, file);
    }

    @Override // com.facebook.gamingservices.cloudgaming.DaemonRequest.Callback
    public void onCompleted(GraphResponse graphResponse) {
        // Kind 5 goes to the choose dialog and kind 6 to the create dialog. Any other value falls
        // through to the switch dialog.
        int kind = this.b_3;
        if (kind == 5) {
            ContextChooseDialog.a((ContextChooseDialog) this.c, graphResponse);
            return;
        }
        if (kind == 6) {
            ContextCreateDialog.a((ContextCreateDialog) this.c, graphResponse);
            return;
        }
        ContextSwitchDialog.a((ContextSwitchDialog) this.c, graphResponse);
    }

    @Override // com.facebook.login.LoginClient.OnCompletedListener
    public void onCompleted(LoginClient.Result result) {
        // The login result goes to the fragment's handler unchanged.
        LoginFragment.c((LoginFragment) this.c, result);
    }

    @Override // com.facebook.internal.ImageRequest.Callback
    public void onCompleted(ImageResponse imageResponse) {
        ProfilePictureView.a((ProfilePictureView) this.c, imageResponse);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // c must be a Kotlin Function2. The helper receives the request key and result bundle
        // exactly as delivered.
        FragmentKt.a((Function2) this.c, requestKey, bundle);
    }

    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public void onTouchExplorationStateChanged(boolean enabled) {
        Object obj = this.c;
        // Kind 10 treats c as a SearchBar; every other kind treats it as a text field delegate.
        switch (this.b_3) {
            case 10:
                // static read only; the value is not used
                int searchBarFlag = SearchBar.r;
                ((SearchBar) obj).setFocusableInTouchMode(enabled);
                return;
            default:
                com.google.android.material.textfield.h delegate = (com.google.android.material.textfield.h) obj;
                AutoCompleteTextView autoCompleteTextView = delegate.h;
                // No change is made if the delegate has no dropdown view, or if isEditable reports
                // true for it.
                if (autoCompleteTextView == null || ToastGlobals.isEditable(autoCompleteTextView)) {
                    return;
                }
                // Android defines 2 as IMPORTANT_FOR_ACCESSIBILITY_NO and 1 as YES. So while touch
                // exploration is on, delegate.d is hidden from accessibility services, and when it
                // turns off it is exposed again.
                int importance = 2;
                if (!enabled) {
                    importance = 1;
                }
                ViewCompat.setImportantForAccessibility(delegate.d, importance);
                return;
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // static read only; the value is not used
        int dragHandleFlag = BottomSheetDragHandleView.l;
        // The view and arguments are ignored. The handle's own a() result is returned as whether
        // the action was handled.
        return ((BottomSheetDragHandleView) this.c).a();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws IOException {
        ((u8_2) this.c).getClass();
        // getResult rethrows an IOException that failed the task. Other failures arrive wrapped in
        // a runtime exception instead.
        Bundle bundle = ((Task<Bundle>) task).getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Values are checked in this order: registration_id first, then unregistered. The first
        // non-null one is returned as the task result.
        String token = bundle.getString("registration_id");
        if (token == null) {
            token = bundle.getString("unregistered");
            if (token == null) {
                String error = bundle.getString("error");
                // An error value of "RST" becomes INSTANCE_ID_RESET. Any other non-null error
                // string becomes the message of the IOException.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                // response carries neither a token, an unregistration nor an error
                bundle.toString();
                new Throwable();
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return token;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Kinds 15, 16 and 17 ignore the completed task and act only on the target. Every other
        // kind passes the task's outcome to the CompletableDeferred held in c.
        switch (this.b_3) {
            case 15:
                v_2.a((Intent) this.c);
                return;
            case 16:
                ((x_2) this.c).b.trySetResult(null);
                return;
            case 17:
                ((ScheduledFuture) this.c).cancel(false);
                return;
            default:
                TasksKt.a((CompletableDeferred) this.c, task);
                return;
        }
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Kind 20 sends item clicks to the product screen; any other kind sends them to the
        // sections screen, with adapter, view and position unchanged.
        switch (this.b_3) {
            case 20:
                ProductFragment.onProductItemClick((ProductFragment) this.c, baseQuickAdapter, view, position);
                return;
            default:
                SectionsFragment.handleItemClick((SectionsFragment) this.c, baseQuickAdapter, view, position);
                return;
        }
    }
}
