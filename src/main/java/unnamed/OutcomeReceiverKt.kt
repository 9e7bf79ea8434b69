package unnamed

import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import androidx.core.os.asOutcomeReceiver as continuationOutcomeReceiver
import kotlin.coroutines.Continuation

/**
 * An extension function that converts [this] to an [OutcomeReceiver].
 *
 * @param R the return value type.
 * @param E the error type.
 * @return An [OutcomeReceiver].
 */
@RequiresApi(31)
fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> =
    continuationOutcomeReceiver()
