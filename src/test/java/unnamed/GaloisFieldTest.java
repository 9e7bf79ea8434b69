/*
 * Checks GaloisField's exp and log tables, and its multiply and inverse against slowMultiply, a
 * bit-by-bit reference. It also checks the shared field instances and monomial building. Every
 * nonzero element is a power of the generator, so exp and log are inverse lookups over the field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaloisFieldTest {

    /** Carry-less multiplication reduced by the field's primitive polynomial. */
    private static int slowMultiply(GaloisField field, int a, int b) {
        int product = 0;
        // Shift-and-add over the bits of b, lowest first. Addition in the field is XOR, so there
        // are no carries.
        for (; b != 0; b >>= 1) {
            if ((b & 1) != 0) {
                product ^= a;
            }
            a <<= 1;
            // Reduce as soon as a reaches the field size: in the 16-element field, 8 doubles to
            // 16, and XOR with the polynomial brings it back to 3, matching exp(4) = 3 below.
            if (a >= field.size) {
                a ^= field.primitivePoly;
            }
        }
        return product;
    }

    @Test
    public void expAndLogTablesFollowThePrimitivePolynomial() {
        GaloisField gf16 = GaloisField.fieldPoly19;
        assertEquals(1, gf16.exp(0));
        assertEquals(8, gf16.exp(3));
        assertEquals(3, gf16.exp(4));
        // The 15 nonzero elements form a cycle, so the 15th power comes back to 1.
        assertEquals(1, gf16.exp(15));
        assertEquals(4, gf16.log(3));
        // QR codes' x^8 + x^4 + x^3 + x^2 + 1: alpha^8 = 0x1D.
        assertEquals(0x1D, GaloisField.fieldPoly285.exp(8));
        assertEquals(8, GaloisField.fieldPoly285.log(0x1D));
        // exp(log(a)) = a for every nonzero a of the 256-element field.
        for (int a = 1; a < 256; a++) {
            assertEquals(a, GaloisField.fieldPoly301.exp(GaloisField.fieldPoly301.log(a)));
        }
    }

    @Test
    public void multiplyAndInverseAgreeWithPolynomialArithmetic() {
        GaloisField[] fields = {GaloisField.fieldPoly19, GaloisField.fieldPoly67, GaloisField.fieldPoly285,
                GaloisField.fieldPoly301, GaloisField.fieldPoly1033};
        for (GaloisField field : fields) {
            for (int a = 0; a < field.size; a++) {
                // Testing every seventh b keeps the check short while every a is still covered.
                for (int b = 0; b < field.size; b += 7) {
                    assertEquals(field + " " + a + "*" + b, slowMultiply(field, a, b), field.multiply(a, b));
                }
                // Zero has no inverse, so it is skipped here and tested on its own below.
                if (a != 0) {
                    assertEquals(1, field.multiply(a, field.inverse(a)));
                }
            }
        }
        // 5 XOR 3 = 6: 101 ^ 011 = 110.
        assertEquals(6, GaloisField.addOrSubtract(5, 3));
    }

    @Test
    public void sharedFieldsAndMonomials() {
        assertEquals(GaloisField.fieldPoly301, GaloisField.dataMatrixField);
        assertEquals(GaloisField.fieldPoly67, GaloisField.aztecField);
        assertEquals(0, GaloisField.fieldPoly285.getGeneratorBase());
        assertEquals("GF(0x11d,256)", GaloisField.fieldPoly285.toString());
        GaloisPoly monomial = GaloisField.fieldPoly19.buildMonomial(2, 5);
        // Degree 2 gives three coefficients, stored highest degree first: 5 at index 0 and 0 for
        // the constant term.
        assertEquals(3, monomial.coefficients.length);
        assertEquals(5, monomial.coefficients[0]);
        assertEquals(0, monomial.coefficients[2]);
        // A zero coefficient gives the field's zero polynomial, whatever the degree.
        assertEquals(GaloisField.fieldPoly19.getZero(), GaloisField.fieldPoly19.buildMonomial(3, 0));
    }

    @Test(expected = ArithmeticException.class)
    public void zeroHasNoInverse() {
        GaloisField.fieldPoly285.inverse(0);
    }
}
