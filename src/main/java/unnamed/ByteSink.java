/*
 * Abstract sink that receives length bytes of an array, starting at offset.
 */
package unnamed;

public abstract class ByteSink {
  public abstract void write(byte[] bytes, int offset, int length);
}
