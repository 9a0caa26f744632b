package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Aliyun list player (see IPlayer). It keeps the sources added under their uids and
 * moves through the states on prepare/start/pause/seekTo/stop like a player, but reads and draws no
 * media: every source lasts DURATION_MS. While started, the position advances with the main
 * Looper's clock and is reported every TICK_MS through OnInfoListener (InfoCode.CurrentPosition),
 * until completion at the end, or a new round when looping. Callbacks run on the main Looper.
 */
public class AliListPlayer implements IPlayer {
    public static final long DURATION_MS = 60_000;
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> sources = new HashMap<>();
    private String currentUid;
    private int state = idle;
    /** Bumped by every call that makes a pending prepare() stale. */
    private int generation;
    private long position;
    private long startedAt;
    private long duration;
    private boolean rendered;
    private int subtitleCount;

    private int preloadCount;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private boolean loop;
    private float speed = 1f;
    private float volume = 1f;
    private PlayerConfig config = new PlayerConfig();

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnInfoListener onInfoListener;
    private OnStateChangedListener onStateChangedListener;
    private OnErrorListener onErrorListener;
    private OnSubtitleDisplayListener onSubtitleDisplayListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = getPosition();
            if (now >= duration && loop) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                now = 0;
            } else if (now >= duration) {
                position = duration;
                info(duration);
                setState(completion);
                if (onCompletionListener != null) onCompletionListener.onCompletion();
                return;
            }
            info(now);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void addUrl(String url, String uid) {
        sources.put(uid, url);
    }

    public void removeSource(String uid) {
        sources.remove(uid);
    }

    /** Makes uid the current source, ready for prepare(); false if no source has that uid. */
    public boolean moveTo(String uid) {
        halt();
        currentUid = uid;
        setState(initialized);
        return sources.containsKey(uid);
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public void prepare() {
        final int gen = ++generation;
        final String url = currentUid == null ? null : sources.get(currentUid);
        handler.post(() -> {
            if (gen != generation) return;
            if (url == null || url.isEmpty()) {
                if (onErrorListener != null) {
                    onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_NO_SOURCE, "no source for uid " + currentUid));
                }
                setState(error);
                return;
            }
            duration = DURATION_MS;
            setState(prepared);
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
    }

    public void start() {
        if (state != prepared && state != paused && state != completion) return;
        if (position >= duration) position = 0;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        if (!rendered) {
            rendered = true;
            if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state != started && state != prepared) return;
        position = getPosition();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    public void seekTo(long ms, SeekMode mode) {
        if (state < prepared || state == stopped || state == error) return;
        position = Math.max(0, Math.min(ms, duration));
        startedAt = SystemClock.uptimeMillis();
        info(position);
    }

    public void stop() {
        if (state < prepared || state == stopped || state == error) return;
        halt();
        setState(stopped);
    }

    public void reset() {
        halt();
        currentUid = null;
        setState(idle);
    }

    public void release() {
        reset();
        sources.clear();
        onPreparedListener = null;
        onCompletionListener = null;
        onRenderingStartListener = null;
        onInfoListener = null;
        onStateChangedListener = null;
        onErrorListener = null;
        onSubtitleDisplayListener = null;
    }

    public long getDuration() {
        return duration;
    }

    /** Reports the subtitle file as a new track; the stand-in shows no text from it. */
    public void addExtSubtitle(String url) {
        final int index = subtitleCount++;
        handler.post(() -> {
            if (onSubtitleDisplayListener != null) onSubtitleDisplayListener.onSubtitleExtAdded(index, url);
        });
    }

    public void selectExtSubtitle(int trackIndex, boolean select) {
    }

    // The stand-in draws nothing, so surfaces are not used.
    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void clearScreen() {
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    public void setPreloadCount(int count) {
        preloadCount = count;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        position = getPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener l) {
        onSubtitleDisplayListener = l;
    }

    // The stand-in has no tracks, no buffering and no picture size to report.
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
    }

    private long getPosition() {
        if (state != started) return position;
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    /** Leaves the current source: stops the clock and drops a pending prepare(). */
    private void halt() {
        generation++;
        handler.removeCallbacks(tick);
        position = 0;
        duration = 0;
        rendered = false;
    }

    private void info(long value) {
        if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, value));
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
    }
}
