/*
 * Lets a diffing callback compare list rows: identity needs equal view types and the same item,
 * while content compares only the items.
 */
package unnamed;

import java.util.Objects;

/**
 * One row of a list adapter: its view type and the item it shows (null for rows without one,
 * such as headers and progress rows). Rows are the same row when their types match and their
 * items are the same item; Diffable items decide both questions themselves, others use equals.
 */
public class AdapterRow<T> implements RowDiffCallback.Diffable {
    private final Enum type;
    private final T data;

    public AdapterRow(Enum type) {
        this(type, null);
    }

    public AdapterRow(Enum type, T data) {
        this.type = type;
        this.data = data;
    }

    public Enum getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean areItemsTheSame(RowDiffCallback.Diffable item) {
        // Precondition: the callback compares rows only with rows, since any other Diffable here
        // throws ClassCastException.
        AdapterRow other = (AdapterRow) item;
        // Types are compared by reference, which is exact for enum constants; a header row and a
        // progress row, both with null data, are still different rows.
        if (type != other.type) {
            return false;
        }
        // Both items must be Diffable for their own rule to apply; if only one is, equals decides.
        if (data instanceof RowDiffCallback.Diffable && other.data instanceof RowDiffCallback.Diffable) {
            return ((RowDiffCallback.Diffable) data).areItemsTheSame((RowDiffCallback.Diffable) other.data);
        }
        // Objects.equals treats two null items as equal, so two progress rows of the same type
        // count as the same row.
        return Objects.equals(data, other.data);
    }

    @Override
    public boolean areContentsTheSame(RowDiffCallback.Diffable item) {
        AdapterRow other = (AdapterRow) item;
        if (data instanceof RowDiffCallback.Diffable && other.data instanceof RowDiffCallback.Diffable) {
            return ((RowDiffCallback.Diffable) data).areContentsTheSame((RowDiffCallback.Diffable) other.data);
        }
        return Objects.equals(data, other.data);
    }
}
