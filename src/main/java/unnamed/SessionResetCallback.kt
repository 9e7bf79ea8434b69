package unnamed

import android.content.Context
import java.util.UUID

class SessionResetCallback(
    private val source: Context,
    private val target: AppConfig,
    private val stateHolder: SyncController,
) : RewardSyncCallback {

    override fun execute(complete: OnCompleteCallback) {
        // Clears every cached value and issues a new session id, so nothing from the previous
        // session carries over.
        stateHolder.session().let { session ->
            session.profile = null
            session.config = null
            session.items = null
            session.selection = null
            session.history = null
            session.sessionId = UUID.randomUUID().toString()
            session.errorMessageState.value = null
            session.filterState.value = null
        }
        stateHolder.currentSource = source
        stateHolder.target = target
        // Runs after target is assigned, so the new target is validated; the result replaces any
        // earlier error.
        stateHolder.session().errorMessageState.value = stateHolder.configValidator.value.validate(target)
        // Proceed with the next block
        complete()
    }
}
