/*
 * ALL passes both checks, ONLY_TIME fails showsTask, and ONLY_TASK fails showsTime.
 */
package unnamed

/**
 * Which campaigns the offerwall lists: all, only play-time campaigns or only task campaigns.
 */
enum class FilterType {
    ALL, ONLY_TIME, ONLY_TASK;

    fun showsTime(): Boolean = this != ONLY_TASK

    fun showsTask(): Boolean = this != ONLY_TIME
}
