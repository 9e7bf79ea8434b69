/*
 * Each Type carries a lowercase key string, separate from its enum constant name.
 */
package unnamed

/**
 * A tab of the offers list (time or task offers); a disabled tab is shown but cannot be chosen.
 */
data class FilterOption(val type: Type, val name: String, val disabled: Boolean) {
    enum class Type(val key: String) {
        Time("time"), Task("task"),
    }
}
