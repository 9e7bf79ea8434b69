/*
 * Sends session events through Firebase's data transport library. Each send gets a transport from
 * the provider, using JSON encoding and a transformer that turns the event into UTF-8 bytes with
 * SESSION_EVENT_ENCODER.
 */
package unnamed

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory
import com.google.firebase.inject.Provider
import kotlin.text.Charsets

class TransportSessionEncoder(
    val transportFactoryProvider: Provider<TransportFactory>
): SessionEventSender {

    /**
     * The provider is asked for the factory and transport on every call, not once at construction.
     */
    override fun send(sessionEvent: SessionEvent) {
        Encoding.of("json").let { encoding ->
            transportFactoryProvider.get()
                .getTransport(SESSION_TRANSPORT_NAME, SessionEvent::class.java, encoding) {
                    it.encodeSession()
                }
                .send(Event.ofData(sessionEvent))
        }
    }


    /**
     * Used as the transport's payload transformer: it encodes the event to a string, then to UTF-8
     * bytes.
     */
    fun SessionEvent.encodeSession(): ByteArray {
        return this
            .let { event ->
                SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                    .toByteArray(charset = Charsets.UTF_8)
            }
    }

    companion object {
        private const val SESSION_TRANSPORT_NAME = "FIREBASE_APPQUALITY_SESSION"
    }
}
