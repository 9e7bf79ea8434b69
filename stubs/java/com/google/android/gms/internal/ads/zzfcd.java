// Stand-in for Play services ads' internal zzfcd: only the members this project's fragments call.
package com.google.android.gms.internal.ads;

/**
 * Thrown when an adapter source can't give its values.
 */
public class zzfcd extends Exception {
}
