package unnamed

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * This class is intended to implement different file walk methods.
 *
 * @property root walk starts from this [File]
 * @property direction [File] tree walking direction, by default is [FileWalkDirection.TOP_DOWN]
 * @property onEnter called on each directory before its children walked. If returns false, the directory is skipped.
 * @property onLeave called on each directory after its children are walked.
 * @property onFail called when an [IOException] occurs. This function is called with a [File] the walk can not enter or read
 * and the [IOException].
 * @property maxDepth how many levels of the directory hierarchy to descend while enumerating. The default value is [Int.MAX_VALUE],
 * walk the directory hierarchy without depth limit.
 */
public class FileTreeWalk(
    private val root: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)? = null,
    private val onLeave: ((File) -> Unit)? = null,
    private val onFail: ((File, IOException) -> Unit)? = null,
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    /**
     * No onEnter, onLeave or onFail, and no depth limit.
     */
    public constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    /**
     * Each call starts a fresh walk, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<File> = WalkIterator()

    /**
     * A node of the walk that hands out files one by one, starting from its [root].
     */
    abstract class WalkNode(val root: File) {
        abstract fun next(): File?
    }

    abstract class DirectoryNodeBase(rootDir: File) : WalkNode(rootDir)

    inner class WalkIterator : AbstractIterator<File>() {

        /** Stack of directory nodes. Top-most element is used at each successive step. */
        val stack = ArrayDeque<WalkNode>().apply {
            val rootDir = root
            if (rootDir.isDirectory) {
                push(directoryNode(rootDir))
            } else if (rootDir.isFile) {
                push(FileLeafNode(rootDir))
            } else {
                done()
            }
        }

        override fun computeNext() {
            val file = nextFile()
            if (file != null) {
                setNext(file)
            } else {
                done()
            }
        }

        fun directoryNode(rootDir: File) = when (direction) {
            FileWalkDirection.TOP_DOWN -> TopDownNode(rootDir)
            FileWalkDirection.BOTTOM_UP -> BottomUpNode(rootDir)
        }

        /**
         * Pops exhausted nodes and pushes subdirectories until a file is ready. tailrec keeps deep
         * trees from growing the call stack.
         */
        tailrec fun nextFile(): File? {
            // Take element from top-most directory
            val topNode = stack.peek() ?: return null
            // Get next file from there
            val nextFile = topNode.next()

            return if (nextFile == null) {
                // Directory is over, so go back to parent
                stack.pop()
                nextFile()
            } else {
                // A directory node hands back its own root, and that must not be pushed again or
                // the walk would loop. Once the stack reaches maxDepth, directories are returned
                // but not entered. With maxDepth 1 only the root and its direct children appear.
                if (nextFile == topNode.root || !nextFile.isDirectory || stack.size >= maxDepth) {
                    // Return file element
                    nextFile
                } else {
                    // Push directory node to the stack and continue
                    stack.push(directoryNode(nextFile))
                    nextFile()
                }
            }
        }

        /**
         * Returns the children first and the directory itself last.
         */
        inner class BottomUpNode(rootDir: File) : DirectoryNodeBase(rootDir) {
            var rootVisited = false
            var children: Array<File>? = null
            var childIndex = 0
            var failed = false

            override fun next(): File? {
                if (!failed && children == null) {
                    // When onEnter rejects the directory, nothing is returned for it, not even the
                    // directory, and onLeave is not called.
                    if (onEnter?.invoke(root) == false) return null

                    children = root.listFiles()
                    if (children == null) {
                        onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                        // failed stops the listing from being retried. The directory is still
                        // returned, then onLeave runs.
                        failed = true
                    }
                }

                if (children?.let { childIndex < it.size } == true) {
                    val child = children!![childIndex]
                    childIndex++
                    return child
                }

                if (!rootVisited) {
                    rootVisited = true
                    return root
                }

                onLeave?.invoke(root)
                return null
            }
        }

        inner class FileLeafNode(rootFile: File) : WalkNode(rootFile) {
            var visited = false

            override fun next(): File? = if (!visited) {
                visited = true
                root
            } else null
        }

        /**
         * Returns the directory first. Its children are listed only on the next call.
         */
        inner class TopDownNode(rootDir: File) : DirectoryNodeBase(rootDir) {
            var visited = false
            var children: Array<File>? = null
            var childIndex = 0

            override fun next(): File? {
                when {
                    !visited -> {
                        // A rejected directory is skipped completely, and onLeave is not called
                        // for it.
                        if (onEnter?.invoke(root) == false) {
                            return null
                        }

                        visited = true
                        return root
                    }
                    children == null || childIndex < children!!.size -> {
                        if (children == null) {
                            children = root.listFiles()

                            if (children == null) {
                                onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                            }

                            // An empty or unreadable directory ends at once, with onLeave still
                            // called.
                            if (children == null || children!!.isEmpty()) {
                                onLeave?.invoke(root)
                                return null
                            }
                        }

                        return children!![childIndex++]
                    }
                    else -> {
                        onLeave?.invoke(root)
                        return null
                    }
                }
            }
        }
    }
}
