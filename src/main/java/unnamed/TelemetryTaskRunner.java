/*
 * A Play services remote call that sends the stored telemetry data through the client's service
 * and then completes the task with a null result.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryTaskRunner implements RemoteCall {
    public final TelemetryData telemetryData;

    public TelemetryTaskRunner(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        try {
            // The client must be a TelemetryClient and the task source a TaskCompletionSource, or
            // the casts throw ClassCastException.
            ServiceClient serviceClient = (TelemetryClient) client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) taskSource;
            ((TelemetryService) serviceClient.getService()).sendData(this.telemetryData);
            // Set only after sendData returns, so a failing send leaves the task unset and the
            // exception is rethrown unchanged.
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception from the service call unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
