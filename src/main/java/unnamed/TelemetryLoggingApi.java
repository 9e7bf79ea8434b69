package unnamed;

/**
 * The telemetry logging API; clientKey identifies its client.
 */
public final class TelemetryLoggingApi {
    public static final com.google.android.gms.common.api.a.g clientKey = new com.google.android.gms.common.api.a.g();

    private TelemetryLoggingApi() {
    }
}
