package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg;

public class IntMath {
    /**
     * Divides by 2^bits and rounds half up. For example, roundShift(5, 1) = (5 + 1) >> 1 = 3. bits
     * must be at least 1.
     */
    public static int roundShift(int number, int bits) {
        int result = number + (1 << (bits - 1));
        return IntMath.shiftRight(result, bits);
    }

    /**
     * Meant for positive n and d: divideCeil(7, 2) = 8 / 2 = 4.
     */
    public static int divideCeil(int n, int d) {
        return (n + d - 1) / d;
    }

    /**
     * Arithmetic shift, so the sign is kept: -5 >> 1 = -3.
     */
    public static int shiftRight(int n, int bits) {
        return n >> bits;
    }

    /**
     * Aligns a possibly unaligned value to the next increment specified by alignment.
     *
     * @param value     The value to be aligned.
     * @param alignment The alignment increment.
     * @return The aligned result.
     */
    public static int alignUp(int value, int alignment) {
        // Example: alignUp(13, 8) gives 20 here, then 20 - 4 = 16.
        value += alignment - 1;
        return value - (value % alignment);
    }
}
