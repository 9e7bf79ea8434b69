/*
 * Fallback for the filter-state local, giving a default FilterState on each call.
 */
package unnamed

class ViewModelStateFactory : () -> FilterState {
    override fun invoke(): FilterState {
        return FilterState() // Default state
    }
}
