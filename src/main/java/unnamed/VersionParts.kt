package unnamed

class VersionParts {
    /**
     * Fixed string, so major is 3, minor 3 and patch 0.
     */
    private val parts: List<String> = "3.3.0".split(".")

    fun getMajor(): Int = parts[0].toInt()
    fun getMinor(): Int = parts[1].toInt()

    // The patch part may carry a "-beta" suffix
    fun getPatch(): Int = parts[2].replace("-beta", "").toInt()
}
