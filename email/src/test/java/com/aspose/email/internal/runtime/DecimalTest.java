/*
 * Checks Decimal division, truncation, value equality, bounds and error cases. It also checks the
 * four-int bits layout: a 96-bit magnitude plus a sign and scale word.
 */
package com.aspose.email.internal.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.DivideByZeroException;
import com.aspose.email.system.exceptions.OverflowException;
import org.junit.jupiter.api.Test;

class DecimalTest
{
    @Test
    void arithmeticTruncatesTowardZeroAndKeepsValueEquality()
    {
        // 116 / 64 is exactly 1.8125, so the double conversion is compared with zero tolerance.
        Decimal q = Decimal.divide(Decimal.fromInt(100 + 16), new Decimal("64"));
        assertEquals(1.8125, q.toDouble(), 0.0);
        // toInt32 drops the fraction, so 1.8125 gives 1.
        assertEquals(1, Decimal.toInt32(q));
        // -1 / 0.75 is -1.333…, and truncation toward zero gives -1, not -2.
        assertEquals(-1, Decimal.toInt32(Decimal.truncate(Decimal.divide(Decimal.MinusOne, new Decimal("0.75")))));
        // Trailing zeros change the scale but not the value, so 2.00 equals 2 and has the same
        // hash code.
        assertEquals(Decimal.fromInt(2), new Decimal("2.00"));
        assertEquals(Decimal.fromInt(2).hashCode(), new Decimal("2.00").hashCode());
        assertTrue(Decimal.isLess(Decimal.MinValue, Decimal.Zero) && Decimal.isGreater(Decimal.MaxValue, Decimal.One));
        assertThrows(DivideByZeroException.class, () -> Decimal.divide(Decimal.One, Decimal.Zero));
        // Twice MaxValue cannot be represented, so multiply throws instead of wrapping around.
        assertThrows(OverflowException.class, () -> Decimal.multiply(Decimal.MaxValue, Decimal.fromInt(2)));
    }

    @Test
    void bitsRoundTripWithSignAndScale()
    {
        Decimal d = new Decimal("-12345678901234567890.125");
        int[] bits = Decimal.getBits(d);
        // The fourth int holds the sign in its top bit and the scale in bits 16 to 23, here 3 for
        // the three fraction digits.
        assertEquals(0x80030000, bits[3]);
        assertEquals(d, new Decimal(bits));
        // MaxValue uses all 96 magnitude bits, with scale 0 and a positive sign.
        assertArrayEquals(new int[] { -1, -1, -1, 0 }, Decimal.getBits(Decimal.MaxValue));
        // A lone -1 in the low int is read as the unsigned value 4294967295.
        assertEquals(Decimal.fromUInt32(0xFFFFFFFFL), new Decimal(new int[] { -1, 0, 0, 0 }));
    }
}
