/*
 * Declares a single call, release, and implementations decide what it frees.
 */
package unnamed;

/**
 * The helper behind the invite screen; the screen releases it when it stops.
 */
public interface InvitePresenter {
    void release();
}
