/*
 * Stores the field and the array exactly as given, without copying them or trimming leading zeros,
 * so coefficients[0] is the highest-degree term.
 */
package unnamed;

/**
 * A polynomial over a GaloisField (ZXing's GenericGFPoly). Coefficients run from the highest
 * degree down to the constant term.
 */
public final class GaloisPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
