package unnamed

/** One question of the FAQ and its answer; expanded is whether it starts open. */
data class FaqItem(
    val question: String,
    val answer: String,
    val expanded: Boolean,
)

/** A titled group of FAQ questions. */
data class FaqSection(
    val title: String,
    val items: List<FaqItem>,
)
