/*
 * Builds, for each field, a power table and its inverse log table, so multiplication, inversion
 * and logs become table lookups while addition is XOR. The static fields hold ready-made fields
 * for several primitive polynomials. zeroPoly and onePoly give each field its constant
 * polynomials.
 */
package unnamed;

/**
 * <p>This class contains utility methods for performing mathematical operations over the Galois Fields. Operations use a given primitive
 * polynomial in calculations.
 *
 * <p>Elements of the GF are represented as an {@code int}.
 */
public final class GaloisField {
    public static final GaloisField aztecField;
    public static final GaloisField fieldPoly1033;
    public static final GaloisField fieldPoly19;
    public static final GaloisField fieldPoly285;
    public static final GaloisField fieldPoly301;
    public static final GaloisField fieldPoly4201;
    public static final GaloisField fieldPoly67;
    public static final GaloisField dataMatrixField;
    public final int primitivePoly;
    public final int size;
    public final int generatorBase;

    public final int[] expTable;
    public final int[] logTable;

    public final GaloisPoly zeroPoly;
    public final GaloisPoly onePoly;

    static {
        // dataMatrixField and fieldPoly301 are one shared instance, as are aztecField and fieldPoly67.
        fieldPoly4201 = new GaloisField(4201, 4096, 1);
        fieldPoly1033 = new GaloisField(1033, 1024, 1);
        fieldPoly67 = new GaloisField(67, 64, 1);
        fieldPoly19 = new GaloisField(19, 16, 1);
        fieldPoly285 = new GaloisField(285, 256, 0);
        fieldPoly301 = new GaloisField(301, 256, 1);
        dataMatrixField = fieldPoly301;
        aztecField = fieldPoly67;
    }

    public GaloisField(int primitivePoly, int size, int generatorBase) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int value = 1;
        // Each step multiplies by x with a left shift and reduces by XOR with the polynomial once
        // the value reaches size; in GF(16) with 19 the run is 1, 2, 4, 8, then 16 becomes
        // (16^19)&15 = 3.
        for (int i = 0; i < size; i++) {
            this.expTable[i] = value;
            value <<= 1;
            if (value >= size) {
                value = (value ^ primitivePoly) & (size - 1);
            }
        }
        // Stops before the last power, which for a primitive polynomial repeats the first and
        // would overwrite the log of 1; index 0 stays 0, which log guards by throwing.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zeroPoly = new GaloisPoly(this, new int[] { 0 });
        this.onePoly = new GaloisPoly(this, new int[] { 1 });
    }

    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    public GaloisPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            // Any degree with a zero coefficient gives the shared zero polynomial.
            return this.zeroPoly;
        } else {
            // The coefficient sits at index 0, followed by degree zeros.
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new GaloisPoly(this, coefficients);
        }
    }

    public int exp(int exponent) {
        // Valid exponents are 0 to size-1; others throw ArrayIndexOutOfBoundsException.
        return this.expTable[exponent];
    }

    public int getGeneratorBase() {
        return this.generatorBase;
    }

    public GaloisPoly getZero() {
        return this.zeroPoly;
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Uses a^-1 = alpha^(size-1-log a); in GF(16), a=2 has log 1 and gets exp[14], and 2 times
        // that gives exp[15 mod 15] = 1.
        return this.expTable[(this.size - this.logTable[a]) - 1];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return this.logTable[a];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] exps = this.expTable;
        int[] logs = this.logTable;
        // Adds logs modulo size-1; in GF(16), 8 times 2 has logs 3 and 1, giving exp[4] = 3.
        return exps[(logs[a] + logs[b]) % (this.size - 1)];
    }

    @Override
    public String toString() {
        // For example the 285, 256 field prints GF(0x11d,256).
        return "GF(0x" + Integer.toHexString(this.primitivePoly) + ',' + this.size + ')';
    }
}
