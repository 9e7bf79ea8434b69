/*
 * Builds path text from a command letter and its numbers, then lets Compose parse it into nodes
 * that are appended to the given list.
 */
package unnamed

/**
 * Adds to [nodes] the Compose path nodes for the command letter [cmd] and the first [count]
 * numbers of [args] (several nodes when the numbers repeat the command). The command is handed to
 * Compose's path parser as text; a Float's text reads back as the same Float.
 */
fun addPathNodes(cmd: Char, nodes: MutableList<Any>, args: FloatArray, count: Int) {
    // For example, cmd 'M', args [1f, 2f] and count 2 give "M 1.0 2.0". A count above args.size
    // throws.
    val command = buildString {
        append(cmd)
        for (i in 0 until count) append(' ').append(args[i])
    }
    // The call is qualified because Compose's parser shares this function's name.
    nodes.addAll(androidx.compose.ui.graphics.vector.addPathNodes(command))
}
