/*
 * Stand-in for the AdscendMedia adwall SDK's Category model, which this build cannot fetch.
 * Only the members the project calls exist; Gson fills it from the adwall's JSON.
 */
package com.adscendmedia.sdk.rest.model;

public class Category {
}
