package unnamed;

/**
 * Rows that a list adapter can diff: same item, and same content.
 */
public final class RowDiffCallback {
  public interface Diffable {
    boolean areItemsTheSame(Diffable item);

    boolean areContentsTheSame(Diffable item);
  }
}
