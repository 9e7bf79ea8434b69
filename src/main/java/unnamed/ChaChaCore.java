/*
 * Static helpers for ChaCha20 blocks: initState writes the constant and key words of a 16-word
 * state, and permute mixes that state with the cipher's rounds.
 */
package unnamed;

/**
 * The ChaCha20 state setup and permutation (Tink's ChaCha20Util).
 */
public final class ChaChaCore {
    /**
     * "expand 32-byte k" as four little-endian words.
     */
    private static final int[] SIGMA = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

    /**
     * Only static methods, so instances are never created.
     */
    private ChaChaCore() {
    }

    /**
     * Puts the constants into words 0-3 and the eight key words into words 4-11.
     */
    public static void initState(int[] state, int[] key) {
        System.arraycopy(SIGMA, 0, state, 0, SIGMA.length);
        // Copies exactly eight key words, leaving words 12 to 15 for the counter and nonce that
        // the caller sets.
        System.arraycopy(key, 0, state, SIGMA.length, 8);
    }

    /**
     * Applies the 20 ChaCha rounds (ten column and diagonal double rounds) in place, without adding
     * the input state back.
     */
    public static void permute(int[] state) {
        // Each pass is one column round plus one diagonal round, so ten passes make the 20 rounds.
        for (int i = 0; i < 10; i++) {
            // Column round: each call mixes one column of the 4 by 4 word grid.
            quarterRound(state, 0, 4, 8, 12);
            quarterRound(state, 1, 5, 9, 13);
            quarterRound(state, 2, 6, 10, 14);
            quarterRound(state, 3, 7, 11, 15);
            // Diagonal round: each call mixes one diagonal of the grid.
            quarterRound(state, 0, 5, 10, 15);
            quarterRound(state, 1, 6, 11, 12);
            quarterRound(state, 2, 7, 8, 13);
            quarterRound(state, 3, 4, 9, 14);
        }
    }

    private static void quarterRound(int[] x, int a, int b, int c, int d) {
        // Java int addition wraps at 32 bits, which is the modular addition the quarter round
        // uses. The rotations are by 16, 12, 8 and 7 bits.
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }
}
