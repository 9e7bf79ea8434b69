/*
 * The iterator is raw, so callers cast each element they read.
 */
package unnamed;

import java.util.Iterator;

/**
 * How a TextSplitter finds the pieces of a sequence (Guava's Splitter.Strategy).
 */
public interface SplitStrategy {
  Iterator iterator(TextSplitter splitter, CharSequence toSplit);
}
