/*
 * Immutable pair whose value holds from startFrame on; value can be null when a keyframe was
 * parsed without one.
 */
package unnamed;

/**
 * A value of an animated property and the frame it starts at.
 */
public final class Keyframe {
    public final float startFrame;
    public final Object value;

    public Keyframe(float startFrame, Object value) {
        this.startFrame = startFrame;
        this.value = value;
    }
}
