/*
 * Supplies the default hashing and equality for the maps' comparers: small integer types hash to
 * themselves, long and double fold 64 bits to 32 by XORing their halves, objects use hashCode, and
 * areEqual treats two nulls as equal.
 */
package com.belvovio.parser.internal.c.a.i.t.dictionaries;

final class Hashes {

    public static int hash(byte value) {
        return value;
    }

    public static int hash(short value) {
        return value;
    }

    public static int hash(int value) {
        return value;
    }

    public static int hash(long value) {
        // For -1L, 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF = 0xFFFFFFFF00000000, whose low half
        // gives 0.
        return (int) (value ^ (value >>> 32));
    }

    public static int hash(double value) {
        long bits = Double.doubleToLongBits(value);
        return (int) (bits ^ (bits >>> 32));
    }

    public static <T> int hash(T value) {
        return value.hashCode();
    }

    public static <T> boolean areEqual(T valueA, T valueB) {
        return (valueA == valueB || (valueA != null && valueA.equals(valueB)));
    }

    public static float zero() {
        return 0f;
    }
}
