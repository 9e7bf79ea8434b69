// Stand-in for Play services ads' internal zzgla: only the members this project's fragments call.
package com.google.android.gms.internal.ads;

import java.io.IOException;

/**
 * Thrown when bytes can't be parsed as a message (the ads copy of protobuf's
 * InvalidProtocolBufferException).
 */
public class zzgla extends IOException {
}
