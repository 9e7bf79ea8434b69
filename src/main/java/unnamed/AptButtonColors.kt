package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Colours and inner padding of an AptButton. A filled button sets backgroundColor, an outlined
 * one borderColor; whichever is left out stays transparent.
 */
data class AptButtonColors(
    val backgroundColor: Color = Color.Transparent,
    val borderColor: Color = Color.Transparent,
    val contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
)
