/*
 * Holds many unrelated behaviours in one class: each constructor fixes the integer kind, and the
 * untyped slots first, second and third hold that kind's state and are cast back to the expected
 * types on every use. The behaviours include reading image orientation, type and bitmaps from a
 * byte buffer or a rewindable file descriptor; gRPC client-stream callbacks that run their work on
 * the call's executor; a dispatcher that queues stream work; a video sink adapter; ad mediation
 * and JavaScript-engine load callbacks; a completable error fallback; type-variable equality; and
 * builders for CMAC parameters, AES-GCM keys and installation tokens. A method must only be called
 * on an instance built for the kind it expects, because calling it on another kind fails with a
 * ClassCastException or reads the wrong slot.
 */
package com.google.common.reflect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import aead.AesGcmKey;
import aead.AesGcmParams;
import aead.PrefixVariant;

import camera.OutputEntry;

import capture.CaptureSource;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.internal.ads.y5_2;
import com.google.android.gms.internal.ads.zzaai;
import com.google.android.gms.internal.ads.zzaal;
import com.google.android.gms.internal.ads.zzab;
import com.google.android.gms.internal.ads.zzabe;
import com.google.android.gms.internal.ads.zzabf;
import com.google.android.gms.internal.ads.zzabg;
import com.google.android.gms.internal.ads.zzabh;
import com.google.android.gms.internal.ads.zzbee;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnr;
import com.google.android.gms.internal.ads.zzbns;
import com.google.android.gms.internal.ads.zzbpk;
import com.google.android.gms.internal.ads.zzbpv;
import com.google.android.gms.internal.ads.zzbqf;
import com.google.android.gms.internal.ads.zzbqo;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzcd;
import com.google.android.gms.internal.ads.zzcw;
import com.google.android.gms.internal.ads.zzdz;
import com.google.android.gms.internal.ads.zzee;
import com.google.android.gms.internal.ads.zzfgw;
import com.google.android.gms.internal.ads.zzfhh;
import com.google.android.gms.internal.ads.zzfhk;
import com.google.android.gms.internal.ads.zzfja;
import com.google.android.gms.internal.ads.zzgcd;
import com.google.android.gms.internal.ads.zzib;
import com.google.android.gms.internal.ads.zzz;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.model.u1_2;
import com.google.firebase.installations.remote.TokenResult$ResponseCode;

import common.ValueBag;

import config.ConfigFetcher;
import config.ConfigMetadata;
import config.ConfigStore;
import config.RealtimeClient;

import dispatch.MultiHolder;

import disposable.DisposableHandle;

import frames.MessageSource;

import header.HeaderParser;

import imaging.BufferInputStream;
import imaging.Buffers;
import imaging.Checks;

import installations.InstallationsApi;

import io.grpc.Status$Code;
import io.grpc.internal.ClientStreamListener$RpcProgress;
import io.grpc.internal.k3_2;
import io.grpc.internal.n5_2;
import io.grpc.internal.o1_2;
import io.grpc.internal.p2_2;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.SequentialDisposable;

import keys.ByteSequence;

import keyset.BytesKey;
import keyset.PrimaryEntry;

import loader.LoadOptions;

import mac.CmacParams;
import mac.CmacVariant;

import monitor.Annotations;

import pool.ArrayPool;
import pool.ListHolder;

import rpc.Attributes;
import rpc.CallOptions;
import rpc.Deadline;
import rpc.Decompressor;
import rpc.Metadata;
import rpc.Status;

import rx.BaseCompletable;
import rx.CompletionObserver;
import rx.CompletionSource;

import rxfunc.Mapper;

import session.SurfaceList;

import task.DispatchTask;

import token.InstallationToken;

import trace.Tag;
import trace.Tracer;

import ui.util.TypedHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class k0_2 implements com.bumptech.glide.load.resource.bitmap.x_2, zzcaf, MediationAdLoadCallback, zzgcd, zzabh, io.grpc.internal.m0_2, io.grpc.internal.e0_2, CompletionObserver {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    /**
     * The meaning of each slot depends on kind: for example, kind 0 keeps the variable name,
     * generic declaration and bounds list here, kind 4 keeps the parser list, array pool and
     * descriptor rewinder, and kind 15 keeps the call options and the call.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null, so a kind built this way must have its slots filled later, as
     * the CMAC setters and the key and token builders expect.
     */
    public k0_2(int kind) { this.kind = kind; }

    /**
     * The argument order differs from the slot order: third comes first and first comes last.
     */
    public k0_2(Object third, int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    public k0_2(Object second, Serializable first, Object third, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Kind 9 adapts a video sink. The third slot starts with a fresh default format, so the first
     * zzg call is compared against it rather than against null.
     */
    public k0_2(zzaal sink, com.google.android.gms.internal.ads.f player) {
        this.kind = 9;
        this.second = sink;
        this.first = player;
        this.third = new zzz().zzag();
    }

    /**
     * Kind 18 turns each output entry into a surface list (second) and a created capture source
     * (first). Both lists are pre-sized and stay index-aligned with the original entries list kept
     * in third.
     */
    public k0_2(List entries) {
        this.kind = 18;
        this.third = entries;
        this.second = new ArrayList<>(entries.size());
        this.first = new ArrayList<>(entries.size());
        // Each entry is read twice, once for its config items and once for its source, so entry i
        // always ends up at index i in both lists.
        for (int i = 0; i < entries.size(); i++) {
            ArrayList surfaces = (ArrayList) this.second;
            ListHolder outputConfig = ((OutputEntry) entries.get(i)).config;
            surfaces.add(new SurfaceList((List) outputConfig.items));
            CaptureSource source = ((OutputEntry) entries.get(i)).source;
            ((ArrayList) this.first).add(source.create());
        }
    }

    /**
     * Kind 22 shares one listener set between this instance and the RealtimeClient it builds, so
     * flushPending sees the same listeners the client was given.
     */
    public k0_2(com.google.firebase.g app, InstallationsApi installationsApi, ConfigFetcher fetcher, ConfigStore store,
            Context context, String namespace, ConfigMetadata metadata, ScheduledExecutorService executor) {
        this.kind = 22;
        LinkedHashSet listeners = new LinkedHashSet<>();
        this.second = listeners;
        this.first = new RealtimeClient(app, installationsApi, fetcher, store, context, namespace, listeners, metadata, executor);
        this.third = executor;
    }

    /**
     * Kind 4 reads image headers from a file descriptor; wrapping it in a rewinder lets every
     * parser in h and k start reading from the beginning of the file.
     */
    public k0_2(ParcelFileDescriptor descriptor, ArrayList parsers, ArrayPool arrayPool) {
        this.kind = 4;
        // Guards the pool and the parser list before they are stored; the descriptor itself is
        // passed to the rewinder without a check here.
        Checks.notNull(arrayPool, "Argument must not be null");
        this.second = arrayPool;
        Checks.notNull(parsers, "Argument must not be null");
        this.first = parsers;
        this.third = new ParcelFileDescriptorRewinder(descriptor);
    }

    public k0_2(ConcurrentHashMap entries, PrimaryEntry primary, Annotations annotations, Class primitiveClass) {
        this.kind = 20;
        this.second = entries;
        this.first = primary;
        this.third = annotations;
    }

    /**
     * Kind 0 models a type variable by name, declaring element and bounds; equals and hashCode
     * below depend on this layout.
     */
    public k0_2(GenericDeclaration declaration, String name, Type[] bounds) {
        this.kind = 0;
        // Bounds are validated through n0.b before anything is stored, so a rejected bounds array
        // leaves no half-built object in use.
        n0.b(bounds, "bound for type variable");
        // The getClass calls throw a NullPointerException on a null declaration or name before any
        // field is set.
        declaration.getClass();
        this.second = declaration;
        name.getClass();
        this.first = name;
        // Bounds are kept as an immutable list, which later changes to the caller's array cannot
        // affect and which compares by content in equals.
        this.third = ImmutableList.copyOf(bounds);
    }

    /**
     * Kind 19 stores the key in first and the options in third, which is the reverse of the
     * parameter order.
     */
    public k0_2(URL url, LoadOptions options, String key) {
        this.kind = 19;
        this.second = url;
        this.third = options;
        this.first = key;
    }

    /**
     * Kind 11 reads notification parameters from the bag. Only the title (first), body (second)
     * and image (third) are kept in slots.
     */
    public k0_2(ValueBag params) {
        this.kind = 11;
        this.first = params.getString("gcm.n.title");
        params.getLocalizationKey("gcm.n.title");
        Object[] titleArgs = params.getLocalizationArgs("gcm.n.title");
        int i = 0;
        // Localization arguments are turned into strings one by one with String.valueOf, so a null
        // argument becomes the text "null" rather than failing.
        if (titleArgs != null) {
            String[] titleStrings = new String[titleArgs.length];
            for (int j = 0; j < titleArgs.length; j++) {
                titleStrings[j] = String.valueOf(titleArgs[j]);
            }
        }
        this.second = params.getString("gcm.n.body");
        params.getLocalizationKey("gcm.n.body");
        Object[] bodyArgs = params.getLocalizationArgs("gcm.n.body");
        if (bodyArgs != null) {
            String[] bodyStrings = new String[bodyArgs.length];
            for (; i < bodyArgs.length; i++) {
                bodyStrings[i] = String.valueOf(bodyArgs[i]);
            }
        }
        params.getString("gcm.n.icon");
        if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
            params.getString("gcm.n.sound");
        }
        params.getString("gcm.n.tag");
        params.getString("gcm.n.color");
        params.getString("gcm.n.click_action");
        params.getString("gcm.n.android_channel_id");
        // The Android-specific link key wins, and the generic link key is read only when it is
        // empty or missing.
        String link = params.getString("gcm.n.link_android");
        if (TextUtils.isEmpty(link)) {
            link = params.getString("gcm.n.link");
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link);
        }
        this.third = params.getString("gcm.n.image");
        params.getString("gcm.n.ticker");
        params.getInteger("gcm.n.notification_priority");
        params.getInteger("gcm.n.visibility");
        params.getInteger("gcm.n.notification_count");
        params.getBoolean("gcm.n.sticky");
        params.getBoolean("gcm.n.local_only");
        params.getBoolean("gcm.n.default_sound");
        params.getBoolean("gcm.n.default_vibrate_timings");
        params.getBoolean("gcm.n.default_light_settings");
        // An event time that is present but not a valid long is not fatal; it only triggers a
        // warning through ValueBag.warnInvalid.
        String eventTime = params.getString("gcm.n.event_time");
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                Long.parseLong(eventTime);
            } catch (NumberFormatException e) {
                ValueBag.warnInvalid("gcm.n.event_time");
            }
        }
        params.readTimings();
        params.readLights();
    }

    /**
     * Kind 15 listens to a client call: third holds the call, whose executor and tracing tag the
     * callback methods below use, and second holds its options.
     */
    public k0_2(io.grpc.internal.c0_2 call, CallOptions options) {
        this.kind = 15;
        this.third = call;
        this.second = options;
    }

    /**
     * Kind 13 requires addresses, attributes and custom options to be non-null; each u1_2.r check
     * names the missing argument in its message.
     */
    public k0_2(List addresses, Attributes attrs, Object[][] customOptions) {
        this.kind = 13;
        u1_2.r(addresses, "addresses are not set");
        this.second = (List) addresses;
        u1_2.r(attrs, "attrs");
        this.first = attrs;
        u1_2.r(customOptions, "customOptions");
        this.third = customOptions;
    }

    private void clearState() {}

    private void releaseState() {}

    @Override
    public String toString() {
        // Kind 0 prints as its variable name alone. Kind 13 lists addresses, attributes and custom
        // options, and all other kinds fall back to Object's form.
        switch (kind) {
            case 0: return (String) first;
            case 13:
                com.google.common.base.g0_2 toStringHelper = com.bumptech.glide.d.d0(this);
                toStringHelper.e((List) second, "addrs");
                toStringHelper.e((Attributes) first, "attrs");
                // deepToString is used because custom options are an array of arrays, and a plain
                // toString would print only the outer array's identity.
                toStringHelper.e(Arrays.deepToString((Object[][]) third), "customOptions");
                return toStringHelper.toString();
            default: return super.toString();
        }
    }

    /**
     * Kind 14: the stream flag u is set on the calling thread before the closing task is queued on
     * the dispatcher in second, so it is already set while the queued work waits to run.
     */
    @Override
    public void close() {
        ((k3_2) third).u = true;
        ((com.android.billingclient.api.l0_2) second).b(new DispatchTask(4, this, new io.grpc.internal.g(this, 2)));
    }

    /**
     * Queues the same kind of task as close and request, differing only in the selector (1) given
     * to io.grpc.internal.g; nothing runs inline.
     */
    @Override
    public void d() {
        DispatchTask cleanupPhaseTask = new DispatchTask(4, this, new io.grpc.internal.g(this, 1));
        ((com.android.billingclient.api.l0_2) second).b(cleanupPhaseTask);
    }

    @Override
    public void g() {
        int kind = this.kind;
    }

    /**
     * Synchronized so the emptiness check and the start of the stream cannot interleave with
     * another caller; with no listeners registered nothing starts, and otherwise the stream starts
     * with a delay of 0.
     */
    public synchronized void flushPending() {
        if (!((LinkedHashSet) second).isEmpty()) { ((RealtimeClient) first).startStream(0L); }
    }

    /**
     * Queues the task with selector 0 on the dispatcher rather than running it on the caller's
     * thread.
     */
    @Override
    public void request() {
        DispatchTask cleanupPhaseTask = new DispatchTask(4, this, new io.grpc.internal.g(this, 0));
        ((com.android.billingclient.api.l0_2) second).b(cleanupPhaseTask);
    }

    /**
     * Kind 12 always starts from Status.DEFAULT in second, whatever the argument, and keeps the
     * argument in first.
     */
    public k0_2(Object status) {
        this.kind = 12;
        Status defaultStatus = Status.DEFAULT;
        u1_2.r(defaultStatus, "status");
        this.second = defaultStatus; this.first = status; this.third = null;
    }

    /**
     * Kind 23 starts with two empty lists in first and third and the context in second.
     */
    public k0_2(Context context) {
        this.kind = 23; this.first = new ArrayList(); this.third = new ArrayList(); this.second = context;
    }

    @Override
    public boolean equals(Object other) {
        // For kind 0, equality is checked against one of two shapes chosen by the i0_2.a flag: a
        // proxy whose handler wraps another kind 0 instance, or a plain TypeVariable.
        switch (kind) {
            case 0:
                boolean result = false;

                if (i0_2.a) {
                    if (other == null || !Proxy.isProxyClass(other.getClass())) { return false; }

                    InvocationHandler handler = Proxy.getInvocationHandler(other);
                    // Only proxies whose handler is an l0_2 can match, because only those expose
                    // the wrapped instance needed to compare name, declaration and bounds.
                    if (!(handler instanceof l0_2)) { return false; }
                    k0_2 that = ((l0_2) handler).a;
                    result = true;
                    // On the proxy path, name, generic declaration and the bounds list must all
                    // match. For example, two variables named T on the same method but with
                    // different bounds are not equal here.
                    if (((String) this.first).equals(that.first)) {
                        if (((GenericDeclaration) this.second).equals(that.second) &&
                                ((ImmutableList) this.third).equals(that.third)) { return result; }
                    }
                    result = false;
                } else {
                    // On the TypeVariable path only the name and declaring element are compared,
                    // because bounds are not part of this comparison.
                    if (!(other instanceof TypeVariable)) { return false; }

                    TypeVariable<?> variable = (TypeVariable) other;
                    result = true;
                    if (((String) this.first).equals(variable.getName())) {
                        if (((GenericDeclaration) this.second).equals(variable.getGenericDeclaration())) {
                            return result;
                        }
                    }
                    result = false;
                }
                return result;
            default: return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Hashes only the name and declaration, which both equality paths compare, so objects that
        // are equal under either path get the same hash.
        switch (kind) {
            case 0: return ((String) this.first).hashCode() ^ ((GenericDeclaration) this.second).hashCode();
            default: return super.hashCode();
        }
    }

    /**
     * Kind 9 passes the flag to the sink in second and returns the sink's answer unchanged.
     */
    @Override
    public boolean zzx(boolean allowed) { return ((zzaal) second).zzo(allowed); }

    @Override
    public void zzo(zzabe vEAudioProcessor, Executor executor) { throw new UnsupportedOperationException(); }

    /**
     * Frame rendering is forwarded to the player in first. A zzib failure is rethrown as zzabg
     * carrying the format most recently stored by zzg, so the error reports which format was
     * active.
     */
    @Override
    public void zzm(long positionUs, long elapsedUs) throws zzabg {
        try {
            ((com.google.android.gms.internal.ads.f) first).a(positionUs, elapsedUs);
            return;
        } catch (zzib renderError) {
            throw new zzabg(renderError, (zzab) third);
        }
    }

    @Override
    public void zze(zzab format) {}
    @Override
    public void zzr(long startPositionUs, long bufferOffsetUs, long positionUs, long elapsedUs) { throw new UnsupportedOperationException(); }
    @Override
    public void zzf(boolean enabled) { ((zzaal) second).zzc(enabled); }
    @Override
    public void zzi(boolean enabled) { ((zzaal) second).zze(enabled); }
    @Override
    public void zzn(int mode) { ((zzaal) second).zzj(mode); }
    @Override
    public void zzb() { ((zzaal) second).zzm((Surface) null); }
    @Override
    public void zzh() { ((zzaal) second).zzd(); }
    @Override
    public void zzk() { ((zzaal) second).zzh(); }
    @Override
    public void zzj() { ((zzaal) second).zzg(); }
    @Override
    public void zzc() { ((zzaal) second).zzb(); }
    @Override
    public void zzp(Surface surface, zzdz resolution) { ((zzaal) second).zzm(surface); }
    @Override
    public void zzq(float f) { ((zzaal) second).zzn(f); }
    @Override
    public boolean zzv() { throw new UnsupportedOperationException(); }
    @Override
    public Surface zza() { throw new UnsupportedOperationException(); }
    @Override
    public boolean zzw() { return true; }
    @Override
    public boolean zzu(long framePresentationTimeUs, boolean isLastFrame, long positionUs, long elapsedRealtimeUs, zzabf frameHandler) { throw new UnsupportedOperationException(); }
    @Override
    public void zzs(List effects) { throw new UnsupportedOperationException(); }
    @Override
    public void zzt(zzaai listener) { throw new UnsupportedOperationException(); }

    @Override
    public void zzl() {}
    /**
     * Kind 9 reset of the player's pending state, for example after a seek. With foreground true
     * the sink is first told through zzi, and then the player's own queues are trimmed as below.
     */
    @Override
    public void zzd(boolean foreground) {
        if (foreground) { ((zzaal) second).zzi(); }
        com.google.android.gms.internal.ads.f player = (com.google.android.gms.internal.ads.f) first;
        player.e.zzc();
        // The player's position field is reset to Long.MIN_VALUE + 1.
        player.i = -9223372036854775807L;
        zzee formatTimestamps = player.d;
        // Keeps only the last queued timestamp entry: the loop calls zzb until zza reports one
        // entry left, then takes that entry and queues it again under time 0. For example, three
        // queued entries become a single entry, the last one, at 0.
        if (formatTimestamps.zza() > 0) {
            zzcw.zzd(formatTimestamps.zza() > 0);
            while (formatTimestamps.zza() > 1) { formatTimestamps.zzb(); }
            Object object = formatTimestamps.zzb();
            object.getClass();
            // The getClass call throws if the last entry was null, before it is unboxed as a Long.
            formatTimestamps.zzd(0L, (Long) object);
        }
        zzcd inputSurfaceSize = player.f;
        zzee inputSurfaceSizes = player.c;
        // When no surface size is set yet, the last queued size becomes the current one and
        // earlier ones are discarded; when a size is already set, the queue is cleared through zze
        // instead.
        if (inputSurfaceSize == null) {
            if (inputSurfaceSizes.zza() > 0) {
                zzcw.zzd(inputSurfaceSizes.zza() > 0);
                while (inputSurfaceSizes.zza() > 1) { inputSurfaceSizes.zzb(); }
                Object object = inputSurfaceSizes.zzb();
                object.getClass();
                player.f = (zzcd) object;
            }
        } else { inputSurfaceSizes.zze(); }
    }

    /**
     * Compares the incoming format with the one stored from the last call. For example, going from
     * 1280×720 to 1920×1080 makes the player's surface size a new zzcd(1920, 1080, 1.0F).
     */
    @Override
    public void zzg(int audioSessionId, zzab format) {
        int zzv = format.zzv;
        int zzw = format.zzw;
        zzab previousFormat = (zzab) this.third;
        // zzv and zzw are the two size fields compared here; a change in either one replaces the
        // player's size object, and an unchanged size leaves it as is.
        if (zzv != previousFormat.zzv || format.zzw != previousFormat.zzw) {
            com.google.android.gms.internal.ads.f parent = (com.google.android.gms.internal.ads.f) this.first;
            parent.f = new zzcd(zzv, zzw, 1.0F);
        }
        // The zzx field is forwarded to the sink only when it differs from the stored format, so
        // repeated identical formats cause no sink calls.
        if (format.zzx != ((zzab) this.third).zzx) { ((zzaal) this.second).zzl(format.zzx); }
        // Stored last so that both comparisons above see the previous format rather than the new
        // one.
        this.third = format;
    }

    /**
     * For kind 15, when the call's descriptor says the client sends only one message, readiness is
     * ignored; otherwise a handler runs on the call's executor.
     */
    @Override
    public void onReady() {
        if (((io.grpc.internal.c0_2) third).a.a.clientSendsOneMessage()) { return; }
        // The tracing task wraps the hand-off to the executor, not the handler itself, which runs
        // later on the executor's thread.
        Tracer.beginTask();
        try {
            Tracer.attachTag();
            Tracer.linkIn();
            ((io.grpc.internal.c0_2) third).c.execute(new io.grpc.internal.a0_2(this));
        } catch (Throwable ex) {
            // The closing Tracer access runs on both paths. If it throws while an earlier
            // throwable is in flight, that failure is added as suppressed, so the original
            // throwable is the one rethrown.
            try {
                Tracer.impl.getClass();
            } catch (Throwable exception) {
                ex.addSuppressed(exception);
            }
            throw ex;
        }
        Tracer.impl.getClass();
    }

    /**
     * A plain message becomes an AdError with code 0 and domain "undefined", so both overloads
     * share the same reporting path.
     */
    @Override
    public void onFailure(String message) { onFailure(new AdError(0, message, "undefined")); }

    /**
     * Kind 6 logs the adapter class and error details and notifies its listener three ways; all
     * other kinds pass only error.zza() to the listener in second. A RemoteException from a
     * listener is logged and not rethrown.
     */
    @Override
    public void onFailure(AdError error) {
        switch (kind) {
            default: try { ((zzbqo) second).zzf(error.zza()); } catch (RemoteException e) { zzo.zzh("", e); } return;
            case 6: zzbpk listener = (zzbpk) second;
                try {
                    zzo.zze(((Adapter) first).getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = "
                            + error.getCode() + ". ErrorMessage = " + error.getMessage() + ". ErrorDomain = " + error.getDomain());
                    // The listener gets the error object, then the code and message, then the code
                    // alone, in this order; if one call throws, the later ones are skipped.
                    listener.zzh(error.zza()); listener.zzi(error.getCode(), error.getMessage()); listener.zzg(error.getCode());
                } catch (RemoteException e) { zzo.zzh("", e); }
                return;
        }
    }

    /**
     * Returns the callback object for a loaded ad. Kind 6 handles interscroller ads, and all other
     * kinds treat the argument as an app-open ad.
     */
    @Override
    public Object onSuccess(Object adapterAd) {
        switch (kind) {
            default:
                MediationAppOpenAd appOpenAd = (MediationAppOpenAd) adapterAd; y5_2 result;
                zzbqo listener = (zzbqo) second;
                // A null ad is treated as a failure: it is logged, the listener is told "Adapter
                // returned null.", and null is returned instead of a callback.
                if (appOpenAd == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    result = null;
                    try { listener.zze("Adapter returned null."); } catch (RemoteException e) { zzo.zzh("", e); }
                } else {
                    // The ad is stored on the holder in third before the listener's zzg is called.
                    // The y5_2 callback is still returned if that listener call throws a
                    // RemoteException.
                    try { ((zzbrq) third).f = appOpenAd; listener.zzg();
                    } catch (RemoteException e) { zzo.zzh("", e); } result = new y5_2((zzbpk) first);
                }
                return result;
            // The interscroller ad is stored, and zzbpv is returned even when notifying the
            // listener fails.
            case 6: MediationInterscrollerAd interscrollerAd = (MediationInterscrollerAd) adapterAd;
                zzbpk listener2 = (zzbpk) second;
                try {
                    ((zzbqf) third).l = interscrollerAd; listener2.zzo();
                } catch (RemoteException e) { zzo.zzh("", e); } return new zzbpv(listener2);
        }
    }

    /**
     * Called when a JavaScript engine has loaded. Under the loader's lock it resets the loader's
     * zzbns.i counter to 0 and installs the engine held in second as the current engine.
     */
    @Override
    public void zza(Object obj) {
        zzbmn engine = (zzbmn) obj;
        zze.zza("loadNewJavascriptEngine (success): Trying to acquire lock");
        // Locking on the loader's zzbns.a field serialises this swap with other code that locks
        // the same object, so no caller sees a half-replaced engine.
        synchronized (((zzbns) this.third).a) {
            zze.zza("loadNewJavascriptEngine (success): Lock acquired");
            zzbns loader = (zzbns) this.third;
            loader.i = 0;
            zzbnr previousEngine = loader.h;
            // A previous engine that differs from the new one is marked through zzb; installing
            // the same engine twice leaves it untouched.
            if (!(previousEngine == null || (zzbnr) this.second == previousEngine)) {
                zze.zza("New JS engine is loaded, marking previous one as destroyable.");
                ((zzbns) this.third).h.zzb();
            }
            ((zzbns) this.third).h = (zzbnr) this.second;
            // The success event is reported only when the zzbee.zzd flag is on and the loader has
            // a reporter; otherwise nothing is reported.
            if (((Boolean) zzbee.zzd.zze()).booleanValue()) {
                zzfhk reporter = ((zzbns) this.third).e;
                if (reporter != null) {
                    zzfgw event = (zzfgw) this.first;
                    event.zzg(true);
                    reporter.zzb(event.zzm());
                }
            }
        }
        zze.zza("loadNewJavascriptEngine (success): Lock released");
    }

    /**
     * On failure the event is marked unsuccessful. Without a zzfhh handler it is reported through
     * the zzfja in third; otherwise the handler takes the event and zzh is called on it.
     */
    @Override
    public void zza(Throwable th) {
        zzfgw event = (zzfgw) this.second;
        event.zzg(false);
        zzfhh moveBy = (zzfhh) this.first;
        if (moveBy == null) {
            ((zzfja) this.third).f.zzb(event.zzm());
            return;
        }
        moveBy.zza(event);
        moveBy.zzh();
    }

    @Override
    public void zzb(Object obj) {
        // Success means exactly zzt.SUCCESS; every other result, including null, is recorded as
        // false and routed the same way as a failure.
        boolean success = ((zzt) obj) == zzt.SUCCESS;
        zzfgw event = (zzfgw) this.second;
        event.zzg(success);
        zzfhh moveBy = (zzfhh) this.first;
        if (moveBy == null) {
            ((zzfja) this.third).f.zzb(event.zzm());
            return;
        }
        moveBy.zza(event);
        moveBy.zzh();
    }

    /**
     * Turns a cancellation at or after the call's deadline into DEADLINE_EXCEEDED, then delivers
     * the final status and trailers on the call's executor. For example, CANCELLED with an expired
     * deadline becomes DEADLINE_EXCEEDED, with a description that includes the q_2 details
     * collected from the stream.
     */
    public void dispatchCall(Status remoteStatus, Metadata metadata) {
        io.grpc.internal.c0_2 call = (io.grpc.internal.c0_2) this.third;
        Deadline deadline = call.i.a;
        call.f.getClass();
        if (deadline == null) {
            deadline = null;
        }
        // A cancellation whose deadline has not expired, or a call with no deadline, keeps its
        // original status.
        if (remoteStatus.code == Status$Code.CANCELLED && deadline != null && deadline.isExpired()) {
            com.android.billingclient.api.q_2 insight = new com.android.billingclient.api.q_2(1);
            call.j.r(insight);
            remoteStatus = Status.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. " + insight);
            // Trailers from the cancelled stream are replaced with empty metadata when the status
            // is rewritten.
            metadata = new Metadata();
        }
        Tracer.linkIn();
        Runnable statusRunnable = new io.grpc.internal.y_2(this, remoteStatus, metadata);
        call.c.execute(statusRunnable);
    }

    /**
     * Completion of either the source or the fallback passes straight to the downstream observer.
     */
    @Override
    public void onComplete() { ((CompletionObserver) second).onComplete(); }

    /**
     * Error fallback: the mapper turns the error into a fallback completable, which is then
     * subscribed so that its outcome reaches the downstream observer.
     */
    @Override
    public void onError(Throwable e) {
        CompletionObserver downstream = (CompletionObserver) this.second;
        CompletionSource cs;
        try {
            cs = (CompletionSource) ((Mapper) ((io.reactivex.internal.operators.completable.d) this.third).c).apply(e);
        } catch (Throwable ex) {
            // If the mapper throws, both the mapper failure and the original error reach the
            // downstream observer inside one CompositeException.
            com.bumptech.glide.d.c0(ex);
            downstream.onError(new CompositeException(ex, e));
            return;
        }
        // A null fallback is reported as a NullPointerException whose cause is the original error,
        // instead of failing later during subscribe.
        if (cs == null) {
            NullPointerException npe = new NullPointerException("The CompletableConsumable returned is null");
            npe.initCause(e);
            downstream.onError(npe);
            return;
        }
        // The inner observer is a TypedHolder built around this instance with type 11.
        TypedHolder inner = new TypedHolder(this, 11);
        ((BaseCompletable) cs).subscribe(inner);
    }

    /**
     * Each new subscription replaces the current disposable in the SequentialDisposable, so
     * disposing it affects the source or fallback that is active at that moment.
     */
    @Override
    public void onSubscribe(DisposableHandle d) { ((SequentialDisposable) this.first).update(d); }

    /**
     * Closing callback for kind 15. dispatchCall runs inside the call's tracing tag and may
     * rewrite the status before queuing delivery; the rpcProgress argument is not read here.
     */
    @Override
    public void o(Status remoteStatus, ClientStreamListener$RpcProgress rpcProgress, Metadata metadata) {
        Tracer.beginTask();
        try {
            Tag tag = ((io.grpc.internal.c0_2) this.third).b_3;
            Tracer.attachTag();
            dispatchCall(remoteStatus, metadata);
        } catch (Throwable th) {
            try {
                Tracer.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Tracer.impl.getClass();
    }

    /**
     * For kind 14 the decompressor goes directly to the deframer in third, on the caller's thread.
     */
    @Override
    public void a(Decompressor decompressor) {
        k3_2 deframer = (k3_2) this.third;
        deframer.a(decompressor);
    }

    /**
     * Records the message count on the deframer without queuing anything.
     */
    @Override
    public void c(int messagesAvailable) {
        k3_2 deframer = (k3_2) this.third;
        deframer.c = messagesAvailable;
    }

    /**
     * Queues the handler on the call's executor inside a tracing task, following the same pattern
     * as onReady.
     */
    @Override
    public void b(n5_2 pingResponse) {
        io.grpc.internal.c0_2 call = (io.grpc.internal.c0_2) this.third;
        Tracer.beginTask();
        try {
            Tag tag = call.b_3;
            Tracer.attachTag();
            Tracer.linkIn();
            call.c.execute(new io.grpc.internal.z_2(this, pingResponse));
        } catch (Throwable th) {
            try {
                Tracer.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Tracer.impl.getClass();
    }

    /**
     * Headers are delivered through the same z_2 runnable type as the ping response, each queued
     * on the call's executor.
     */
    @Override
    public void e(Metadata headerResponse) {
        io.grpc.internal.c0_2 call = (io.grpc.internal.c0_2) this.third;
        Tracer.beginTask();
        try {
            Tag tag = call.b_3;
            Tracer.attachTag();
            Tracer.linkIn();
            call.c.execute(new io.grpc.internal.z_2(this, headerResponse));
        } catch (Throwable th) {
            try {
                Tracer.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Tracer.impl.getClass();
    }

    /**
     * Kind 14 builds a dispatcher (second) that runs tasks for the main source, and a MultiHolder
     * (first) that pairs it with the callback source. The MultiHolder is installed on the stream
     * before the stream is stored, so the stream uses it from the start.
     */
    public k0_2(o1_2 mainSource, o1_2 callbackSource, k3_2 managedStream) {
        this.kind = 14;
        com.android.billingclient.api.l0_2 main = new com.android.billingclient.api.l0_2();
        main.c = mainSource;
        this.second = main;
        MultiHolder callbackExecutor = new MultiHolder(main, callbackSource);
        this.first = callbackExecutor;
        managedStream.b = callbackExecutor;
        this.third = managedStream;
    }
    @Override
    public void i(MessageSource root) {
        // Message delivery is queued on the dispatcher rather than run inline, so it keeps its
        // place in line with tasks queued by close, d and request.
        io.grpc.internal.i_2 toDispatch = new io.grpc.internal.i_2(this, new p2_2(1, this, root), new io.grpc.internal.h(root));
        ((com.android.billingclient.api.l0_2) this.second).b(toDispatch);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat any throwable as unchecked, so f can pass on
        // IOExceptions without declaring them. The RuntimeException return type lets callers write
        // throw rethrow(x).
        throw (T) thrown;
    }

    /**
     * Java arrays compare by identity, so the lookup goes through a BytesKey wrapper rather than
     * the raw array.
     */
    public List lookupBytes(byte[] _bytes) {
        BytesKey wrapper = new BytesKey(_bytes);
        List list = (List) ((ConcurrentMap) this.second).get(wrapper);
        // A missing entry gives an empty list, never null, so callers can iterate over the result
        // without a check.
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Asks each header parser in turn for the image orientation and returns the first answer that
     * is not -1, or -1 if none gives one. For example, with parsers [A, B], where A returns -1 and
     * B returns 6, the result is 6.
     */
    @Override
    public int h() throws IOException {
        switch (kind) {
            case 3: {
                ByteBuffer buffer = Buffers.rewind((ByteBuffer) this.second);
                ArrayPool arrayPool = (ArrayPool) this.third;
                int i = -1;
                // Kind 3 returns -1 at once when the rewound buffer is null.
                if (buffer != null) {
                    List parsers = (List) this.first;
                    int size = parsers.size();
                    for (int index = 0; index < size; index++) {
                        HeaderParser parser = (HeaderParser) parsers.get(index);
                        int orientation;
                        // The buffer is rewound in finally, even if a parser throws, so the next
                        // parser reads from position 0 rather than from where the last one
                        // stopped.
                        try {
                            orientation = parser.readOrientation(buffer, arrayPool);
                        } finally {
                            Buffers.rewind(buffer);
                        }
                        if (orientation != -1) {
                            return orientation;
                        }
                    }
                    return i;
                }
                return i;
            }
            default: {
                ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.third;
                ArrayPool arrayPool = (ArrayPool) this.second;
                List parsers = (List) this.first;
                int size = parsers.size();
                for (int index = 0; index < size; index++) {
                    HeaderParser parser = (HeaderParser) parsers.get(index);
                    com.bumptech.glide.load.resource.bitmap.y_2 stream = null;
                    int orientation;
                    try {
                        // Each parser gets a new stream on the rewound descriptor, wrapped with
                        // the shared array pool.
                        stream = new com.bumptech.glide.load.resource.bitmap.y_2(new FileInputStream(rewinder.rewindAndGet()
                                .getFileDescriptor()), arrayPool);
                        orientation = parser.readStreamOrientation(stream, arrayPool);
                    } finally {
                        if (stream != null) {
                            stream.release();
                        }
                        // Rewinding again after each parser, whether it succeeds or throws, leaves
                        // the descriptor at the start for the next parser and for any later
                        // decode.
                        rewinder.rewindAndGet();
                    }
                    if (orientation != -1) {
                        return orientation;
                    }
                }
                return -1;
            }
        }
    }

    /**
     * Detects the image type, using the same order and rewind rules as h; UNKNOWN takes the place
     * of -1 as the value that means no answer.
     */
    @Override
    public ImageHeaderParser$ImageType k() throws IOException {
        switch (kind) {
            case 3: {
                // The buffer case is handed to a helper along with the parser list after one
                // rewind; the descriptor case below loops over the parsers itself.
                ByteBuffer buffer = Buffers.rewind((ByteBuffer) this.second);
                return com.bumptech.glide.c_2.j((List) this.first, buffer);
            }
            default: {
                ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.third;
                ArrayPool arrayPool = (ArrayPool) this.second;
                List parsers = (List) this.first;
                int size = parsers.size();
                for (int index = 0; index < size; index++) {
                    HeaderParser parser = (HeaderParser) parsers.get(index);
                    com.bumptech.glide.load.resource.bitmap.y_2 stream = null;
                    ImageHeaderParser$ImageType type;
                    try {
                        stream = new com.bumptech.glide.load.resource.bitmap.y_2(new FileInputStream(rewinder.rewindAndGet()
                                .getFileDescriptor()), arrayPool);
                        type = parser.readStreamType(stream);
                    } finally {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.rewindAndGet();
                    }
                    if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageHeaderParser$ImageType.UNKNOWN;
            }
        }
    }

    /**
     * Decodes a bitmap from the rewound buffer or descriptor, so header reads done earlier by h or
     * k do not leave it reading from the middle of the data.
     */
    @Override
    public Bitmap f(BitmapFactory.Options options) {
        try {
            switch (kind) {
                case 3:
                    ByteBuffer buffer = Buffers.rewind((ByteBuffer) this.second);
                    return BitmapFactory.decodeStream(new BufferInputStream(buffer), null, options);
                default:
                    return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.third).rewindAndGet()
                            .getFileDescriptor(), null, options);
            }
        } catch (Throwable thrown) {
            // Any throwable, including an IOException from rewinding, is rethrown unchanged
            // without being wrapped or declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds CMAC parameters only after key size (second), tag size (first) and variant (third)
     * are all set; the message names the first one missing.
     */
    public CmacParams buildKeyParameters() throws GeneralSecurityException {
        if (this.second == null) {
            throw new GeneralSecurityException("key size not set");
        }
        if (this.first == null) {
            throw new GeneralSecurityException("tag size not set");
        }
        if (this.third == null) {
            throw new GeneralSecurityException("variant not set");
        }
        return new CmacParams((Integer) this.second, (Integer) this.first, (CmacVariant) this.third);
    }

    public void setKeySize(int keySizeBytes) throws InvalidAlgorithmParameterException {
        // Sizes are in bytes: 16 and 32 are accepted, and the error reports bits, so 24 is
        // rejected as "Invalid key size 192".
        if (keySizeBytes == 16 || keySizeBytes == 32) {
            this.second = Integer.valueOf(keySizeBytes);
            return;
        }
        throw new InvalidAlgorithmParameterException(
                String.format(
                        "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                        keySizeBytes * 8));
    }

    public void setTagSize(int tagSizeBytes) throws GeneralSecurityException {
        // Accepts tag sizes from 10 to 16 bytes inclusive, so 9 and 17 are both rejected and
        // nothing is stored.
        if (tagSizeBytes < 10 || 16 < tagSizeBytes) {
            throw new GeneralSecurityException(
                    android.support.v4.media.a_2.g(tagSizeBytes, "Invalid tag size for AesCmacParameters: "));
        }
        this.first = Integer.valueOf(tagSizeBytes);
    }

    /**
     * Builds a MultiHolder of type 14 with empty attributes and an options table that has zero
     * rows of two entries each.
     */
    public static MultiHolder newArrayHolder() {
        MultiHolder holder = new MultiHolder(14);

        holder.second = Attributes.EMPTY;
        holder.third = (Object[][]) Array.newInstance(Object.class, 0, 2);
        return holder;
    }

    /**
     * Checks that AES-GCM parameters (second) and key material (first) agree before building, and
     * that an ID (third) is present exactly when the variant needs one.
     */
    public AesGcmKey buildAesGcmKey() throws GeneralSecurityException {
        if (this.second == null || this.first == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        // The parameter key size must equal the key material's byte length; for example, 32-byte
        // parameters with 16 bytes of material are rejected.
        if (((AesGcmParams) this.second).keySizeBytes != ((ByteSequence) ((ValueBag) this.first).value).bytes.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        // Any variant other than NO_PREFIX needs an ID, and NO_PREFIX must not have one; each
        // mismatch is a separate error.
        if (((AesGcmParams) this.second).variant != PrefixVariant.NO_PREFIX && this.third == null) {
            throw new GeneralSecurityException(
                    "Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (((AesGcmParams) this.second).variant == PrefixVariant.NO_PREFIX && this.third != null) {
            throw new GeneralSecurityException(
                    "Cannot create key with ID requirement with parameters without ID requirement");
        }
        if (((AesGcmParams) this.second).variant == PrefixVariant.NO_PREFIX) {
            ByteSequence.copyFrom(new byte[0]);
        } else if (((AesGcmParams) this.second).variant == PrefixVariant.ZERO_PREFIX) {
            ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.third).intValue()).array());
        } else if (((AesGcmParams) this.second).variant == PrefixVariant.ONE_PREFIX) {
            ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.third).intValue()).array());
        } else {
            throw new IllegalStateException(
                    "Unknown AesGcmParameters.Variant: " + ((AesGcmParams) this.second).variant);
        }
        return new AesGcmKey();
    }

    /**
     * The expiration timestamp (second) is the only required field; token (first) and response
     * code (third) may be null.
     */
    public InstallationToken buildToken() {
        String str = "";
        if (this.second == null) {
            str = str + " tokenExpirationTimestamp";
        }
        // Missing fields are gathered into one message, for example "Missing required properties:
        // tokenExpirationTimestamp".
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + str);
        }
        return new InstallationToken((String) this.first, (Long) this.second, (TokenResult$ResponseCode) this.third);
    }
}
