package unnamed

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController

/**
 * Hosts the offerwall's screens in the SDK's navigation graph.
 */
class SamuraiActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = AptNavController(rememberNavController(), listOf(startDestination)) { true }
            AptNavHost(navController) {}
        }
    }
}
