/*
 * Reads the saved breadcrumbs, sends them in one request, and deletes the ones sent once the
 * request succeeds. On error every breadcrumb stays stored for a later run.
 */
package unnamed;

import android.app.Activity;

import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.BreadCrumb;

import java.util.ArrayList;

/**
 * Post-login work run after the home screen's init: the breadcrumbs saved while offline are sent
 * to the server, and each one is removed from storage once the server has taken them.
 */
public class AppInitializer {
    public static final String TAG = "AppInitializer";
    public final Activity activity;

    public AppInitializer(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        final ArrayList<BreadCrumb> breadCrumbs = SharedPreferenceManager.getBreadCrumbs();
        // An empty list means nothing was saved, so no request is made.
        if (breadCrumbs.isEmpty()) {
            return;
        }
        ApiClient.getInstance().sendBreadcrumbs(breadCrumbs, new ApiClient.ApiCallback() {
            @Override
            public void onResponse(Object responseObject) {
                // Removes only the crumbs in this snapshot, by timestamp and type, so any saved
                // after it was read stay stored for the next send.
                for (BreadCrumb breadCrumb : breadCrumbs) {
                    SharedPreferenceManager.removeBreadCrumb(breadCrumb.getTimeStamp(), breadCrumb.getType());
                }
            }

            @Override
            public void onError(String error) {
                Logger2.log(TAG, "Breadcrumbs not sent: " + error);
            }
        });
    }
}
