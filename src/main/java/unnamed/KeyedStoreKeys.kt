/*
 * Creates DataStore Preferences keys by calling the Preferences.Key constructor directly, which
 * the file-level suppression makes reachable here. Every key is typed Any, and keys built from the
 * same name compare equal whichever builder made them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * All seven builders make a Preferences.Key from the name alone, so keyA("x") and keyG("x") produce
 * keys from identical input.
 */
object KeyedStoreKeys {
    /**
     * JvmStatic lets Java code call each builder on the class itself, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun keyA(name: String): Preferences.Key<Any> {
        return Preferences.Key(name)
    }

    @JvmStatic
    fun keyB(name: String): Preferences.Key<Any> {
        return Preferences.Key(name)
    }

    @JvmStatic
    fun keyC(name: String): Preferences.Key<Any> {
        return Preferences.Key(name)
    }

    @JvmStatic
    fun keyD(name: String): Preferences.Key<Any> {
        return Preferences.Key(name)
    }

    @JvmStatic
    fun keyE(name: String): Preferences.Key<Any> {
        return Preferences.Key(name)
    }

    @JvmStatic
    fun keyF(name: String): Preferences.Key<Any> {
        return Preferences.Key(name)
    }

    @JvmStatic
    fun keyG(name: String): Preferences.Key<Any> {
        return Preferences.Key(name)
    }
}
