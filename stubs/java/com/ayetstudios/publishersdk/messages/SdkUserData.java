// Stand-in for the ayeT publisher SDK's SdkUserData, which this build cannot fetch: only the members this project's fragments call.
package com.ayetstudios.publishersdk.messages;

/**
 * The user data the SDK's backend answers with; Gson fills status from the JSON.
 */
public class SdkUserData {
    private String status;

    public String getStatus() {
        return status;
    }
}
