package com.melrolor.rewardscore.models.responses;

/**
 * A page of the payout options for a country. No fields yet: no caller reads one.
 */
public class RedeemResponse {
}
