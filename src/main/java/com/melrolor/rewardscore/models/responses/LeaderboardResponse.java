package com.melrolor.rewardscore.models.responses;

/**
 * The global or a country's leaderboard. No fields yet: no caller reads one.
 */
public class LeaderboardResponse {
}
