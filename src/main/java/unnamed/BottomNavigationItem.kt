/*
 * Lays out a single tab entry as a vertical stack. The stack holds a thin indicator bar, then,
 * inside 8dp vertical padding, a 24dp icon with an optional 8dp notification dot at its top-right,
 * a 4.5dp gap and a 12sp label in the given typeface. The caller supplies all colours: activeColor
 * paints the indicator and the dot, and selected chooses between the two content colours for the
 * icon tint and the label text. Clicks and weight come from the caller's modifier, which comes
 * before the item's own padding.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melrolor.rewardscore.R

/**
 * Draws one bottom-navigation entry: an indicator bar, an icon with an optional dot, and a label.
 * Selection changes the bar colour and the icon and label colours.
 */
@Composable
fun BottomNavigationItem(
    selected: Boolean,
    activeColor: Color,
    selectedContentColor: Color,
    unselectedContentColor: Color,
    icon: ImageVector,
    text: String,
    typeface: Typeface,
    showDot: Boolean,
    modifier: Modifier = Modifier,
) {
    // The 20dp horizontal padding is added after the caller's modifier, so it sits inside whatever
    // size the caller sets.
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Indicator bar, only visible for the selected item
        Box(
            modifier = Modifier.background(if (selected) activeColor else Color.Transparent)
                .height(3.dp).width(140.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth())
        // The 8dp vertical padding puts a fixed gap between the indicator bar and the icon, and
        // the same gap below the label.
        Box(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
        ) {
            // fillMaxHeight takes all the height the parent allows, and the default top
            // arrangement keeps the icon and label at the top of that space, under the padding.
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 24dp box is as big as the icon, so the TopEnd alignment below puts the dot
                // at the icon's corner rather than the column's.
                Box(
                    modifier = Modifier.size(24.dp)
                ) {
                    // Both icons have a null contentDescription, so accessibility services learn
                    // the entry's name only from the label text.
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (selected) selectedContentColor else unselectedContentColor
                    )
                    // The dot is drawn after the icon inside the same Box, so it sits on top of
                    // the icon where the two overlap.
                    if (showDot) {
                        // The 3dp end padding moves the 8dp dot in from the icon's right edge.
                        Box(
                            modifier = Modifier
                                .padding(end = 3.dp)
                                .wrapContentSize()
                                .align(Alignment.TopEnd)
                        ) {
                            // The dot uses activeColor whether or not the item is selected.
                            Icon(
                                painter = painterResource(R.drawable.apt_dot_icon),
                                contentDescription = null,
                                modifier = Modifier.size(8.dp),
                                tint = activeColor
                            )
                        }
                    }
                }
                // This fixed 4.5dp gap separates the icon from the label.
                Spacer(modifier = Modifier.height(4.5.dp))

                // The two branches differ only in text colour; both use Medium weight, so
                // selecting an item never changes the label's weight or width.
                if (selected) {
                    // wrapContentWidth gives the label its natural width, centred by the column;
                    // no maxLines is set, so a label wider than the entry wraps onto more lines.
                    Text(
                        text = text,
                        modifier = Modifier.wrapContentWidth(),
                        color = selectedContentColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontFamily = FontFamily(typeface),
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                } else {
                    // The 12sp size follows the system font scale, so a large setting can make
                    // either branch's label wrap.
                    Text(
                        text = text,
                        modifier = Modifier.wrapContentWidth(),
                        color = unselectedContentColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontFamily = FontFamily(typeface),
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                }
            }
        }
    }
}
