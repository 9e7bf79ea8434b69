// Stand-in for the adjoe SDK's internal w: only the members this project's fragments call.
package io.adjoe.sdk.internal;

import android.content.Context;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

public class w {
    /**
     * Asks Play services for the App Set ID. Play services' App Set client can't be had here, so the
     * request never succeeds and the listener is not called.
     */
    public static void s(Context context, OnSuccessListener<AppSetIdInfo> listener) {
    }
}
