/*
 * Adds resend details, read from resend_info, to the inherited success flag. ResendInfo says
 * whether another code may be requested and how many seconds remain before that.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;

public class VerificationSendSMSCodeResponse extends SuccessResponse {

    @SerializedName("resend_info")
    private ResendInfo resendInfo;

    public ResendInfo getResendInfo() {
        return resendInfo;
    }

    public static class ResendInfo {

        /**
         * Defaults to false when the key is missing, and resendIn likewise defaults to 0.
         */
        @SerializedName("can_resend")
        private boolean canResend;
        /**
         * In seconds.
         */
        @SerializedName("resend_in")
        private int resendIn;

        public int getResendIn() {
            return resendIn;
        }

        public boolean isCanResend() {
            return canResend;
        }
    }
}
