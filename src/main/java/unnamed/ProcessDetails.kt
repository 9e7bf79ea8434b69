/*
 * Holds a process's name, pid, importance and default-process flag, with equality, hashing and
 * toString built from all four fields.
 */
package unnamed

class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is means that a subclass instance never equals a
        // plain ProcessDetails.
        if (javaClass != other?.javaClass) return false

        other as ProcessDetails

        if (processName != other.processName) return false
        if (pid != other.pid) return false
        if (importance != other.importance) return false
        if (isDefaultProcess != other.isDefaultProcess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = processName.hashCode()
        // Each step multiplies by 31 before adding, so the order of the fields changes the hash.
        result = 31 * result + pid
        result = 31 * result + importance
        result = 31 * result + (if (isDefaultProcess) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ProcessDetails(processName=$processName, pid=$pid, importance=$importance, isDefaultProcess=$isDefaultProcess)"
    }

}
