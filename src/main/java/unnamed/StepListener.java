/*
 * A single call with no arguments, so implementers hold whatever state starting needs.
 */
package unnamed;

/**
 * Drives the onboarding host once its views exist.
 */
public interface StepListener {
    void start();
}
