/*
 * Gson model of one payout request and the data attached to it: the chosen PayoutOption, the coins
 * spent and the currency amount, the list of PayoutState steps plus the current one, and a Reward
 * once delivered. All nested types are static Serializable classes, so the whole object can be put
 * in a Bundle. Every field comes from JSON and is read only through getters.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One payout request with its state history and, once fulfilled, the reward.
 */
public class PayoutData implements Serializable {

    private int state;
    private String message;
    @SerializedName("payout_option")
    private PayoutOption payoutOption;
    @SerializedName("email_input")
    private String emailInput;
    /**
     * An int, unlike the double coin amounts in EarnData and User.
     */
    @SerializedName("coins_amount")
    private int coinsAmount;
    private String currency;
    /**
     * The currency value paid out, for example 5.0 together with currency "USD"; it is stored
     * separately from coinsAmount.
     */
    @SerializedName("currency_amount")
    private double currencyAmount;
    /**
     * The full history; currentState holds the latest step as its own object, both come from the
     * server, and nothing here keeps the two consistent.
     */
    private ArrayList<PayoutState> states;
    @SerializedName("current_state")
    private PayoutState currentState;
    /**
     * Gson leaves this null while the response has no reward object.
     */
    private Reward reward;

    public int getCoinsAmount() {
        return coinsAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public double getCurrencyAmount() {
        return currencyAmount;
    }

    public PayoutState getCurrentState() {
        return currentState;
    }

    public String getEmailInput() {
        return emailInput;
    }

    public String getMessage() {
        return message;
    }

    public PayoutOption getPayoutOption() {
        return payoutOption;
    }

    public Reward getReward() {
        return reward;
    }

    public int getState() {
        return state;
    }

    public ArrayList<PayoutState> getStates() {
        return states;
    }

    /**
     * A static nested class, so Gson can build it without an outer PayoutData; PayoutOptionsGroup
     * uses it as well.
     */
    public static class PayoutOption implements Serializable {

        private String name;
        private String icon;
        private String disclaimer;
        @SerializedName("is_supported")
        private boolean isSupported;

        public String getDisclaimer() {
            return disclaimer;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public boolean isSupported() {
            return isSupported;
        }
    }

    /**
     * What the user receives: a message, an image, instructions, credentials to copy and actions
     * to open.
     */
    public static class Reward implements Serializable {

        private String image;
        private String message;
        private String instructions;
        /**
         * Epoch seconds as text.
         */
        @SerializedName("expires_at")
        private String expiresAt;
        /**
         * Null when the JSON leaves it out, and likewise for actions.
         */
        private ArrayList<Credential> credentials;
        private ArrayList<Action> actions;

        public ArrayList<Action> getActions() {
            return actions;
        }

        public ArrayList<Credential> getCredentials() {
            return credentials;
        }

        public String getExpiresAt() {
            return expiresAt;
        }

        public String getImage() {
            return image;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getMessage() {
            return message;
        }

        /**
         * One piece of a delivered reward, e.g. name "Code" with its value.
         */
        public static class Credential implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * A link the user can open for the reward, e.g. name "Redeem" with its url.
         */
        public static class Action implements Serializable {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
