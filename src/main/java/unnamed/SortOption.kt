/*
 * Pairs a sort order with a display name. Each Order carries a key string and sorts a campaign
 * list into a new list, leaving the input unchanged.
 */
package unnamed

/**
 * An order of the task offers, with its display name.
 */
data class SortOption(val order: Order, val name: String) {
    enum class Order(val key: String) {
        HighestPrice("highest_price"),
        LowestPrice("lowest_price"),
        Newest("newest"),
        Oldest("oldest");

        /**
         * Price is the sum of a campaign's reward points; newer campaigns have higher ids. The
         * sort is stable, so equal campaigns keep their order.
         */
        fun sort(campaigns: List<Campaign>): List<Campaign> = when (this) {
            // Totals 5, 12 and 12 come out as 12, 12, 5, with the two 12s still in their input
            // order.
            HighestPrice -> campaigns.sortedByDescending { it.totalPoints() }
            LowestPrice -> campaigns.sortedBy { it.totalPoints() }
            Newest -> campaigns.sortedByDescending { it.id }
            Oldest -> campaigns.sortedBy { it.id }
        }

        /**
         * Points from all three reward lists are summed as Double and then narrowed to Float;
         * empty lists give 0.
         */
        private fun Campaign.totalPoints(): Float =
            (timeRewards + taskRewards + specialRewards).sumOf { it.points.toDouble() }.toFloat()
    }
}
