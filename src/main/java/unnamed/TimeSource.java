/*
 * Clock abstraction that reports time in four units plus a float rate.
 */
package unnamed;

public interface TimeSource {
    long getMillis();
    long getSeconds();
    long getMinutes();
    long getHours();
    float getRate();

}
