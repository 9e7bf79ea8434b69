/*
 * Walks the text from an offset that always sits just past the last separator consumed. Each next
 * call scans to the following separator, or to the end, and returns the span in between. Only the
 * splitter's separator drives the scan.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the pieces of a sequence between the splitter's separators, empty pieces
 * included: "a,,b" gives "a", "" and "b".
 */
public final class SplitIterator implements Iterator<String> {
  public final SplitStrategy strategy;
  public final TextSplitter splitter;
  public final CharSequence toSplit;
  private int offset;

  public SplitIterator(SplitStrategy strategy, TextSplitter splitter, CharSequence toSplit) {
    this.strategy = strategy;
    this.splitter = splitter;
    this.toSplit = toSplit;
  }

  @Override
  public boolean hasNext() {
    // The offset passes the length only after the last piece. So empty text gives one empty piece,
    // and "a," gives "a" and then "".
    return offset <= toSplit.length();
  }

  @Override
  public String next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    int end = offset;
    while (end < toSplit.length() && toSplit.charAt(end) != splitter.separator) {
      end++;
    }
    String piece = toSplit.subSequence(offset, end).toString();
    offset = end + 1;
    return piece;
  }
}
