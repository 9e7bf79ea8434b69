/*
 * Sealed set of durations: unspecified, or a Long in millis, micros or nanos.
 */
package unnamed

sealed class Timespan {

    object Unspecified : Timespan()

    class Millis(val value: Long) : Timespan()

    class Micros(val value: Long) : Timespan()

    class Nanos(val value: Long) : Timespan()
}
