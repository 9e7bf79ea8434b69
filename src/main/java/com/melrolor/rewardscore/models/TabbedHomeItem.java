package com.melrolor.rewardscore.models;

/**
 * Marker for the rows a tabbed home list can hold: categories, earn options and native offers.
 */
public interface TabbedHomeItem {
}
