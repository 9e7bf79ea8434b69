/*
 * DiffUtil callback over two untyped lists: each position lookup casts the old row to Diffable and
 * lets it compare itself with the new row.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diffs two lists of rows that can diff themselves (Diffable): same item, and same content.
 */
public final class RowDiffCallback extends DiffUtil.Callback {
  public interface Diffable {
    boolean areItemsTheSame(Diffable item);

    boolean areContentsTheSame(Diffable item);
  }

  private final List oldRows;
  private final List newRows;

  public RowDiffCallback(List oldRows, List newRows) {
    this.oldRows = oldRows;
    this.newRows = newRows;
  }

  @Override
  public int getOldListSize() {
    return oldRows.size();
  }

  @Override
  public int getNewListSize() {
    return newRows.size();
  }

  @Override
  public boolean areItemsTheSame(int oldPosition, int newPosition) {
    // Every row in both lists must implement Diffable, otherwise the cast throws
    // ClassCastException.
    return ((Diffable) oldRows.get(oldPosition)).areItemsTheSame((Diffable) newRows.get(newPosition));
  }

  @Override
  public boolean areContentsTheSame(int oldPosition, int newPosition) {
    // DiffUtil asks for contents only for pairs it already found to be the same item.
    return ((Diffable) oldRows.get(oldPosition)).areContentsTheSame((Diffable) newRows.get(newPosition));
  }
}
