/*
 * Stand-in for Play In-App Review (com.google.android.play:review), which this build cannot fetch.
 * Only the members the app calls exist.
 * As with the library's own FakeReviewManager, the flow is always granted and launching it shows
 * nothing and completes at once.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManagerFactory {
    /**
     * Ignores the context, which the library's manager needs to reach the Play Store.
     */
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return Tasks.forResult(null);
            }
        };
    }
}
