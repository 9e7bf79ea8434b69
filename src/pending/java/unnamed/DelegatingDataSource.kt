package unnamed

import kotlinx.coroutines.flow.Flow

class DelegatingDataSource(private val delegate: DataSource) : DataSource {
    override val data: Flow<Flushable> get() = delegate.data
    override suspend fun collectWith(transform: suspend (Flushable) -> Flushable): Flushable {
        return delegate.collectWith {
            val transformed = transform(it)
            (transformed as MutableFlushable).flush()
            transformed
        }
    }
}
