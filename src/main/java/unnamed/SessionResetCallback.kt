package unnamed

import android.content.Context
import java.util.UUID

class SessionResetCallback(
    private val context: Context,
    private val config: AppConfig,
    private val controller: SyncController,
) : RewardSyncCallback {

    override fun execute(complete: OnCompleteCallback) {
        // Clears every cached value and issues a new session id, so nothing from the previous
        // session carries over.
        controller.session().let { session ->
            session.profile = null
            session.config = null
            session.items = null
            session.selection = null
            session.history = null
            session.sessionId = UUID.randomUUID().toString()
            session.errorMessageState.value = null
            session.filterState.value = null
        }
        controller.currentSource = context
        controller.target = config
        // Runs after config is assigned, so the new config is validated; the result replaces any
        // earlier error.
        controller.session().errorMessageState.value = controller.configValidator.value.validate(config)
        // Proceed with the next block
        complete()
    }
}
