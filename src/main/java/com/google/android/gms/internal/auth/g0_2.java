/*
 * Abstract zzee subtype that adds no members of its own.
 */
package com.google.android.gms.internal.auth;

public abstract class g0_2 extends zzee {}
