/*
 * Bundles many unrelated callback and factory roles into one holder whose untyped payload each
 * method casts to the kind it needs, so a caller must pair the holder with the right payload
 * before calling a method, or a ClassCastException follows. The type code picks the default
 * payload in the single-int constructor and picks the branch in getViewBounds, traverseViewTree
 * and toString. toTraceProto recurses through nested traces by wrapping each in a new holder,
 * traverseViewTree hands children to a TreeWalker, and readUnsignedByte, readUnsignedShort,
 * remaining and updateChecksum all share one deframer's read position, CRC32 and byte count.
 */
package ui.util;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import adsession.AdSessionEntry;

import analytics.AnalyticsLogger;
import analytics.AnalyticsReceiver;

import animatable.AnimatableValue;

import animation.KeyframeAnimation;
import animation.KeyframeListAnimation;
import animation.StaticKeyframeAnimation;

import barcode.EanEncoder;

import breadcrumbs.BreadcrumbSource;

import cache.ModelCache;

import collectors.CollectorFactory;

import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.q_2;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.reflect.k0_2;
import com.google.firebase.crashlytics.internal.model.u1_2;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.c_2;
import com.iab.omid.library.unity3d.adsession.DeviceCategory;
import com.iab.omid.library.unity3d.adsession.OutputDeviceStatus;
import com.lxj.xpopup.core.ImageViewerPopupView;

import crashcore.BreadcrumbHandler;
import crashcore.CrashController;
import crashcore.CrashCore;
import crashcore.LogWriteTask;

import encoding.ByteEncoder;

import handles.DisposableHandle;

import inject.Provider2;

import io.grpc.internal.e3;
import io.grpc.internal.m1;
import io.grpc.internal.n2_2;
import io.grpc.internal.q3_2;
import io.grpc.internal.x2_2;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import lifecycle.DeferredAction;

import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;

import loaders.CacheBackedLoader;

import matrix.BarcodeMatrix;

import measurement.AnalyticsBridge;

import modules.ComponentModule;
import modules.ModuleProvider;

import org.chromium.net.d;
import org.json.JSONException;
import org.json.JSONObject;

import perfproto.SessionMessage;
import perfproto.TraceMetric;
import perfproto.TraceMetricBuilder;

import photo.PhotoAttacher;

import reactive.CompletionObserver;

import registry.AdSessionRegistry;

import rpc.CallHandler;
import rpc.ContextCallHandler;
import rpc.Headers;
import rpc.RpcContext;
import rpc.RpcStatus;

import runtime.RuntimeComponent;

import scoping.CachingProvider;

import sheet.InsetsCallback;

import tracing.Tracer;

import transport.ClientStream;
import transport.StreamState;

import value.Keyframe;

import viewstate.OutputDeviceTracker;
import viewstate.ViewStateJson;

import walking.TreeWalker;

public final class TypedHolder implements LoaderFactory, e3, CompletionObserver, OnApplyWindowInsetsListener, c_2, d, OnDelegateCreatedListener, AnimatableValue, AnalyticsReceiver, BreadcrumbSource , AnalyticsLogger, OnSuccessListener, OnFailureListener, OnCanceledListener {
	/**
	 * Only the constructor, getViewBounds, traverseViewTree and toString read this code; every
	 * other method ignores it and relies on the payload alone.
	 */
	public final int type;
	/**
	 * Not final: setConfig replaces it after construction, and every other method casts it to its
	 * own expected type.
	 */
	public Object payload;

	/**
	 * Codes 2, 7, 15, 19 and 29 get a specific payload; any other code gets an int[2], which the
	 * default branch of getViewBounds uses as its screen-location buffer.
	 */
	public TypedHolder(int type) {
		this.type = type;
		switch (type) {
			case 2:
				this.payload = new ModelCache(27);
				break;
			case 7:
				q3_2 instance = q3_2.d;
				this.payload = instance;
				break;
			case 15:
				// Sized so 8 entries stay below the default 0.75 load factor: (int)(8 / 0.75F) is
				// 10, plus 1 gives 11.
				this.payload = new LinkedHashMap(((int) (8 / 0.75F)) + 1);
				break;
			case 19:
				this.payload = new EanEncoder(0);
				break;
			case 29:
				// A count of one means the first of onSuccess, onFailure or onCanceled releases
				// every waiter; later countDown calls on a zero latch change nothing.
				this.payload = new CountDownLatch(1);
				break;
			default:
				this.payload = new int[2];
				break;
		}
	}

	/**
	 * Leaves payload null, so the caller must set it before calling any method that casts it.
	 */
	public TypedHolder(int type, boolean unused) {
		this.type = type;
	}

	/**
	 * Nothing from other is stored; the holder ends with type 3 and a null payload.
	 */
	public TypedHolder(TypedHolder other) {
		this.type = 3;
		u1_2.r(null, "creds1");
		this.payload = null;
		u1_2.r(other, "creds2");
	}

	/**
	 * toTraceProto uses this form with type 13 to wrap each subtrace.
	 */
	public TypedHolder(Object payload, int type) {
		this.type = type;
		this.payload = payload;
	}

	/**
	 * toArray copies the list into a new array, so later changes to source.b are not seen;
	 * toString reads this array as alternating key and value entries.
	 */
	public TypedHolder(q_2 source) {
		this.type = 10;
		ArrayList entries = source.b;
		this.payload = (String[]) entries.toArray(new String[entries.size()]);
	}

	@Override
	public void a() {
	}

	@Override
	public void b(boolean key) {
		x2_2 axe = (x2_2) payload;
		axe.X.i(axe.D, key);
	}

	@Override
	public void c(RpcStatus status) {
		x2_2 axr = (x2_2) payload;
		u1_2.w(axr.F.get(), "Channel must have been shut down");
	}

	/**
	 * onEvent reads the handler stored here; a null handler makes onEvent drop events.
	 */
	@Override
	public void setConfig(BreadcrumbHandler config) {
		this.payload = config;
		Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
	}

	/**
	 * Only the first keyframe is checked, unlike isStatic, which also needs exactly one keyframe;
	 * an empty list throws IndexOutOfBoundsException at get(0).
	 */
	@Override
	public KeyframeAnimation createAnimation() {
		List<Keyframe> specs = (List<Keyframe>) payload;
		if (specs.get(0).isStatic()) {
			return new StaticKeyframeAnimation(specs, 1);
		}
		return new KeyframeListAnimation(specs);
	}

	@Override
	public List<Keyframe> getKeyframes() {
		return (List<Keyframe>) payload;
	}

	/**
	 * Type 0 returns an all-zero rectangle carrying a noOutputDevice flag; any other type returns
	 * the view's on-screen position and size.
	 */
	public JSONObject getViewBounds(View view) {
		switch (type) {
			case 0: {
				JSONObject rect = ViewStateJson.create(0, 0, 0, 0);
				boolean isOutputDeviceDetected = false;
				UiModeManager uiModeManager = u1_2.b;
				DeviceCategory deviceCategory = DeviceCategory.OTHER;
				if (uiModeManager != null) {
					// Mode types 1 and 4 are Configuration.UI_MODE_TYPE_NORMAL and
					// UI_MODE_TYPE_TELEVISION; a null manager or any other mode leaves the
					// category OTHER.
					int modeType = uiModeManager.getCurrentModeType();
					if (modeType == 1) {
						deviceCategory = DeviceCategory.MOBILE;
					} else if (modeType == 4) {
						deviceCategory = DeviceCategory.CTV;
					}
				}
				OutputDeviceStatus outputDeviceStatus = OutputDeviceStatus.UNKNOWN;
				// Only a CTV device consults the tracker, so the flag written below is true only
				// on a TV whose tracked status is NOT_DETECTED.
				if (deviceCategory == DeviceCategory.CTV) {
					outputDeviceStatus = OutputDeviceTracker.status;
				}
				if (outputDeviceStatus == OutputDeviceStatus.NOT_DETECTED) {
					isOutputDeviceDetected = true;
				}
				// If put fails, the exception is swallowed and the rectangle is returned without
				// the flag.
				try {
					rect.put("noOutputDevice", isOutputDeviceDetected);
				} catch (JSONException e) {
				}
				return rect;
			}
			default: {
				// A null view yields the same zero rectangle as type 0, minus the flag.
				if (view == null) {
					return ViewStateJson.create(0, 0, 0, 0);
				}

				int width = view.getWidth();
				int height = view.getHeight();
				// getLocationOnScreen fills this array with x then y; it is the int[2] from the
				// default constructor and is reused on every call.
				int[] locationOnScreen = (int[]) payload;
				view.getLocationOnScreen(locationOnScreen);
				return ViewStateJson.create(locationOnScreen[0], locationOnScreen[1], width, height);
			}
		}
	}

	/**
	 * A stat size of -1 means the descriptor is not a regular file, such as a pipe or socket; it
	 * is closed before throwing so it is not left open. Otherwise the AutoCloseInputStream takes
	 * ownership, and closing the channel or stream closes the descriptor.
	 */
	@Override
	public FileChannel getChannel() throws IOException {
		ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) payload;
		if (parcelFileDescriptor.getStatSize() == -1) {
			parcelFileDescriptor.close();
			throw new IllegalArgumentException("Not a file: " + parcelFileDescriptor);
		} else {
			FileInputStream fileInputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
			return fileInputStream.getChannel();
		}
	}

	@Override
	public void h() {
		x2_2 axr = (x2_2) payload;
		u1_2.w(axr.F.get(), "Channel must have been shut down");
		axr.G = true;
		axr.m(false);
		x2_2.i(axr);
	}

	/**
	 * Needs exactly one keyframe that is static; an empty list returns false without indexing,
	 * because the size test short-circuits first.
	 */
	@Override
	public boolean isStatic() {
		List<Keyframe> specs = (List<Keyframe> ) payload;
		return specs.size() == 1 && specs.get(0).isStatic();
	}

	/**
	 * Captures the context current at this call and wraps the handler with it, then hands both to
	 * the payload, which must itself be a TypedHolder; each level in such a chain adds one more
	 * wrapper.
	 */
	public void delegateRequest(n2_2 stream, CallHandler handler) {
		RpcContext tracingMethodName = RpcContext.current();
		ContextCallHandler tracingServerStreamListener = new ContextCallHandler(stream, handler, tracingMethodName);
		TypedHolder tracingHandler = (TypedHolder) payload;
		tracingHandler.delegateRequest(stream, tracingServerStreamListener);
	}

	/**
	 * The factory argument is ignored; every loader built shares the single ModelCache in payload,
	 * which type 2 creates with 27.
	 */
	@Override
	public Loader build(MultiLoaderFactory cast) {
		return new CacheBackedLoader((ModelCache) payload);
	}

	/**
	 * Converts the Trace in payload into a TraceMetric: name, start time, duration, counters,
	 * nested subtraces, custom attributes and perf sessions, in that order.
	 */
	public TraceMetric toTraceProto() {
		TraceMetricBuilder builder = TraceMetric.newBuilder();
		builder.setName(((Trace) payload).f);
		builder.setClientStartTimeUs(((Trace) payload).m.b);
		builder.setDurationUs(((Trace) payload).m.f(((Trace) payload).n));
		Collection<Counter> counters = ((Trace) payload).g_3.values();
		Iterator<Counter> counterIterator = counters.iterator();
		while (counterIterator.hasNext()) {
			Counter counter = counterIterator.next();
			String name = counter.b;
			// putCounter takes the counter's current value first and its name second.
			builder.putCounter(counter.c.get(), name);
		}
		ArrayList<Trace> subtraces = ((Trace) payload).j;
		// Each subtrace is wrapped in a new type-13 holder and converted recursively, so the
		// recursion depth equals the trace nesting depth.
		if (!subtraces.isEmpty()) {
			Iterator<Trace> subtraceIterator = subtraces.iterator();
			while (subtraceIterator.hasNext()) {
				Trace trace = subtraceIterator.next();
				TypedHolder traceHelper = new TypedHolder(trace, 13);
				TraceMetric traceMetric = traceHelper.toTraceProto();
				builder.addSubtrace(traceMetric);
			}
		}
		builder.putAllCustomAttributes(((Trace) payload).getAttributes());
		List<PerfSession> perfSessions;
		// The session list is copied while holding its own lock, so concurrent additions cannot
		// disturb the iteration; null entries are skipped, and callers get an unmodifiable
		// snapshot.
		synchronized (((Trace) payload).i) {
			ArrayList<PerfSession> threadSafePerfSessions = new ArrayList<>();
			Iterator<PerfSession> sessionIterator = ((Trace) payload).i.iterator();
			while (sessionIterator.hasNext()) {
				PerfSession perfSession = sessionIterator.next();
				if (perfSession != null) {
					threadSafePerfSessions.add(perfSession);
				}
			}
			perfSessions = Collections.unmodifiableList(threadSafePerfSessions);
		}
		SessionMessage[] sessions = PerfSession.f(perfSessions);
		// A null result from PerfSession.f means no sessions are added.
		if (sessions != null) {
			List<SessionMessage> sessionsList = Arrays.asList(sessions);
			builder.addAllPerfSessions(sessionsList);
		}
		return (TraceMetric) builder.build();
	}



	/**
	 * Wires a RuntimeComponent from the ComponentModule in payload; a null module throws
	 * IllegalStateException naming ComponentModule. The config and logger providers are cached,
	 * and four collector factories of kinds 2, 3, 0 and 1 share them.
	 */
	public RuntimeComponent buildComponent() {
		ComponentModule componentModule = (ComponentModule) payload;
		boolean conditionMet = componentModule == null;
		if (conditionMet) {
			String className = ComponentModule.class.getCanonicalName();
			throw new IllegalStateException(className + " must be set");
		}
		RuntimeComponent component = new RuntimeComponent(0);
		ModuleProvider configModule = new ModuleProvider(componentModule, 0);
		component.configProvider = CachingProvider.of(configModule);
		ModuleProvider loggerModule = new ModuleProvider(componentModule, 2);
		component.loggerProvider = CachingProvider.of(loggerModule);
		ModuleProvider crashModule = new ModuleProvider(componentModule, 1);
		// The crash provider is not wrapped in CachingProvider, so each get goes back to the
		// module.
		component.crashProvider = crashModule;
		// Reading the providers back from the component after they are assigned lets every
		// collector factory share the same cached config and logger instances; these assignments
		// must stay ahead of the factories.
		Provider2 configProvider = (Provider2) component.configProvider;
		Provider2 loggerProvider = (Provider2) component.loggerProvider;
		ModuleProvider crashProvider = (ModuleProvider) component.crashProvider;
		CollectorFactory collectorModule = new CollectorFactory(configProvider, loggerProvider, crashProvider, 2);
		component.collectorKind2 = CachingProvider.of(collectorModule);
		Provider2 configProvider2 = (Provider2) component.configProvider;
		Provider2 loggerProvider2 = (Provider2) component.loggerProvider;
		ModuleProvider crashProvider2 = (ModuleProvider) component.crashProvider;
		CollectorFactory collectorModule2 = new CollectorFactory(configProvider2, loggerProvider2, crashProvider2, 3);
		component.collectorKind3 = CachingProvider.of(collectorModule2);
		Provider2 configProvider3 = (Provider2) component.configProvider;
		Provider2 loggerProvider3 = (Provider2) component.loggerProvider;
		ModuleProvider crashProvider3 = (ModuleProvider) component.crashProvider;
		CollectorFactory collectorModule3 = new CollectorFactory(configProvider3, loggerProvider3, crashProvider3, 0);
		component.collectorKind0 = CachingProvider.of(collectorModule3);
		Provider2 configProvider4 = (Provider2) component.configProvider;
		Provider2 loggerProvider4 = (Provider2) component.loggerProvider;
		ModuleProvider crashProvider4 = (ModuleProvider) component.crashProvider;
		CollectorFactory collectorModule4 = new CollectorFactory(configProvider4, loggerProvider4, crashProvider4, 1);
		component.collectorKind1 = CachingProvider.of(collectorModule4);
		return component;
	}

	/**
	 * The payload must be the q3_2 instance that the type-7 constructor stores.
	 */
	public com.google.firebase.messaging.n createMessageHandler() {
		q3_2 dependencies = (q3_2) payload;
		return new com.google.firebase.messaging.n(dependencies);
	}


	/**
	 * Swaps the dialog's insets callback: the previous one is removed from the behavior's list,
	 * and for non-null insets a new one is built, applied to the window and registered once.
	 * Returning the insets unchanged leaves them unconsumed for other listeners.
	 */
	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		BottomSheetDialog dialog = (BottomSheetDialog) payload;
		InsetsCallback oldListener = dialog.j;
		if (oldListener != null) {
			dialog.b.Z.remove(oldListener);
		}
		if (insets != null) {
			InsetsCallback newListener = new InsetsCallback(dialog.f, insets);
			dialog.j = newListener;
			newListener.applyToWindow(dialog.getWindow());
			BottomSheetBehavior behavior = dialog.b;
			InsetsCallback callback = dialog.j;
			ArrayList callbacks = behavior.Z;
			// The contains check keeps the callback from being registered twice on repeated inset
			// passes.
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}
		return insets;
	}


	/**
	 * This method, onFailure and onSuccess all count down the same latch, so with type 29's count
	 * of one, any first outcome releases waiters.
	 */
	@Override
	public void onCanceled() {
		((CountDownLatch) this.payload).countDown();
	}

	/**
	 * This method, onError and onSubscribe forward to parts of the k0_2 payload: completion and
	 * errors to the observer in d_3, and subscriptions to the SequentialDisposable in c.
	 */
	@Override
	public void onComplete() {
		((CompletionObserver) (((k0_2) payload).d_3)).onComplete();
	}

	/**
	 * The delegate is stored first so that each queued action can reach it when run. The actions
	 * run in queue order, then the queue is cleared so none runs twice.
	 */
	@Override
	public void onDelegateCreated(LifecycleDelegate delegate) {
		DeferredLifecycleHelper helper = (DeferredLifecycleHelper) payload;
		helper.a = delegate;
		Iterator iterator1 = helper.c.iterator();
		while (iterator1.hasNext()) {
			DeferredAction creator = (DeferredAction) iterator1.next();
			creator.run();
		}
		helper.c.clear();
		helper.b = null;
	}

	@Override
	public void onError(Throwable e) {
		((CompletionObserver) (((k0_2) payload).d_3)).onError(e);
	}

	/**
	 * Serializes the event as JSON, prefixes it, and submits a write task to the controller's
	 * worker, so the caller does not wait for the log write. A JSONException from buildEventJson
	 * drops the event silently.
	 */
	@Override
	public void onEvent(String name, Bundle params) {
		BreadcrumbHandler crashlytics = (BreadcrumbHandler) this.payload;
		if (crashlytics != null) {
			try {
				// Analytics events are written to the log with a "$A$:" marker.
				String log = "$A$:" + buildEventJson(params, name);
				CrashCore core = crashlytics.core;
				// Milliseconds since the core started; for example, a start of 1000 and a current
				// time of 1500 give 500.
				long elapsed = System.currentTimeMillis() - core.startTime;
				CrashController controller = core.controller;
				LogWriteTask task = new LogWriteTask(controller, elapsed, log);
				controller.worker.submit(task);
			} catch (JSONException e) {
			}
		}
	}

	@Override
	public void onFailure(Exception e) {
		((CountDownLatch) payload).countDown();
	}

	@Override
	public void onSubscribe(DisposableHandle handle) {
		((SequentialDisposable) ((k0_2) payload).c).update(handle);
	}

	@Override
	public void onSuccess(Object obj) {
		((CountDownLatch) payload).countDown();
	}

	/**
	 * Hands the context and the item at the viewer's current real position to g0_2 on a new
	 * single-thread executor. shutdown lets that one task finish but rejects any more, so the
	 * thread ends after the task completes.
	 */
	public void saveImageAsync() {
		ImageViewerPopupView ipv = (ImageViewerPopupView) (payload);
		Context context = ipv.getContext();
		Object object = ipv.m.get(ipv.getRealPosition());
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new g0_2(context, object));
		executor.shutdown();
	}

	/**
	 * Zoom is applied while below the maximum scale, or whenever zooming out. At maximum scale a
	 * factor of 1.2 is ignored while 0.8 still applies, scaling around the focus point before the
	 * matrix is reapplied.
	 */
	public void applyZoom(float scale, float focusX, float focusY) {
		PhotoAttacher controller = (PhotoAttacher) payload;
		if (controller.getScale() < controller.maxScale || scale < 1.0f) {
			controller.getClass();
			controller.matrix.postScale(scale, scale, focusX, focusY);
			controller.applyMatrix();
		}
	}

	/**
	 * Type 10 prints each key and value pair on its own line. For example, ["a","1","b","2"] gives
	 * "a: 1\nb: 2\n"; with an odd length the loop runs length/2 times, so a trailing key is
	 * dropped.
	 */
	@Override
	public String toString() {
		switch (type) {
			case 10:
				StringBuilder sb = new StringBuilder();
				String[] metadata = (String[]) payload;
				int length = metadata.length;
				for (int i = 0; i < length / 2; i++) {
					int keyIndex = i * 2;
					String metadataKey = keyIndex >= 0 && keyIndex < metadata.length ? metadata[keyIndex] : null;
					sb.append(metadataKey);
					sb.append(": ");
					String metadataValue = (keyIndex + 1) >= 0 && (keyIndex + 1) < metadata.length ? metadata[keyIndex + 1] : null;
					sb.append(metadataValue);
					sb.append("\n");
				}
				return sb.toString();
			default:
				return super.toString();
		}
	}

	/**
	 * Takes the next byte from the buffered range between g and h, or from b_3 when the buffer is
	 * empty. Either way the byte is added to the CRC32 in c and counted in o. The mask maps a
	 * signed byte to 0 to 255, so -1 becomes 255.
	 */
	public int readUnsignedByte() {
		m1 deframer = (m1) payload;
		int result;
		int remaining = deframer.h - deframer.g;
		int index;
		if (remaining > 0) {
			byte[] buffer = deframer.f;
			index = deframer.g;
			result = buffer[index] & 0xFF;
			deframer.g = index + 1;
		} else {
			result = deframer.b_3.n();
		}
		deframer.c.update(result);
		++deframer.o;
		return result;
	}

	/**
	 * Any format but UPC_A throws. An input of "01234567890" is passed on as "001234567890" with
	 * EAN_13.
	 */
	@Override
	public BarcodeMatrix s(String str, BarcodeFormat barcodeFormat, EnumMap map) {
		if (barcodeFormat != BarcodeFormat.UPC_A) {
			throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(barcodeFormat)));
		}
		// UPC-A is encoded as EAN-13 with a leading zero.
		return ((EanEncoder) this.payload).s("0".concat(String.valueOf(str)), BarcodeFormat.EAN_13, map);
	}

	/**
	 * Every bundle goes to the AnalyticsBridge under the fixed strings "clx" and "_ae".
	 */
	@Override
	public void logEvent(Bundle bundle) {
		((AnalyticsBridge) this.payload).logEvent("clx", "_ae", bundle);
	}

	/**
	 * Little-endian: the first byte is the low byte, so reading 0x34 then 0x12 gives 0x1234, which
	 * is 4660.
	 */
	public int readUnsignedShort() {
		int result = 0;
		result |= readUnsignedByte();
		result |= readUnsignedByte() << 8;
		return result;
	}

	/**
	 * Counts the unread bytes in the local buffer (h minus g) plus the d count held by b_3.
	 */
	public int remaining() {
		m1 deframer = (m1) this.payload;
		int unread = deframer.h - deframer.g;
		int pending = deframer.b_3.d;
		return unread + pending;
	}

	/**
	 * Builds the request path from the method's full name and starts the stream with the headers.
	 * If starting fails, any error from the tracer step is attached as suppressed to the original,
	 * which is rethrown.
	 */
	public void sendHeaders(Headers headers, byte[] requestBody) {
		Tracer.begin();
		try {
			String requestPath = "/" + ((ClientStream) this.payload).method.fullMethodName;
			// A non-null body switches the stream to GET and appends the encoded body after "?";
			// for example, "pkg.Svc/Call" becomes "/pkg.Svc/Call?" followed by the encoded bytes.
			if (requestBody != null) {
				((ClientStream) this.payload).useGet = true;
				ByteEncoder encoder = ByteEncoder.INSTANCE;
				String encodedBody = encoder.encode(requestBody);
				requestPath = requestPath + "?" + encodedBody;
			}
			StreamState oVar = ((ClientStream) this.payload).state;
			// The stream is started while holding its state's lock.
			synchronized (oVar.lock) {
				StreamState.start(((ClientStream) this.payload).state, headers, requestPath);
			}
		} catch (Throwable e) {
			try {
				Tracer.impl.getClass();
			} catch (Throwable e2) {
				e.addSuppressed(e2);
			}
			throw e;
		}
		Tracer.impl.getClass();
	}

	/**
	 * Type 0 visits the root views of tracked ad-session views in ascending Z order. Any other
	 * type visits a ViewGroup's direct children: in ascending Z order when the window has focus,
	 * or in child-index order when it does not. A root that is not a ViewGroup gets no visits.
	 */
	public void traverseViewTree(View rootView, JSONObject rootViewInfo, ChildViewCallback visitor, boolean hasWindowFocus, boolean isAssetView) {
		switch (type) {
			case 0: {
				List<View> sortedViewList = new ArrayList<>();
				AdSessionRegistry webViewInstances = AdSessionRegistry.instance;
				if (webViewInstances != null) {
					Collection<AdSessionEntry> trackingHelpers = Collections.unmodifiableCollection(webViewInstances.sessions);
					// Sized from the number of sessions as the expected maximum of distinct root
					// views.
					int viewsSize = (trackingHelpers.size() * 2) + 3;
					IdentityHashMap<View, View> viewHashMap = new IdentityHashMap<>(viewsSize);
					for (AdSessionEntry wv : trackingHelpers) {
						View trackedView = (View) wv.viewRef.get();
						if (trackedView != null && trackedView.isAttachedToWindow() && trackedView.isShown()) {
							View viewWalker = trackedView;
							boolean isTransparent = false;
							// Walks from the tracked view up through its View parents; any view in
							// that chain with alpha 0 hides it. The walk stops at the first parent
							// that is not a View.
							while (true) {
								if (viewWalker != null) {
									if (viewWalker.getAlpha() == 0.0f) {
										isTransparent = true;
										break;
									}

									ViewParent parent = viewWalker.getParent();
									if (parent instanceof View) {
										viewWalker = (View) parent;
									} else {
										viewWalker = null;
									}
								} else {
									break;
								}
							}

							if (!isTransparent) {
								View rootViewOfWebView = trackedView.getRootView();
								// Identity matching means a root view hosting several sessions is
								// added once.
								if (rootViewOfWebView != null && viewHashMap.containsKey(rootViewOfWebView) == false) {
									viewHashMap.put(rootViewOfWebView, rootViewOfWebView);
									float webZcordinate = rootViewOfWebView.getZ();
									// Scanning back from the end keeps the list sorted by
									// ascending Z and puts equal Z after existing entries. For
									// example, inserting Z 1 into Z values [0, 2] lands at index
									// 1.
									int insertionIndex = sortedViewList.size();
									while (insertionIndex > 0 && sortedViewList.get(insertionIndex - 1).getZ() > webZcordinate) {
										--insertionIndex;
									}

									sortedViewList.add(insertionIndex, rootViewOfWebView);
								}
							}
						}
					}
				}
				for (View orderedView : sortedViewList) {
					TreeWalker visitorDelegate = (TreeWalker) visitor;
					// The payload must be a TypedHolder; it is passed to the walker in place of
					// this holder.
					TypedHolder viewHelper = (TypedHolder) payload;

					visitorDelegate.onChildView(orderedView, viewHelper, rootViewInfo, isAssetView);
				}
				return;
			}
			default:
				if (rootView instanceof ViewGroup) {
					ViewGroup groupView = (ViewGroup) rootView;
					if (hasWindowFocus) {
						// Children are grouped by Z, and groups are visited in ascending Z while
						// index order is kept within a group. For example, children with Z values
						// [1, 0, 1] are visited as child 1, then child 0, then child 2.
						Map<Float, List<View>> zOrdinateToViewMap = new HashMap<>();
						for (int index = 0; index < groupView.getChildCount(); ++index) {
							View childView = groupView.getChildAt(index);
							float zOrdinate = childView.getZ();
							List<View> viewsWithSameZ = zOrdinateToViewMap.get(zOrdinate);
							if (viewsWithSameZ == null) {
								viewsWithSameZ = new ArrayList<>();
								zOrdinateToViewMap.put(zOrdinate, viewsWithSameZ);
							}

							viewsWithSameZ.add(childView);
						}

						List<Float> sortedZordinates = new ArrayList<>(zOrdinateToViewMap.keySet());
						Collections.sort(sortedZordinates);
						Iterator<Float> zOrdinateIterator = sortedZordinates.iterator();
						while (zOrdinateIterator.hasNext()) {
							Float zOrdinate = zOrdinateIterator.next();
							List<View> viewsToTraverse = zOrdinateToViewMap.get(zOrdinate);

							for (View childView : viewsToTraverse) {
								((TreeWalker) visitor).onChildView(childView, this, rootViewInfo, isAssetView);
							}
						}

					} else {
						for (int index = 0; index < groupView.getChildCount(); ++index) {
							View child = groupView.getChildAt(index);
							ChildViewCallback visitor2 = visitor;
							((TreeWalker) visitor2).onChildView(child, this, rootViewInfo, isAssetView);
						}

					}
				}
		}
	}

	/**
	 * Consumes paddingSize bytes, first from the local buffer and then from b_3, feeds all of them
	 * to the CRC32, and advances the o counter by the full amount. A size of zero changes nothing.
	 */
	public static void updateChecksum(TypedHolder holder, int paddingSize) {
		m1 deframer = (m1) holder.payload;

		int bytesInBuffer = deframer.h - deframer.g;

		CRC32 checksum = deframer.c;
		int padding = paddingSize;

		if (bytesInBuffer > 0) {
			int bytesToProcess = Math.min(bytesInBuffer, paddingSize);
			checksum.update(deframer.f, deframer.g, bytesToProcess);
			deframer.g += bytesToProcess;
			padding -= bytesToProcess;
		}

		if (padding > 0) {
			// Bytes beyond the buffer are read in chunks of at most 512; with 5 bytes buffered and
			// a size of 1200, 5 come from the buffer and 1195 are read as 512, 512 and 171.
			byte[] paddingBytes = new byte[512];
			int totalDiscarded = 0;

			while (totalDiscarded < padding) {
				int bytesToReadNow = Math.min(padding - totalDiscarded, 512);
				deframer.b_3.h(0, bytesToReadNow, paddingBytes);
				checksum.update(paddingBytes, 0, bytesToReadNow);
				totalDiscarded += bytesToReadNow;
			}
		}

		deframer.o += paddingSize;
	}

	/**
	 * Produces {"name": eventName, "parameters": {...}}, copying every bundle entry as a
	 * parameter. JSONObject.put throws JSONException for a non-finite number, which onEvent
	 * catches and drops.
	 */
	public static String buildEventJson(Bundle bundles, String eventName) throws JSONException {
		JSONObject parameters = new JSONObject();
		for (String key : bundles.keySet()) {
			Object value = bundles.get(key);
			parameters.put(key, value);
		}

		JSONObject event = new JSONObject();
		event.put("name", eventName);
		event.put("parameters", parameters);
		return event.toString();
	}
}
