/*
 * Wraps another Preferences DataStore, passing reads straight through and, on each update,
 * freezing the transform's result before the delegate stores it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class DelegatingDataSource(private val delegate: DataStore<Preferences>) : DataStore<Preferences> {
    override val data: Flow<Preferences> get() = delegate.data
    override suspend fun updateData(transform: suspend (Preferences) -> Preferences): Preferences {
        return delegate.updateData {
            // The cast throws ClassCastException unless the transform returns MutablePreferences.
            val transformed = transform(it)
            (transformed as MutablePreferences).freeze()
            transformed
        }
    }
}
