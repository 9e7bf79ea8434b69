/*
 * Small formatters for payout texts: an amount followed by a space and its currency code, and the
 * payout option's name, which is read as empty when data is missing.
 */
package unnamed;

/**
 * Text pieces of payout rows and notifications.
 */
public final class NotificationText {

    private NotificationText() {
    }

    /**
     * Example: ("USD", 5.0) gives "5 USD", ("USD", 0.05) gives "0.05 USD".
     */
    public static String formatCurrencyAmount(String currency, double amount) {
        return AppUtils.formatAmount(amount) + " " + currency;
    }

    /**
     * The payout option named in a payout notification, e.g. "PayPal"; "" when it carries none.
     */
    public static String getRewardName(com.melrolor.rewardscore.models.CustomNotification notification) {
        // Both the payout data and its option may be null; either case returns early instead of
        // throwing.
        if (notification.getPayoutData() == null || notification.getPayoutData().getPayoutOption() == null) {
            return "";
        }
        return notification.getPayoutData().getPayoutOption().getName();
    }
}
