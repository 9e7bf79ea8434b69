/*
 * Callback that receives the chosen region's code as a string.
 */
package unnamed;

/**
 * Told which region the user picked, by its region code (e.g. "US").
 */
public interface RegionSelectListener {
    void onRegionSelected(String regionCode);
}
