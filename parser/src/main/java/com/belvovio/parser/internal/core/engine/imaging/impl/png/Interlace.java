/*
 * Adam7 interlace geometry for 0-based passes 0 to 6, where each shift is log2 of its spacing. For
 * pass 1, startX is 4 and spacingX is 8.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.png;

public final class Interlace {
    public static int shiftX(int pass) {
        return pass > 1 ? (7 - pass >> 1) : 3;
    }

    public static int offsetX(int width, int pass) {
        // Counts the columns in a pass, rounding up. For width 10 and pass 1, (10 + 7 - 4) >> 3 =
        // 1, which is column 4 alone.
        return width + ((1 << shiftX(pass)) - 1 - startX(pass)) >> shiftX(pass);
    }

    public static int shiftY(int pass) {
        return pass > 2 ? (8 - pass >> 1) : 3;
    }

    public static int offsetY(int height, int pass) {
        return height + ((1 << shiftY(pass)) - 1 - startY(pass)) >> shiftY(pass);
    }

    public static int startX(int pass) {
        return (1 & pass) << 3 - (pass + 1 >> 1) & 7;
    }

    public static int startY(int pass) {
        return (1 & (pass ^ -1)) << 3 - (pass >> 1) & 7;
    }

    public static int spacingX(int pass) {
        return 1 << (7 - pass >> 1);
    }

    public static int spacingY(int pass) {
        return pass > 2 ? 8 >> (pass - 1 >> 1) : 8;
    }
}
