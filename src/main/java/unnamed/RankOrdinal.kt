package unnamed

/** The user's rank, from the lowest to the highest reward multiplier. */
enum class RankOrdinal { BRONZE, SILVER, GOLD, DIAMOND }
