package com.melrolor.rewardscore.models.responses;

/**
 * A page of a leaderboard for one country and period. No fields yet: no caller reads one.
 */
public class LeaderboardPagingResponse {
}
