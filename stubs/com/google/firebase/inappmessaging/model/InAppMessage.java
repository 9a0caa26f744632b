package com.google.firebase.inappmessaging.model;

/** Stand-in for firebase-inappmessaging's InAppMessage, which no registry serves: only named by the click listener. */
public class InAppMessage {
}
