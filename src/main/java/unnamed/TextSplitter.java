/*
 * Immutable: the separator is fixed at construction and read by SplitIterator while it scans.
 */
package unnamed;

/**
 * Splits text at one separator character.
 */
public final class TextSplitter {
  public final char separator;

  public TextSplitter(char separator) {
    this.separator = separator;
  }
}
