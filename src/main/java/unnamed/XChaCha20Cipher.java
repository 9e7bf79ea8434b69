/*
 * XChaCha20 cipher. It takes a 24-byte nonce (six 32-bit words) and derives a per-nonce subkey
 * from the key and the first four nonce words with the HChaCha20 step. It then builds an ordinary
 * ChaCha20 state from that subkey, the block counter and the last two nonce words.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class XChaCha20Cipher extends ChaChaBase {

    public XChaCha20Cipher(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override
    public final int getNonceSize() {
        return 24;
    }

    @Override
    public final int[] createInitialState(int[] nonce, int counter) {
        int length = nonce.length;
        if (length == 6) {
            int[] state = new int[16];
            int[] subKeyState = new int[16];
            // Derive the subkey from the key and the first four nonce words
            ChaChaCore.initState(subKeyState, this.key);
            subKeyState[12] = nonce[0];
            subKeyState[13] = nonce[1];
            subKeyState[14] = nonce[2];
            subKeyState[15] = nonce[3];
            ChaChaCore.permute(subKeyState);
            // Words 0-3 and 12-15 of the permuted state form the subkey, and copying 12-15 into
            // 4-7 makes the first eight words that subkey.
            subKeyState[4] = subKeyState[12];
            subKeyState[5] = subKeyState[13];
            subKeyState[6] = subKeyState[14];
            subKeyState[7] = subKeyState[15];
            ChaChaCore.initState(state, Arrays.copyOf(subKeyState, 8));
            state[12] = counter;
            // Word 13 is zero, standing for the four zero bytes that pad the remaining 8 nonce
            // bytes to a 12-byte nonce.
            state[13] = 0;
            state[14] = nonce[4];
            state[15] = nonce[5];
            return state;
        }
        // Any other length fails; for example, a three-word nonce is reported as a 96-bit nonce.
        throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", Integer.valueOf(length * 32)));
    }
}
