package com.elneren.app.utils.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.elneren.app.R;
import com.elneren.app.utils.video.controller.BaseVideoController;

import java.util.Map;

/**
 * Plays one URL: start() makes a player with VideoViewManager's PlayerFactory, shows it in a view
 * from its RenderViewFactory and prepares the URL; the player's play states, progress and errors go
 * on to the BaseVideoController's components and the OnStateChangeListener. Play states take the
 * numbers the player reports (AliListPlayerImpl): STATE_* below. A released view is idle and drops
 * whatever its former player still reports; start() plays the same URL again.
 */
public class BaseVideoView<P extends BasePlayer> extends FrameLayout implements PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /** Playing, and the first picture is shown. */
    public static final int STATE_RENDERING_START = 14;

    /** Player states: landscape full screen, and the normal portrait one. */
    public static final int PLAYER_FULL_SCREEN = 9;
    public static final int PLAYER_NORMAL = 10;

    protected P mMediaPlayer;
    protected BaseVideoController mVideoController;
    private RenderViewFactory mRenderViewFactory = RenderViewFactory.create(0);
    private View mRenderView;
    private OnStateChangeListener mOnStateChangeListener;
    private String mUrl;
    private Map<String, String> mHeaders;
    private boolean mIsLooping;
    /** Which list player AliListPlayerImpl plays on: 0 Discover's, 1 the player screen's. */
    private int mPlayerLocation;
    private int[] mVideoSize;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseVideoView);
        mIsLooping = a.getBoolean(R.styleable.BaseVideoView_looping, false);
        mPlayerLocation = a.getInt(R.styleable.BaseVideoView_playerLocation, 0);
        setBackgroundColor(a.getColor(R.styleable.BaseVideoView_playerBackgroundColor, Color.BLACK));
        a.recycle();
    }

    /** The "key" header names the source in the list player (see AliListPlayerImpl). */
    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    @SuppressWarnings("unchecked")
    public void start() {
        if (mCurrentPlayState != STATE_IDLE) {
            if (isInPlaybackState() && !mMediaPlayer.isPlaying()) mMediaPlayer.start();
            return;
        }
        if (mVideoController != null && mVideoController.showNetWarning()) return;
        mMediaPlayer = (P) VideoViewManager.getConfig().getPlayerFactory().createPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer(mPlayerLocation);
        mMediaPlayer.setLooping(mIsLooping);
        mRenderView = mRenderViewFactory.createRenderView(getContext(), mMediaPlayer);
        addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayState(STATE_PREPARING);
        mMediaPlayer.setDataSource(mUrl, mHeaders);
        mMediaPlayer.prepareAsync();
    }

    public void pause() {
        if (isPlaying()) mMediaPlayer.pause();
    }

    /** Plays on after pause(); a finished video stays finished (start() plays it again). */
    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying() && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) {
            mMediaPlayer.start();
        }
    }

    public void release() {
        if (mCurrentPlayState == STATE_IDLE) return;
        mMediaPlayer.release();
        mMediaPlayer = null;
        removeView(mRenderView);
        mRenderView = null;
        mVideoSize = null;
        setPlayState(STATE_IDLE);
    }

    public void seekTo(long position) {
        if (isInPlaybackState()) mMediaPlayer.seekTo(position);
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_PREPARING;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    /** [width, height] once the player has told it, else null. */
    public int[] getVideoSize() {
        return mVideoSize;
    }

    /** The uid the list player holds the URL under: the "key" header, else the URL's hash. */
    public String getMediaKey() {
        String key = mHeaders == null ? null : mHeaders.get("key");
        return key == null || key.isEmpty() ? String.valueOf(mUrl == null ? 0 : mUrl.hashCode()) : key;
    }

    public boolean isLooping() {
        return mIsLooping;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public int getPlayerLocation() {
        return mPlayerLocation;
    }

    /** Takes effect at the next start() from idle. */
    public void setPlayerLocation(int playerLocation) {
        mPlayerLocation = playerLocation;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = controller;
        if (controller == null) return;
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    /** Turns the screen between landscape full screen and portrait. */
    public void toggleOrientation() {
        boolean full = mCurrentPlayerState != PLAYER_FULL_SCREEN;
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurrentPlayerState = full ? PLAYER_FULL_SCREEN : PLAYER_NORMAL;
        if (mVideoController != null) mVideoController.setPlayerState(mCurrentPlayerState);
        if (mOnStateChangeListener != null) mOnStateChangeListener.onPlayerStateChanged(mCurrentPlayerState);
    }

    protected void setPlayState(int playState) {
        if (playState == mCurrentPlayState) return;
        mCurrentPlayState = playState;
        if (VideoViewManager.getConfig().getLogEnabled()) Log.d("BaseVideoView", "play state " + playState);
        setKeepScreenOn(playState == STATE_PLAYING || playState == STATE_RENDERING_START);
        if (mVideoController != null) mVideoController.setPlayState(playState);
        if (mOnStateChangeListener != null) mOnStateChangeListener.onPlayStateChanged(playState);
    }

    // PlayerEventListener: what the current player reports. Nothing is left to do at prepared,
    // rendering start or completion beyond the states that come with them.

    @Override
    public void onPrepared() {
    }

    @Override
    public void onRenderingStart(int position, Long duration) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onStateChanged(int state) {
        if (mMediaPlayer != null) setPlayState(state);
    }

    /** AliListPlayerImpl sends the duration first. */
    @Override
    public void onInfo(Integer duration, InfoBean infoBean) {
        if (mMediaPlayer == null || mVideoController == null || infoBean == null) return;
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            mVideoController.updateProgress(duration == null ? 0 : duration, (int) infoBean.getExtraValue());
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (mMediaPlayer != null && mOnStateChangeListener != null) mOnStateChangeListener.onError(errorInfo);
    }

    @Override
    public void onLoadingStateChanged(int state, Integer percent, Float netSpeed) {
        if (mMediaPlayer != null && mVideoController != null) mVideoController.setLoadingState(state, percent, netSpeed);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (mMediaPlayer != null) mVideoSize = new int[]{width, height};
    }

    @Override
    public void onSubtitleExtAdded(int index, String url) {
        if (mMediaPlayer != null && mVideoController != null) mVideoController.onSubtitleExtAdded(index, url);
    }

    @Override
    public void onSubtitleShow(int index, long id, String data) {
        if (mMediaPlayer != null && mVideoController != null) mVideoController.onSubtitleShow(index, id, data);
    }

    @Override
    public void onSubtitleHide(int index, long id) {
        if (mMediaPlayer != null && mVideoController != null) mVideoController.onSubtitleHide(index, id);
    }
}
