@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences as MutableFlushable
import androidx.datastore.preferences.core.Preferences as Flushable

class DelegatingDataSource(private val delegate: DataStore<Flushable>) : DataStore<Flushable> {
    override val data: Flow<Flushable> get() = delegate.data
    override suspend fun updateData(transform: suspend (Flushable) -> Flushable): Flushable {
        return delegate.updateData {
            val transformed = transform(it)
            (transformed as MutableFlushable).freeze()
            transformed
        }
    }
}
