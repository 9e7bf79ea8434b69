/*
 * Source that hands out a TaskHandle on each getTask call.
 */
package unnamed;

public interface TaskSource2 {
    TaskHandle getTask();
}
