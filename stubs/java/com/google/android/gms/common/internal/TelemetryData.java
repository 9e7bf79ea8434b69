// Stand-in for Play services base's TelemetryData, which this build cannot fetch: only the members this project's fragments call.
package com.google.android.gms.common.internal;

/**
 * A batch of telemetry sent to the telemetry logging service.
 */
public class TelemetryData {
}
