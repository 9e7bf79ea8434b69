/*
 * Checks FlingCalculator against known values of Android's spline fling at density 1. It covers
 * the total distance and duration for an initial velocity, and the distance and velocity reached
 * at a given time within the fling.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.unit.DensityKt;
import org.junit.Test;

public class FlingCalculatorTest {
    // ViewConfiguration's scroll friction at density 1 (160 dpi).
    private final FlingCalculator calculator = new FlingCalculator(0.015f, DensityKt.Density(1f, 1f));

    /** Android's spline fling: a fling at 1000 px/s goes about 194 px in 555 ms. */
    @Test
    public void distanceAndDurationFollowTheAndroidSpline() {
        // Distance is a magnitude: -4000 px/s gives a positive 2156.95 px, so four times the speed
        // goes about 11 times as far.
        assertEquals(194.31f, calculator.flingDistance(1000f), 0.05f);
        assertEquals(555L, calculator.flingDuration(1000f));
        assertEquals(2156.95f, calculator.flingDistance(-4000f), 0.5f);
        assertEquals(1540L, calculator.flingDuration(-4000f));
        // flingInfo bundles the velocity with the same distance and duration that the separate
        // calls return.
        FlingCalculator.FlingInfo info = calculator.flingInfo(1000f);
        assertEquals(1000f, info.getInitialVelocity(), 0f);
        assertEquals(calculator.flingDistance(1000f), info.getDistance(), 0f);
        assertEquals(555L, info.getDuration());
    }

    /** The fling starts at 0 with its initial velocity and ends at its distance with velocity 0. */
    @Test
    public void distanceAndVelocityAlongTheFling() {
        FlingCalculator.FlingInfo info = calculator.flingInfo(1000f);
        assertEquals(0f, info.distanceAt(0), 0.01f);
        assertEquals(1000f, info.velocityAt(0), 10f);
        // The fling slows down over time: at half the duration, 85.8% of the distance is covered.
        assertEquals(0.858f * info.getDistance(), info.distanceAt(info.getDuration() / 2), 1f);
        assertEquals(info.getDistance(), info.distanceAt(info.getDuration()), 0.001f);
        assertEquals(0f, info.velocityAt(info.getDuration()), 0.001f);

        // A negative velocity flings the other way.
        FlingCalculator.FlingInfo back = calculator.flingInfo(-1000f);
        assertEquals(-info.getDistance(), back.distanceAt(back.getDuration()), 0.001f);
        assertEquals(-1000f, back.velocityAt(0), 10f);

        // With no duration the fling counts as finished.
        FlingCalculator.FlingInfo instant = new FlingCalculator.FlingInfo(-5f, 10f, 0L);
        assertEquals(-10f, instant.distanceAt(0), 0f);
    }
}
