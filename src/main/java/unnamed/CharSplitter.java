/*
 * Split strategy that hands each request to a new SplitIterator; its int constructor argument is
 * ignored.
 */
package unnamed;

import java.util.Iterator;

public final class CharSplitter implements SplitStrategy {
  public CharSplitter(int i) {}

  @Override
  public final Iterator iterator(final TextSplitter splitter, final CharSequence toSplit) {
    return new SplitIterator(this, splitter, toSplit);
  }
}
