// Stand-in for the inBrain SDK's internal n: only the members this project's fragments call.
package com.inbrain.sdk;

/** The client id and secret were refused, so no token can be had. */
public class n extends Exception {
}
