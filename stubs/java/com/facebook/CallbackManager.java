/*
 * Stand-in for com.facebook.CallbackManager (Facebook Android SDK, facebook-core), which can't be
 * had here. The stand-ins of LoginManager and ShareDialog deliver their results themselves, so no
 * activity result belongs to this manager.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always returns false, unlike the SDK's manager, which hands activity results on to
            // the callbacks registered with it.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
