package unnamed

/**
 * All seven builders make a KeyedStore.Key from the name alone, so keyA("x") and keyG("x") produce
 * keys from identical input.
 */
object KeyedStoreKeys {
    @JvmStatic
    fun keyA(name: String): KeyedStore.Key {
        return KeyedStore.Key(name)
    }

    @JvmStatic
    fun keyB(name: String): KeyedStore.Key {
        return KeyedStore.Key(name)
    }

    @JvmStatic
    fun keyC(name: String): KeyedStore.Key {
        return KeyedStore.Key(name)
    }

    @JvmStatic
    fun keyD(name: String): KeyedStore.Key {
        return KeyedStore.Key(name)
    }

    @JvmStatic
    fun keyE(name: String): KeyedStore.Key {
        return KeyedStore.Key(name)
    }

    @JvmStatic
    fun keyF(name: String): KeyedStore.Key {
        return KeyedStore.Key(name)
    }

    @JvmStatic
    fun keyG(name: String): KeyedStore.Key {
        return KeyedStore.Key(name)
    }
}
