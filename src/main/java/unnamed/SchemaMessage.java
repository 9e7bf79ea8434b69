package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.State;

/**
 * Adds a mutation policy and the current record on top of State; the record (Layout2) yields the
 * current value or an array.
 */
public interface SchemaMessage<T> extends State<T> {
    SnapshotMutationPolicy getPolicy();

    Layout2 getCurrentRecord();

    public static interface Layout2 {
        Object getCurrentValue();

        Object[] getObjects();
    }
}
