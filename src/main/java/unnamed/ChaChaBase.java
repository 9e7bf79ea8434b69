/*
 * Shared key handling for ChaCha20 variants. The constructor checks the key and converts it once,
 * and subclasses build each block's state from it using their own nonce size.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

/**
 * Base of the ChaCha20 ciphers (Tink's ChaCha20Base): holds the 256-bit key as eight
 * little-endian words and the initial block counter. A subclass sets up the 16-word state for a
 * nonce.
 */
public abstract class ChaChaBase {
    public static final int KEY_SIZE_IN_BYTES = 32;

    public final int[] key;
    public final int initialCounter;

    public ChaChaBase(byte[] key, int initialCounter) throws InvalidKeyException {
        // Only a 32-byte key is accepted; any other length throws before anything is stored.
        if (key.length != KEY_SIZE_IN_BYTES) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = new int[KEY_SIZE_IN_BYTES / 4];
        // Reads the key as eight little-endian ints, so the bytes 01 00 00 00 become the word 1.
        ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(this.key);
        this.initialCounter = initialCounter;
    }

    /**
     * Nonce size in bytes.
     */
    public abstract int getNonceSize();

    /**
     * The initial state for the nonce (given as little-endian words) and block counter.
     */
    public abstract int[] createInitialState(int[] nonce, int counter);
}
