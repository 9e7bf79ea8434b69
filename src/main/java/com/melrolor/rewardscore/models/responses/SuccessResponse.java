/*
 * Reads the success key; a reply without it parses as false.
 */
package com.melrolor.rewardscore.models.responses;

public class SuccessResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
