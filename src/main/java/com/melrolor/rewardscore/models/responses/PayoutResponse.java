package com.melrolor.rewardscore.models.responses;

/**
 * A page of the user's payout requests. No fields yet: no caller reads one.
 */
public class PayoutResponse {
}
