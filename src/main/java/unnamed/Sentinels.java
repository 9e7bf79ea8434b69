/*
 * Holds one shared SentinelValue instance labelled NO_DECISION for use as a marker.
 */
package unnamed;

public abstract class Sentinels {
    public static final Object NO_DECISION = new SentinelValue("NO_DECISION");
}
