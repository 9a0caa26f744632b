package com.google.firebase.inappmessaging;

/**
 * Stand-in for firebase-inappmessaging's FirebaseInAppMessagingClickListener, which no registry serves. Its
 * messageClicked is left out: nothing here shows a message, so nothing calls it.
 */
public interface FirebaseInAppMessagingClickListener {
}
