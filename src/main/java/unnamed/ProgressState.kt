/*
 * Parses a progress JSON object into its fields, building one CoinSetting per CoinSettings array
 * entry.
 */
package unnamed

import org.json.JSONObject

class ProgressState {
    val lastAchievedDay: Int
    val failed: Boolean
    val coinSettings: ArrayList<CoinSetting>

    constructor(json: JSONObject) {
        // All three keys are required; a missing or mistyped one throws JSONException.
        lastAchievedDay = json.getInt("LastAchievedDay")
        failed = json.getBoolean("Failed")
        coinSettings = ArrayList()
        val settings = json.getJSONArray("CoinSettings")
        for (i in 0 until settings.length()) {
            val item = settings.getJSONObject(i)
            coinSettings.add(CoinSetting(item))
        }
    }
}
