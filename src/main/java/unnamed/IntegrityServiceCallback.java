/*
 * Ties one token request to the client it runs on and to the TaskCompletionSource its caller waits
 * on. Subclasses that handle the reply reach both through these fields.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Receives the Play Integrity service's replies for one request and completes its task.
 */
public class IntegrityServiceCallback {
    public final IntegrityServiceClient serviceClient;
    public final TaskCompletionSource taskSource;

    public IntegrityServiceCallback(IntegrityServiceClient serviceClient, TaskCompletionSource taskSource) {
        this.serviceClient = serviceClient;
        this.taskSource = taskSource;
    }

    /**
     * Called with the service's reply to a token request; subclasses read the bundle. The base does
     * nothing with it.
     */
    public void onIntegrityTokenResponse(Bundle bundle) {
    }
}
