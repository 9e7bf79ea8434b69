/*
 * Stand-in for Play In-App Review (com.google.android.play:review), which this build cannot fetch.
 * Only the members the app calls exist.
 */
package com.google.android.play.core.review;

/**
 * Unlike the library's abstract ReviewInfo, this one carries nothing and can be built directly.
 */
public class ReviewInfo {
}
