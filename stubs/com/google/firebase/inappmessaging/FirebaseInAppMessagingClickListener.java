package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

/**
 * Stand-in for firebase-inappmessaging's FirebaseInAppMessagingClickListener, which no registry serves. Nothing
 * here shows a message, so nothing calls messageClicked.
 */
public interface FirebaseInAppMessagingClickListener {
    void messageClicked(InAppMessage inAppMessage, Action action);
}
