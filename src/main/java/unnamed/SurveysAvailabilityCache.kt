/*
 * Caches one survey-availability flag in a single-slot LruCache under a fixed key, stamped when
 * stored. A read more than 30 minutes later evicts it and returns null, as an empty cache does, so
 * callers must refetch.
 */
package unnamed

import android.util.LruCache

class SurveysAvailabilityCache {
    val cache = LruCache<String, CacheEntry>(1)

    inner class CacheEntry(val value: Boolean) {
        val timestamp: Long = System.currentTimeMillis()
    }

    fun getSurveysAvailability(): Boolean? {
        val entry = cache.get("surveys_availability") ?: return null
        // Entries expire after 30 minutes
        if (System.currentTimeMillis() - entry.timestamp > 30 * 60 * 1000) {
            cache.remove("surveys_availability")
            return null
        }
        return entry.value
    }

    fun setSurveysAvailability(value: Boolean) {
        // Each put replaces the single entry and restarts its 30-minute clock.
        cache.put("surveys_availability", CacheEntry(value))
    }

}
