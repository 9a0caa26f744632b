package com.google.firebase.inappmessaging;

/**
 * Stand-in for firebase-inappmessaging's FirebaseInAppMessaging, which no registry serves, with the members the
 * app calls. No in-app message is fetched or shown here, so a click listener added is never told of a click.
 */
public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
    }
}
