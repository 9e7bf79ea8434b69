/*
 * Stand-in for the AdscendMedia adwall SDK's ADProfileResponse, which this build cannot fetch.
 * Only the members the project uses exist.
 */
package com.adscendmedia.sdk.rest.response;

/** The publisher profile's adwall settings. */
public class ADProfileResponse {
    public Customization customization;
    public String currencyName;
    public boolean showCurrency;
    public boolean isProfileSurveys;

    /** The adwall's look; Gson fills it from profile.settings.customization. */
    public static class Customization {
    }
}
