/*
 * A plain mutable holder: adType starts at 0, and each list stays null until something assigns it.
 */
package unnamed;

import java.util.List;

/**
 * The configuration an ad was served with: its type and the URL lists to ping for each event.
 */
public class AdConfig {
    public int adType;
    public List requestKeys;
    public List loadKeys;
    public List loadConfig;
    public List clickConfig;
    public List pingConfig;
    public List signalConfig;
    public List eventConfig;
    public List errorConfig;
}
