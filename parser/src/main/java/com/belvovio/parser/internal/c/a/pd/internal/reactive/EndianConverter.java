package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 Swaps the byte order of integer values.
 */
public class EndianConverter {
    /**
     Swaps bytes of a 32-bit signed integer value.
     @param value A 32-bit signed integer value.
     @return A 32-bit signed integer.
     */
    public static int swapInt32(int value) {
        // The mask stops a negative int from sign-extending into the upper 32 bits before the
        // swap.
        return (int) swapInt64(value & 0x0FFFFFFFFL);
    }

    /**
     Swaps the low four bytes of a 64-bit value.
     @param value A 64-bit value.
     @return The swapped low four bytes.
     */
    public static long swapInt64(long value) {
        // Only bits 0..31 are used; for example 0x11223344 becomes 0x44332211.
        final long result =
                (value & 0x0FFFFFFFFL & 0x0FF & 0x0FFFFFFFFL) << 0x018
                        | (value & 0x0FFFFFFFFL & 0x0FF00 & 0x0FFFFFFFFL) << 0x008
                        | (value & 0x0FFFFFFFFL & 0x0FF0000 & 0x0FFFFFFFFL) >> 0x008
                        | (value & 0x0FF000000L & 0x0FFFFFFFFL) >> 0x018;

        return result & 0x0FFFFFFFFL;
    }

    /**
     Swaps bytes of a 16-bit signed integer value.
     @param value A 16-bit signed integer value.
     @return A 16-bit signed integer.
     */
    public static short swapInt16(short value) {
        // The mask drops sign extension, so for example 0x1234 becomes 0x3412 and 0xFF00 becomes
        // 0x00FF.
        return (short) swapUInt16(value & 0x0FFFF);
    }

    /**
     Swaps bytes of a 16-bit unsigned integer value.
     @param value A 16-bit unsigned integer value.
     @return A 16-bit unsigned integer.
     */
    public static int swapUInt16(int value) {
        return ((value & 0x0FFFF & 0x0FF) << 0x008
                | (value & 0x0FFFF & 0x0FF00) >> 0x008) & 0x0FFFF;
    }
}
