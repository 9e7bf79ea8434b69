/*
 * Turns a path-data string into a list of path nodes. parsePathData trims whitespace at both ends,
 * then walks through the string one command letter at a time. For each command it collects the
 * numbers that follow and hands the letter and its numbers to addPathNodes, which appends to
 * pathNodeList. The float buffer and the parse result are reused across commands and calls.
 * getPathNodes returns the live list, which the next parse clears.
 */
package unnamed

class PathDataParser {
    private val pathNodeList: MutableList<Any> = ArrayList()
    private val result: FloatToggle = FloatToggle()
    /**
     * Doubles when full, so a command can take any number of arguments.
     */
    private var itemsArray = FloatArray(64)

    fun parsePathData(pathData: String): PathDataParser {
        pathNodeList.clear()
        var endPos = pathData.length
        var index = 0
        var itemCount = 0
        // Any character at or below ' ' counts as whitespace, control characters included.
        while (index < endPos && pathData[index] <= ' ') index += 1
        while (endPos > index && pathData[endPos - 1] <= ' ') endPos -= 1
        while (index < endPos) {
            var next = index
            var node = '\u0000'
            // Skip ahead to the next command letter; 'e' belongs to a number's exponent
            while (true) {
                next = index + 1
                node = pathData[index]
                // OR-ing 0x20 folds ASCII upper case into lower case; for example 'M' (0x4D)
                // becomes 'm' (0x6D). The product below is at most zero only when the folded code
                // lies in 'a'..'z'.
                val lower = node.code or 0x20
                if ((lower - 'a'.code) * (lower - 'z'.code) <= 0 && lower != 'e'.code) break
                if (next >= endPos) {
                    // A trailing run with no command letter emits no node, and the outer loop ends
                    // because index becomes endPos.
                    node = '\u0000'
                    break
                }
                index = next
            }
            if (node != '\u0000') {
                // A close command takes no arguments and reuses the last count
                if ((node.code or 0x20) != 'z'.code) {
                    itemCount = 0
                    while (true) {
                        if (next < endPos && pathData[next] <= ' ') {
                            next += 1
                            continue
                        }
                        // nextFloat returns where it stopped; isValid tells whether a number was
                        // read.
                        next = FloatParser.nextFloat(pathData, next, endPos, result)
                        if (result.isValid) {
                            itemsArray[itemCount] = result.value
                            itemCount += 1
                            // Growing right after each store keeps the next slot writable; 64
                            // stored values grow the array to 128.
                            if (itemCount >= itemsArray.size) {
                                val oldArray = itemsArray
                                itemsArray = FloatArray(itemCount * 2)
                                oldArray.copyInto(itemsArray, 0, 0, oldArray.size)
                            }
                        }
                        while (next < endPos && pathData[next] == ',') next += 1
                        // Stops at the first spot that is not a number, such as the next command
                        // letter, and leaves next pointing there.
                        if (next >= endPos || !result.isValid) break
                    }
                }
                addPathNodes(node, pathNodeList, itemsArray, itemCount)
            }
            // Resumes scanning exactly where argument parsing stopped.
            index = next
        }
        return this
    }

    fun getPathNodes(): List<Any> = pathNodeList
}
