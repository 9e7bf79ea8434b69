/*
 * Plain public static fields with no synchronization, which any code can read or replace.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Process-wide values found at startup: the device's country code and the country list offered
 * for phone numbers.
 */
public final class Defaults {
    public static String countryCode = "";
    public static ArrayList geoList = new ArrayList();
}
