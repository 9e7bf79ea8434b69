// Stand-in for Play services ads' internal zzbwf: only the members this project's fragments call.
package com.google.android.gms.internal.ads;

/**
 * A value that an adapter source hands out; PairCache keeps two of them per key.
 */
public class zzbwf {
}
