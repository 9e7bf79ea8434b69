// Stand-in for the inBrain SDK's internal x: only the members this project's fragments call.
package com.inbrain.sdk;

/** The access token was refused; a new token may make the request pass. */
public class x extends Exception {
}
