/*
 * start takes the callback, while stop takes no argument and so refers to whatever was started.
 */
package unnamed;

/**
 * Starts and stops watching the default display for a callback.
 */
public interface DisplayStarter {
    void start(DisplayCallback displayCallback);

    void stop();
}
