/*
 * Maps small integer codes to other codes and tests two flags in a style byte. Every mapping sends
 * any unlisted input to a fixed value rather than failing.
 */
package com.belvovio.parser.internal.c.a.i.t.helper;

public final class CodeMapper {
    public static int invert(int code) {
        // Only 0 maps to 1. Every other value, 5 or -1 for example, maps to 0.
        return code == 0 ? 1 : 0;
    }

    public static int swapOneTwo(int code) {
        switch (code) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Inputs 1 and 2 shift down by one. Every other value, 0 included, becomes 2.
     */
    public static int toZeroBased(int code) {
        switch (code) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 2;
        }
    }

    public static boolean hasFirstFlag(byte style) {
        // These are exact value checks, not bit tests. So 3 sets both flags, while 5 or 7 set
        // neither.
        return style == 1 || style == 3;
    }

    public static boolean hasSecondFlag(byte style) {
        return style == 2 || style == 3;
    }
}
