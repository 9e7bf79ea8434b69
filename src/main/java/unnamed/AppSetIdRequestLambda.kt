/*
 * Passes a context from B.a and a success listener to w.s, and when that listener receives an
 * AppSetIdInfo it writes the ID and its scope through B.h(outer).f. Invoking an instance as a
 * function starts this, and the writes happen later in the listener.
 */
package unnamed

import android.content.Context
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import io.adjoe.sdk.internal.B
import io.adjoe.sdk.internal.w

internal class AppSetIdRequestLambda(val outer: B) : () -> Unit {
    fun requestAppSetId() {
        val context: Context = B.a(this.outer)
        // The listener captures this local B, not the lambda instance, and hands it to the static
        // storeAppSetId.
        val outer = this.outer
        w.s(
            context,
            OnSuccessListener<AppSetIdInfo> {
                storeAppSetId(outer, it)
            }
        )
    }

    override fun invoke() {
        requestAppSetId()
    }

    companion object {
        @JvmStatic
        fun storeAppSetId(outer: B, appSetIdInfo: AppSetIdInfo) {
            B.h(outer).f(
                "ADJOE_APP_SET_IO",
                appSetIdInfo.id
            )
            // Scope 1 is stored as "app"; any other value, including 2, is stored as "developer".
            B.h(outer).f(
                "ADJOE_APP_SET_SCOPE",
                if (appSetIdInfo.scope == 1) "app" else "developer"
            )
        }
    }
}
