package com.melrolor.rewardscore.models.responses;

/**
 * A page of a leaderboard for one country and period, in the shape of the whole leaderboard.
 */
public class LeaderboardPagingResponse extends LeaderboardResponse {
}
