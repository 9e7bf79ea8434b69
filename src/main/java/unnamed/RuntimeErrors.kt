package unnamed

/** Compose runtime's internal-error throw: an IllegalStateException carrying [message]. */
internal fun runtimeError(message: String): Nothing = throw IllegalStateException(message)
