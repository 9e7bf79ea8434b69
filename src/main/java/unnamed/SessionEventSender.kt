/*
 * A one-method sink: each call hands over one SessionEvent to be sent.
 */
package unnamed

/**
 * Sends session events on to Firebase.
 */
interface SessionEventSender {
    fun send(sessionEvent: SessionEvent)
}
