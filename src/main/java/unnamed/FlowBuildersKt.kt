/*
 * Shares a cold flow as a hot SharedFlow or StateFlow. shareAsSharedFlow and shareAsStateFlow
 * first ask configForShareIn for the source, buffer, overflow policy and context, then create the
 * mutable flow and start collection with launchSharing. They return it wrapped read-only together
 * with the sharing job. Visibility checks are suppressed so the code can reach kotlinx.coroutines
 * internals such as ChannelFlow, NO_VALUE and the two-argument read-only wrappers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

public fun <T> ReadonlySharedFlow(sharedFlow: MutableSharedFlow<T>): SharedFlow<T> {
    return ReadonlySharedFlow(sharedFlow, null)
}

public fun <T> ReadonlyStateFlow(stateFlow: MutableStateFlow<T>): StateFlow<T> {
    return ReadonlyStateFlow(stateFlow, null)
}

public fun <T> Flow<T>.configForShareIn(capacity: Int): FlowConfig<T> {
    // Extra buffer beyond replay tops the total up to the channel default, 64 by default. For
    // example, replay 1 gives 64 - 1 = 63, and replay 100 gives 0.
    val config = capacity.coerceAtLeast(Channel.CHANNEL_DEFAULT_CAPACITY)
    var effectiveCapacity = config - capacity
    if (this is ChannelFlow<T>) {
        // A non-null result is the flow without its buffer or flowOn operators, so those settings
        // can be fused into the shared flow instead of running a separate channel.
        val upstream = this.dropChannelOperators()
        if (upstream != null) {
            val channelCapacity = this.capacity
            // an explicit buffer size of the channel flow takes precedence
            if (channelCapacity != Channel.OPTIONAL_CHANNEL && channelCapacity != Channel.BUFFERED && channelCapacity != 0) {
                effectiveCapacity = channelCapacity
            } else if (this.onBufferOverflow === BufferOverflow.SUSPEND) {
                if (channelCapacity == 0) {
                    effectiveCapacity = 0
                }
            } else if (capacity == 0) {
                effectiveCapacity = 1
            } else {
                effectiveCapacity = 0
            }
            // The channel flow's context, for example from flowOn, becomes the context of the
            // sharing coroutine.
            return FlowConfig(upstream, effectiveCapacity, this.onBufferOverflow, this.context)
        }
    }
    // A flow that cannot be fused is collected as is, suspending on a full buffer, in the scope's
    // own context.
    return FlowConfig(this, effectiveCapacity, BufferOverflow.SUSPEND, EmptyCoroutineContext)
}

public fun <T> launchSharing(
    scope: CoroutineScope,
    context: CoroutineContext,
    upstream: Flow<T>,
    collector: MutableSharedFlow<T>,
    started: SharingStarted,
    initialValue: T,
): Job {
    val start: CoroutineStart
    if (started == SharingStarted.Eagerly) {
        start = CoroutineStart.DEFAULT;
    } else {
        // Non-eager strategies start undispatched, so they begin watching subscriptionCount before
        // launch returns and cannot miss an early subscriber.
        start = CoroutineStart.UNDISPATCHED;
    }
    return scope.launch(context, start) {
        if (started === SharingStarted.Eagerly) {
            upstream.collect(collector)
        } else if (started === SharingStarted.Lazily) {
            // waits for the first subscriber before collecting
            collector.subscriptionCount.first { it > 0 }
            upstream.collect(collector)
        } else {
            // collectLatest cancels the running upstream collection whenever a new distinct
            // command arrives. A STOP command therefore stops collection, which is why the else
            // branch does nothing.
            started.command(collector.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest { command ->
                    when (command) {
                        SharingCommand.START -> upstream.collect(collector)
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                            // NO_VALUE means there is no initial value, so the replay cache is
                            // cleared. A state flow is set back to its initial value instead.
                            if (initialValue === NO_VALUE) {
                                collector.resetReplayCache()
                            } else {
                                collector.tryEmit(initialValue)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }
}

public fun <T> SharedFlow<T>.onSubscribed(action: suspend FlowCollector<T>.() -> Unit): SharedFlow<T> {
    return onSubscription(action)
}

public fun <T> Flow<T>.shareAsSharedFlow(scope: CoroutineScope, started: SharingStarted, replay: Int): SharedFlow<T> {
    val config = configForShareIn(replay)
    val shared = MutableSharedFlow<T>(replay, config.capacity, config.onBufferOverflow)
    @Suppress("UNCHECKED_CAST")
    val job = launchSharing(scope, config.context, config.source, shared, started, NO_VALUE as T)
    return ReadonlySharedFlow(shared, job)
}

public fun <T> Flow<T>.shareAsStateFlow(scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> {
    // Only the source and context are used here. A MutableStateFlow has a fixed replay of 1 and no
    // configurable buffer.
    val config = configForShareIn(1)
    val state = MutableStateFlow(initialValue)
    val job = launchSharing(scope, config.context, config.source, state, started, initialValue)
    return ReadonlyStateFlow(state, job)
}
