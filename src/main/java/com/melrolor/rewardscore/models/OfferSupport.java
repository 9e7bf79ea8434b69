package com.melrolor.rewardscore.models;

/**
 * The support info of a native offer. No fields yet: no caller reads one.
 */
public class OfferSupport {
}
