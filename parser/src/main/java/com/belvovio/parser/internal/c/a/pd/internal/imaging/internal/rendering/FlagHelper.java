package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering;

/**
 * Helper class to allow easy flag operation.
 */
public final class FlagHelper {
    /**
     * Changes 0/1 flag to 1/0.
     * @param flag Flag value.
     * @return Inverted flag value.
     */
    public static int invertFlag(int flag) {
        // Any nonzero value maps to 0, not only 1.
        return flag == 0 ? 1 : 0;
    }

    /**
     * Changes 0/1/2 flag to 0/2/1.
     * @param flag Flag value.
     * @return Swapped flag value.
     */
    public static int swapFlagOneTwo(int flag) {
        switch (flag) {
            case 1:
                return 2;
            case 2:
                return 1;
            // Every value other than 1 and 2 maps to 0, including out-of-range ones.
            default:
                return 0;
        }
    }

    /**
     * Changes 0/1/2 flag to 2/0/1.
     * @param flag Flag value.
     * @return Shifted flag value.
     */
    public static int shiftFlagDown(int flag) {
        switch (flag) {
            case 1:
                return 0;
            case 2:
                return 1;
            // Every value other than 1 and 2 maps to 2, not only 0.
            default:
                return 2;
        }
    }

    /**
     * Checks whether binary flag has the first bit.
     * @param bits Binary flag.
     * @return Returns true if the value is 1 or 3
     */
    public static boolean hasFirstBit(byte bits) {
        // This is an exact-value test, not a bit mask. For example, 5 returns false even though
        // its low bit is set.
        return bits == 1 || bits == 3;
    }

    /**
     * Checks whether binary flag has the second bit.
     * @param bits Binary flag.
     * @return Returns true if the value is 2 or 3
     */
    public static boolean hasSecondBit(byte bits) {
        return bits == 2 || bits == 3;
    }
}
