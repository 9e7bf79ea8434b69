/*
 * Casts an object to the platform's OnBackInvokedCallback, throwing ClassCastException otherwise.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbackCompat {
    public static OnBackInvokedCallback asCallback(Object narrowed){
        return (OnBackInvokedCallback) narrowed;
    }
}
