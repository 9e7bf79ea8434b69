/*
 * Holds a composable LazyItemScope lambda in a class, so the lambda can be called later with an
 * explicit item scope.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CampaignLazyColumnContent(private val content: @Composable LazyItemScope.() -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        content(item)
    }
}
