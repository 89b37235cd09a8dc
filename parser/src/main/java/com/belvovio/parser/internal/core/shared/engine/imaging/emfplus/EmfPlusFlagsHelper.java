/*
 * Bit tests on an int flags value.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplus;

public class EmfPlusFlagsHelper {
    public static int getHighByte(int flags) {
        // Masks bits 8 to 15 (65280 is 0xFF00) and shifts them down, so 4660 (0x1234) gives 18
        // (0x12).
        return (flags & 65280) >> 8;
    }

    public static boolean hasExtendedFlag(int flags) {
        // True when bit 16 (65536) is set.
        return (flags & 65536) > 0;
    }
}
