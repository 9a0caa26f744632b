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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Aliyun list player (see IPlayer). It keeps the sources added under their uids and
 * moves through the states on prepare/start/pause/seekTo/stop like a player, but reads and draws no
 * media: every source lasts DURATION_MS. While started, the position advances with the main
 * Looper's clock and is reported every TICK_MS through OnInfoListener (InfoCode.CurrentPosition),
 * until completion at the end, or a new round when looping. Callbacks run on the main Looper.
 * An added subtitle file (WebVTT) is read off the main thread; the selected track's cues are shown
 * and hidden through OnSubtitleDisplayListener as the position enters and leaves them, keyed by
 * their start time. Styling, positions and other formats are not read.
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
    /** Each added track's cues. */
    private final Map<Integer, List<Cue>> cues = new HashMap<>();
    private int selectedSubtitle = -1;
    private Cue shownCue;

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

    /** Reads the subtitle file's cues, then reports it as a new track. */
    public void addExtSubtitle(String url) {
        final int index = subtitleCount++;
        new Thread(() -> {
            List<Cue> read = readCues(url);
            handler.post(() -> {
                cues.put(index, read);
                if (onSubtitleDisplayListener != null) onSubtitleDisplayListener.onSubtitleExtAdded(index, url);
            });
        }).start();
    }

    public void selectExtSubtitle(int trackIndex, boolean select) {
        if (!select && trackIndex != selectedSubtitle) return;
        hideCue();
        selectedSubtitle = select ? trackIndex : -1;
        showCues(getPosition());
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

    /** Leaves the current source: stops the clock, drops a pending prepare() and its subtitles. */
    private void halt() {
        hideCue();
        selectedSubtitle = -1;
        generation++;
        handler.removeCallbacks(tick);
        position = 0;
        duration = 0;
        rendered = false;
    }

    private void info(long value) {
        showCues(value);
        if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, value));
    }

    /** Shows the selected track's cue at this position, hiding the one shown before. */
    private void showCues(long at) {
        Cue cue = null;
        for (Cue each : cues.getOrDefault(selectedSubtitle, new ArrayList<>())) {
            if (each.start <= at && at < each.end) {
                cue = each;
                break;
            }
        }
        if (cue == shownCue) return;
        hideCue();
        shownCue = cue;
        if (cue != null && onSubtitleDisplayListener != null) {
            onSubtitleDisplayListener.onSubtitleShow(selectedSubtitle, cue.start, cue.text);
        }
    }

    private void hideCue() {
        if (shownCue != null && onSubtitleDisplayListener != null) {
            onSubtitleDisplayListener.onSubtitleHide(selectedSubtitle, shownCue.start);
        }
        shownCue = null;
    }

    /** WebVTT: a "start --> end" line, then the cue's text lines up to a blank line. */
    private static List<Cue> readCues(String url) {
        List<Cue> read = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.contains("-->")) continue;
                String[] span = line.split("-->");
                StringBuilder text = new StringBuilder();
                while ((line = in.readLine()) != null && !line.trim().isEmpty()) {
                    text.append(text.length() > 0 ? "\n" : "").append(line);
                }
                read.add(new Cue(millis(span[0].trim()), millis(span[1].trim().split("\\s+")[0]), text.toString()));
            }
        } catch (IOException e) {
            // An unreadable file is a track with no cues.
        }
        return read;
    }

    /** "hh:mm:ss.ttt" or "mm:ss.ttt" in milliseconds. */
    private static long millis(String time) {
        double seconds = 0;
        for (String part : time.split(":")) seconds = seconds * 60 + Double.parseDouble(part);
        return Math.round(seconds * 1000);
    }

    /** A subtitle line and its span, in ms; its start is the id it is shown and hidden under. */
    private static final class Cue {
        final long start;
        final long end;
        final String text;

        Cue(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
    }
}
