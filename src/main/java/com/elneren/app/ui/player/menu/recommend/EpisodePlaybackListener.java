/*
 * Forwards six kinds of player callbacks to static handlers on EpisodeController. The type code
 * given at construction matters only for completion and prepared events; the rendering-start,
 * info, state and error callbacks ignore it and always call the same handler.
 */
package com.elneren.app.ui.player.menu.recommend;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

/** Listener bridge for {@link EpisodeController} — one implementation, six callback shapes. */
public final class EpisodePlaybackListener implements
        IPlayer.OnCompletionListener,
        IPlayer.OnPreparedListener,
        IPlayer.OnRenderingStartListener,
        IPlayer.OnInfoListener,
        IPlayer.OnStateChangedListener,
        IPlayer.OnErrorListener {

    public final int type;
    public final EpisodeController controller;

    public EpisodePlaybackListener(EpisodeController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public void onCompletion() {
        // Type 0 calls handleCompletion, while 1 and every other value call
        // handleSecondaryCompletion.
        switch (type) {
            case 0:
                EpisodeController.handleCompletion(controller);
                break;
            default:
                EpisodeController.handleSecondaryCompletion(controller);
                break;
        }
    }

    @Override
    public void onPrepared() {
        // Here only type 1 is treated as secondary, so a listener built with type 2 pairs the
        // secondary completion handler with the primary prepared handler.
        switch (type) {
            case 1:
                EpisodeController.handleSecondaryPrepared(controller);
                break;
            default:
                EpisodeController.handlePrepared(controller);
                break;
        }
    }

    @Override
    public void onRenderingStart() {
        EpisodeController.handleRenderingStart(controller);
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        EpisodeController.handleInfo(controller, infoBean);
    }

    @Override
    public void onStateChanged(int playerState) {
        EpisodeController.handleStateChanged(controller, playerState);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        EpisodeController.handleError(controller, errorInfo);
    }
}
