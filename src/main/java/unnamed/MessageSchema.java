package unnamed;

import com.google.android.gms.internal.ads.zzgla;

import java.io.IOException;

/**
 * Abstracts behaviors and properties of protos.
 */
public interface MessageSchema {
  /**
   * Checks that all required fields in the message are set.
   */
  boolean isInitialized(Object message);

  /**
   * Creates a new instance of the message type.
   */
  Object newInstance();

  /**
   * Tests two proto messages for equality.
   */
  boolean isEqual(Object message, Object other);

  /**
   * Number of bytes writeTo produces for message; callers can size output buffers from it before
   * writing.
   */
  int getSerializedSize(Object message);

  /**
   * Size of message's extension fields only, as opposed to the whole serialized message.
   */
  int getExtensionSize(Object message);

  /**
   * Merges all fields of {@code other} object into {@code message} object.
   */
  void mergeInto(Object message, Object other);

  /**
   * Writes {@code message} to the given writer.
   */
  void writeTo(Object message, FieldWriter writer) throws IOException;

  /**
   * Reads data from a reader that supports iterating through all the fields of a message.
   */
  void mergeFromReader(Object message, InputReader reader, ExtensionRegistry extensionRegistry)
      throws IOException;

  /**
   * Makes all the fields of {@code message} read-only so that they cannot be modified any more.
   */
  void makeImmutable(Object message);

  /**
   * Parse message from the given data with the given options.
   *
   * @param message The message instance being created.
   * @param data The buffer from which the message will be parsed.
   * @param position The offset to start the parse operation from.
   * @param limit One greater than the last byte in the buffer to be parsed.
   * @param options The configuration options for parsing.
   */

  void parseFrom(Object message, byte[] data, int position, int limit, ParseOptions options)
      throws zzgla;
}
