/*
 * Fluent builder in which each setter writes one field into the qi3 object held in b, through a
 * matching static qi3 setter, and returns this for chaining. Before each write, if flag c is set,
 * the setter calls t() and clears c, so t() runs at most once until c is set again. The builder
 * always starts from qi3.I(), and the setter names are the only sign of what each field is.
 */
package unnamed;

public final class CacheRequestBuilder extends Ny3 implements zz3 {
  /**
   * The oi3 argument is not used; every builder starts from qi3.I() whatever is passed.
   */
  public CacheRequestBuilder(oi3 c) {
    super(qi3.I());
  }

  public final CacheRequestBuilder setName(String value) {
    // Every setter repeats this check-and-clear of c before it touches b; a new setter must do the
    // same, in the same order, before its write.
    if (c) {
      t();
      c = false;
    }
    qi3.T((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setWidth(int value) {
    if (c) {
      t();
      c = false;
    }
    qi3.N((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setPath(String value){
    if (c) {
      t();
      c = false;
    }
    qi3.L((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setMimeType(String value){
    if (c) {
      t();
      c = false;
    }
    qi3.U((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setTag(String value){
    if (c) {
      t();
      c = false;
    }
    qi3.J((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setEnabled(boolean value){
    if (c) {
      t();
      c = false;
    }
    qi3.S((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setHeight(int value){
    if (c) {
      t();
      c = false;
    }
    qi3.M((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setPriority(int value){
    if (c) {
      t();
      c = false;
    }
    qi3.Y((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setRetries(int value){
    if (c) {
      t();
      c = false;
    }
    qi3.W((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setTimeout(int value){
    if (c) {
      t();
      c = false;
    }
    qi3.X((qi3) b, value);
    return this;
  }

  // Always stores 3, whatever value is passed
  public final CacheRequestBuilder setFlags(int value){
    if (c) {
      t();
      c = false;
    }
    qi3.Z((qi3) b, 3);
    return this;
  }

  public final CacheRequestBuilder setUrl(String value){
    if (c) {
      t();
      c = false;
    }
    qi3.K((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setHost(String value){
    if (c) {
      t();
      c = false;
    }
    qi3.P((qi3) b, value);
    return this;
  }

  /**
   * Offset and length are the only long fields here; width, height, priority, retries, timeout and
   * flags take int, and the rest take String or boolean.
   */
  public final CacheRequestBuilder setOffset(long value){
    if (c) {
      t();
      c = false;
    }
    qi3.O((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setSource(String value){
    if (c) {
      t();
      c = false;
    }
    qi3.Q((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setLength(long value){
    if (c) {
      t();
      c = false;
    }
    qi3.V((qi3) b, value);
    return this;
  }

  public final CacheRequestBuilder setPayload(String value){
    if (c) {
      t();
      c = false;
    }
    qi3.R((qi3) b, value);
    return this;
  }
}
