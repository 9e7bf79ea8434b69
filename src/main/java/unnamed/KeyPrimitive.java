package unnamed;

/**
 * A cryptographic primitive made from one key.
 */
public interface KeyPrimitive {
}
