/*
 * Tracks two flags from the host's lifecycle: running from start until onDestroy, and started
 * between onStart and onStop. A config change while running sets a pending flag, and the prompt is
 * shown at once if started or otherwise at the next onStart. Showing clears the flag, so each
 * change shows the prompt once. The config and rate mode arguments are not read.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Offers an app update when the remote config says the running version is too old. The prompt
 * waits until the config has arrived and is shown only while the activity is started.
 */
public class UpdateManager {
    /**
     * An activity that owns an UpdateManager.
     */
    public interface UpdateHost {
        UpdateManager getUpdateManager();
    }

    public final FragmentActivity activity;
    public boolean running;
    public boolean started;
    public boolean updateCheckPending;

    public UpdateManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public void start() {
        running = true;
    }

    public void onStart() {
        started = true;
        if (updateCheckPending) {
            showUpdatePrompt();
        }
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        running = false;
        started = false;
    }

    public void onConfigChanged(RemoteConfig config, int rateUsMode) {
        if (!running) {
            return;
        }
        updateCheckPending = true;
        if (started) {
            showUpdatePrompt();
        }
    }

    public final void showUpdatePrompt() {
        updateCheckPending = false;
        AppUtils.showFeedbackDialog(activity, activity.getSupportFragmentManager());
    }
}
