/*
 * Forwards a player's info, state-change and error callbacks to static handlers on
 * EpisodeController. Each call passes along the player and controller captured at construction, so
 * a handler can tell which player fired. The two constructors differ only in argument order and
 * build identical listeners.
 */
package com.elneren.app.ui.player.menu.recommend;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

/** Forwarder wiring {@link EpisodeController} to an {@link IPlayer} for info, state and error callbacks. */
public final class EpisodeErrorStateListener
        implements IPlayer.OnInfoListener, IPlayer.OnStateChangedListener, IPlayer.OnErrorListener {

    public final IPlayer player;
    public final EpisodeController controller;

    public EpisodeErrorStateListener(IPlayer player, EpisodeController controller) {
        this.player = player;
        this.controller = controller;
    }

    public EpisodeErrorStateListener(EpisodeController controller, IPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        EpisodeController.handlePlayerError(controller, player, errorInfo);
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Unlike the other two handlers, this one takes the player first and then the controller.
        EpisodeController.handlePlayerInfo(player, controller, infoBean);
    }

    @Override
    public void onStateChanged(int playerState) {
        EpisodeController.handlePlayerStateChanged(controller, player, playerState);
    }
}
