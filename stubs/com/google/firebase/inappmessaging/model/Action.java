package com.google.firebase.inappmessaging.model;

/** Stand-in for firebase-inappmessaging's Action, which no registry serves: only named by the click listener. */
public class Action {
}
