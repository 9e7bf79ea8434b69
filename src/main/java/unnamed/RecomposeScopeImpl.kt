/*
 * Keeps the state of one restartable scope of a composition: a word of bit flags, the restart
 * block, and a table of instances read under each index token. recordRead stores each read with
 * the current token and, for a SchemaMessage, takes a snapshot of its current value, which
 * isValidFor later compares against to decide whether a change really needs a recomposition.
 * updateIndex starts a new token and clears skipped. requestInstanceInvalidation then hands back a
 * deferred cleanup that drops entries read under any other token. The owning composition is set by
 * the constructor or adoptComposition and cleared by resetForRelease, after which invalidate does
 * nothing and recordInvalidation returns IGNORED.
 */
package unnamed

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.structuralEqualityPolicy

class RecomposeScopeImpl(
    private var composition: CompositionHost?
) : RecomposeScope, ScopeMarker {

    /**
     * Holds the six boolean properties below as bits, one per companion mask, and each setter
     * changes only its own bit: setting forced on 0b000001 gives 0b000011, and clearing used then
     * gives 0b000010.
     */
    private var flags: Int = 0
    var anchor: Anchor? = null
    private var block: ((Composer, Int) -> Unit)? = null
    private var trackedInstances: ScopeTable? = null
    private var trackedDependencies: MutableScatterMap<SchemaMessage<*>, Any>? = null
    /**
     * Token of the current pass, set by updateIndex; recordRead stores it with each instance, and
     * requestInstanceInvalidation compares stored tokens against the one passed in.
     */
    private var index: Int = 0

    /**
     * Becomes true once a SchemaMessage read has been recorded, and false again when the cleanup
     * removes the last such entry or resetForRelease runs.
     */
    val hasLateInvalidations: Boolean get() = trackedDependencies != null

    /**
     * Needs both an owning composition and an anchor that reports itself valid; a missing anchor
     * counts as invalid.
     */
    val valid: Boolean get() =
        composition != null && anchor?.valid ?: false

    var used: Boolean
        get() = (flags and Used) != 0
        set(value) {
            flags = if (value) {
                flags or Used
            } else {
                flags and Used.inv()
            }
        }

    var forced: Boolean
        get() = (flags and Forced) != 0
        set(value) {
            flags = if (value) {
                flags or Forced
            } else {
                flags and Forced.inv()
            }
        }

    var requiresRecompose: Boolean
        get() = (flags and RequiresRecompose) != 0
        set(value) {
            flags = if (value) {
                flags or RequiresRecompose
            } else {
                flags and RequiresRecompose.inv()
            }
        }

    var skipped: Boolean
        get() = (flags and Skipped) != 0
        set(value) {
            flags = if (value) {
                flags or Skipped
            } else {
                flags and Skipped.inv()
            }
        }

    val canRecompose: Boolean get() = block != null

    var defaultsRequiringInvalidation: Boolean
        get() = (flags and Defaults) != 0
        set(value) {
            flags = if (value) {
                flags or Defaults
            } else {
                flags and Defaults.inv()
            }
        }

    var invalidating: Boolean
        get() = (flags and Invalidated) != 0
        set(value) {
            flags = if (value) {
                flags or Invalidated
            } else {
                flags and Invalidated.inv()
            }
        }

    /**
     * Tells the owner to release this scope while the reference still exists, then drops all
     * tracking.
     */
    fun resetForRelease() {
        composition?.releaseScope(this)
        composition = null
        trackedInstances = null
        trackedDependencies = null
    }

    override fun setRestartBlock(block: (Composer, Int) -> Unit) {
        this.block = block
    }

    fun adoptComposition(owner: CompositionHost) {
        composition = owner
    }

    fun restartRecomposition(composer: Composer) {
        // Restarting before setRestartBlock has supplied a block throws IllegalStateException.
        val block = block ?: error("Invalid restart scope")

        block(composer, 1)
    }

    /**
     * Returns a function that drops the instances not read under [token] from a composition,
     * or null when every tracked instance was read under [token] or the scope is skipped.
     */
    fun requestInstanceInvalidation(token: Int): ((Composition) -> Unit)? {
        val instances = trackedInstances ?: return null

        if (skipped) {
            return null
        }

        // The first entry whose token differs makes the method return the cleanup lambda; when
        // every entry matches, the loop ends and null is returned.
        val tokens = instances.values
        for (i in 0 until instances.size) {
            if (tokens[i] != token) {
                // an instance was read under another token, so it has to be released
                return { composition ->
                    // only act if this scope still tracks the same instances under the same token
                    if (index == token && instances == trackedInstances && composition is CompositionImpl) {
                        val instanceKeys = instances.keys
                        val instanceTokens = instances.values
                        val size = instances.size
                        var destination = 0
                        // A single in-place pass: removed entries lose their observations and kept
                        // entries shift down, so tokens [3, 5, 3] with token 3 leave two entries
                        // in slots 0 and 1.
                        for (source in 0 until size) {
                            val trackedInstance = instanceKeys[source] as Any
                            val trackedIndex = instanceTokens[source]
                            val remove = trackedIndex != token
                            if (remove) {
                                composition.removeObservation(trackedInstance, this)
                                (trackedInstance as? SchemaMessage<*>)?.let { trackedSchemaMessage ->
                                    composition.removeMessageObservation(trackedSchemaMessage)
                                    // the dependency is recorded again when the value is read next time
                                    trackedDependencies?.let { d ->
                                        d.remove(trackedSchemaMessage)
                                        // Dropping the empty map turns hasLateInvalidations false
                                        // again.
                                        if (d.size == 0) {
                                            trackedDependencies = null
                                        }
                                    }
                                }
                            } else {
                                // compact the kept entries towards the start
                                if (destination != source) {
                                    instanceKeys[destination] = trackedInstance
                                    instanceTokens[destination] = trackedIndex
                                }
                                destination++
                            }
                        }
                        // Clears the key slots after the kept entries so that they no longer hold
                        // references.
                        for (i in destination until size) {
                            instanceKeys[i] = null
                        }
                        instances.size = destination
                        // An empty table is dropped, so the next recordRead starts a fresh one.
                        if (instances.size == 0) {
                            trackedInstances = null
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Asks the owning composition to recompose this scope.
     */
    override fun invalidate() {
        // After resetForRelease the composition is null and this call does nothing.
        composition?.invalidate(this, null)
    }

    /**
     * Marks this scope as skipped until [updateIndex] is called.
     */
    fun markSkipped() {
        skipped = true
    }

    /**
     * Returns false only when every instance in [data] is a tracked [SchemaMessage] whose
     * current value is still equivalent to the recorded one.
     */
    fun isValidFor(data: Set<Any>?): Boolean {
        // Without a set of changes there is nothing to compare, so the scope counts as needing
        // recomposition.
        if (data == null) return true
        // if dependencies are not recorded - we should not skip this recomposition
        val observedData = trackedDependencies ?: return true

        // An empty set of changes also counts as needing recomposition.
        if (!data.isNotEmpty()) return true
        return data.any {
            // A changed instance that is not a SchemaMessage has no recorded value to compare, so
            // it counts as a real change.
            if (it !is SchemaMessage<*>) return@any true
            val policy = it.policy ?: structuralEqualityPolicy<Any?>()
            // A SchemaMessage that was never recorded is compared against null; a recorded 2
            // against a current 2 counts as unchanged, and only if every element is unchanged does
            // the result become false.
            !policy.equivalent(it.currentRecord.currentValue, observedData.get(it))
        }
    }

    /**
     * Reports a change of [instance] to the owning composition.
     */
    fun recordInvalidation(instance: Any?): InvalidationResult =
        composition?.invalidate(this, instance) ?: InvalidationResult.IGNORED

    /**
     * Records that [instance] was read in this scope. Returns true when it was already
     * recorded under the current index.
     */
    fun recordRead(instance: Any): Boolean {
        // A read that arrives while invalidating is set is not recorded and reports false.
        if (invalidating) return false
        val instances = trackedInstances ?: ScopeTable().also { trackedInstances = it }
        // Otherwise the read is treated as new for this token, and a SchemaMessage gets its
        // current value recorded.
        if (instances.add(instance, index) == index) return true

        (instance as? SchemaMessage<*>)?.let { trackedSchemaMessage ->
            val dependencies = trackedDependencies ?: MutableScatterMap<SchemaMessage<*>, Any>().let { d ->
                trackedDependencies = d
                d
            }
            // Overwrites any earlier snapshot, so isValidFor compares against the value seen at
            // the latest recorded read.
            dependencies.set(trackedSchemaMessage, trackedSchemaMessage.currentRecord.currentValue)
        }
        return false
    }

    fun invalidateInstances() {
        val composition = composition ?: return
        val trackedInstances = trackedInstances ?: return
        // Set before the reads are replayed and cleared in finally, so an exception from
        // recordReadOf cannot leave recordRead turned off.
        invalidating = true
        try {
            val keys = trackedInstances.keys
            for (i in 0 until trackedInstances.size) {
                composition.recordReadOf(keys[i] as Any)
            }
        } finally {
            invalidating = false
        }
    }

    fun updateIndex(token: Int) {
        index = token
        // Clearing skipped lets requestInstanceInvalidation act on the tables of this new token.
        skipped = false
    }

    companion object {
        /**
         * Each mask is a distinct single bit, so the six flags never overlap within the flags
         * word.
         */
        private const val Used: Int = 0b000001
        private const val Forced: Int = 0b000010
        private const val RequiresRecompose: Int = 0b000100
        private const val Defaults: Int = 0b001000
        private const val Skipped: Int = 0b010000
        private const val Invalidated: Int = 0b100000

        /**
         * Gives newOwner to each scope found in slot 0 of an anchor's group; anchors whose slot
         * does not hold a RecomposeScopeImpl are skipped.
         */
        fun updateOwners(slots: SlotTable, anchors: List<Anchor>, newOwner: CompositionHost) {
            if (anchors.isNotEmpty()) {
                for (i in 0..anchors.lastIndex) {
                    val scope = slots.slot(anchors[i], 0) as? RecomposeScopeImpl ?: continue
                    scope.adoptComposition(newOwner)
                }
            }
        }
    }
}
