/*
 * Holds an installed app's package name, install times and bit flags; loadPackageInfo fills them
 * and the flag getters read the bits back.
 */
package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

/**
 * Holding the information of an installed app
 */
class InstalledAppInfo : BaseModel() {

    lateinit var packageName: String

    var firstInstallTime: Long = 0
    var lastUpdateTime: Long = 0

    // Bit flags; 4 is set for packages marked as system apps
    var flags: Int = 0

    /**
     * Copies packageName and firstInstallTime and ORs in bit 4 for FLAG_SYSTEM; bits are never
     * cleared and lastUpdateTime is left unchanged.
     */
    fun loadPackageInfo(info: PackageInfo) {
        with(info) {
            this@InstalledAppInfo.packageName = this.packageName
            this@InstalledAppInfo.firstInstallTime = this.firstInstallTime

            if ((applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                flags = flags or 4
            }
        }
    }

    val isSystemApp: Boolean
        get() = (flags and 4) != 0

    /**
     * Because && binds before ||, this is true for bit 8, or for bit 2 with lastUpdateTime above
     * 0; flags 2 with lastUpdateTime 0 gives false.
     */
    val isPending: Boolean
        get() = (flags and 8) != 0 || (flags and 2) != 0 && lastUpdateTime > 0


    /**
     * Uses only packageName and firstInstallTime, the same fields hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as InstalledAppInfo
        return firstInstallTime == that.firstInstallTime && packageName == that.packageName
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + firstInstallTime.hashCode()
        return result
    }

    override fun toString(): String {
        return super.toString()
    }
}
