package unnamed

/**
 * One Firebase Sessions event, handed to a SessionEventSender. No fields yet: no caller reads one.
 */
class SessionEvent
