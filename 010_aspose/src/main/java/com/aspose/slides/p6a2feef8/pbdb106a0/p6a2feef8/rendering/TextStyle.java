/*
 * Holds a color table of ArgbColor entries together with an int flag word and an indexed marker,
 * plus shared constant tables of packed ARGB ints. Instances come only from the static factories:
 * createGrayscale builds a gray ramp, create wraps a caller's flags and array, and createEmpty
 * gives a table with no entries that reports itself as not indexed. Callers read the result
 * through getEntries, getFlags and the package-level isIndexed. Nothing in the class changes an
 * instance after its factory returns.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.runtime.convert.drawing.ArgbColor;

/**
 * Final with private constructors, so the three static factories below are the only way to obtain
 * an instance.
 */
public final class TextStyle {
    /**
     * Single-bit masks meant to be combined with bitwise OR into the int that getFlags returns;
     * each FLAG_BITn equals 1 << n, e.g. FLAG_BIT4 is 1 << 4 = 0x10 and FLAG_BIT16 is 1 << 16 =
     * 0x10000.
     */
    public static final int FLAG_BIT0 = 0x0001;
    public static final int FLAG_BIT1 = 0x0002;
    public static final int FLAG_BIT2 = 0x0004;
    public static final int FLAG_NONE = 0x0000; // no flags
    /**
     * Same value as FLAG_BIT0, and FLAG_LOW_TWO_BITS equals FLAG_BIT0 | FLAG_BIT1, so a mask test
     * with either name matches the same bits.
     */
    public static final int FLAG_LOW_BIT = 0x0001; // single low bit
    public static final int FLAG_LOW_TWO_BITS = 0x0003; // pair of low bits
    public static final int FLAG_BIT3 = 0x0008;
    public static final int FLAG_BIT4 = 0x0010;
    public static final int FLAG_BIT5 = 0x0020;
    public static final int FLAG_BIT6 = 0x0040;
    public static final int FLAG_BIT7 = 0x0080;
    public static final int FLAG_BIT8 = 0x0100;
    public static final int FLAG_BIT12 = 0x1000;
    public static final int FLAG_BIT13 = 0x2000;
    public static final int FLAG_BIT16 = 0x10000;
    public static final int FLAG_BIT17 = 0x20000;
    public static final int FLAG_BIT18 = 0x40000;
    /**
     * Sixteen colors packed as 0xAARRGGBB ints with alpha byte 0xFF in each entry; the same
     * sixteen values, in the same order, open PALETTE_256, so an index from 0 to 15 gives the same
     * color in either table.
     */
    public static final int[] PALETTE_16 = new int[]{
            0xFF000000, //
            0xFF800000, //
            0xFF008000, //
            0xFF808000, //
            0xFF000080, //
            0xFF800080, //
            0xFF008080, //
            0xFF808080, //
            0xFFC0C0C0, //
            0xFFFF0000, //
            0xFF00FF00, //
            0xFFFFFF00, //
            0xFF0000FF, //
            0xFFFF00FF, //
            0xFF00FFFF, //
            0xFFFFFFFF,
    };

    /**
     * 256 packed ARGB entries in three runs: indices 0 to 15 repeat PALETTE_16, indices 16 to 39
     * are 24 zero words with alpha 0, and indices 40 to 255 are the 216 cube colors. Each cube
     * channel takes one of six levels 0, 51, 102, 153, 204, 255 (step 0x33), red varying slowest
     * and blue fastest, so level numbers r, g, b from 0 to 5 sit at 40 + 36*r + 6*g + b; e.g.
     * 0xFF336699 has r=1, g=2, b=3 and lands at 40 + 36 + 12 + 3 = 91. Some colors occur twice,
     * e.g. 0xFF000000 at 0 and 40.
     */
    public static final int[] PALETTE_256 = new int[]{
            // Base palette
            0xFF000000,//
            0xFF800000,//
            0xFF008000,//
            0xFF808000,//

            0xFF000080,//
            0xFF800080,//
            0xFF008080,//
            0xFF808080,//

            0xFFC0C0C0,//
            0xFFFF0000,//
            0xFF00FF00,//
            0xFFFFFF00,//

            0xFF0000FF,//
            0xFFFF00FF,//
            0xFF00FFFF,//
            0xFFFFFFFF,//

            0x00000000,//
            0x00000000,//
            0x00000000,//
            0x00000000,//

            0x00000000,//
            0x00000000,//
            0x00000000,//
            0x00000000,//

            0x00000000,//
            0x00000000,//
            0x00000000,//
            0x00000000,//

            0x00000000,//
            0x00000000,//
            0x00000000,//
            0x00000000,//

            0x00000000,//
            0x00000000,//
            0x00000000,//
            0x00000000,//

            0x00000000,//
            0x00000000,//
            0x00000000,//
            0x00000000,//

            // 6x6x6 color cube
            0xFF000000,//   0,   0,   0,
            0xFF000033,//   0,   0,  51,
            0xFF000066,//   0,   0, 102,
            0xFF000099,//   0,   0, 153,
            0xFF0000CC,//   0,   0, 204,
            0xFF0000FF,//   0,   0, 255,

            0xFF003300,//   0,  51,   0,
            0xFF003333,//   0,  51,  51,
            0xFF003366,//   0,  51, 102,
            0xFF003399,//   0,  51, 153,
            0xFF0033CC,//   0,  51, 204,
            0xFF0033FF,//   0,  51, 255,

            0xFF006600,//   0, 102,   0,
            0xFF006633,//   0, 102,  51,
            0xFF006666,//   0, 102, 102,
            0xFF006699,//   0, 102, 153,
            0xFF0066CC,//   0, 102, 204,
            0xFF0066FF,//   0, 102, 255,

            0xFF009900,//   0, 153,   0,
            0xFF009933,//   0, 153,  51,
            0xFF009966,//   0, 153, 102,
            0xFF009999,//   0, 153, 153,
            0xFF0099CC,//   0, 153, 204,
            0xFF0099FF,//   0, 153, 255,

            0xFF00CC00,//   0, 204,   0,
            0xFF00CC33,//   0, 204,  51,
            0xFF00CC66,//   0, 204, 102,
            0xFF00CC99,//   0, 204, 153,
            0xFF00CCCC,//   0, 204, 204,
            0xFF00CCFF,//   0, 204, 255,

            0xFF00FF00,//   0, 255,   0,
            0xFF00FF33,//   0, 255,  51,
            0xFF00FF66,//   0, 255, 102,
            0xFF00FF99,//   0, 255, 153,
            0xFF00FFCC,//   0, 255, 204,
            0xFF00FFFF,//   0, 255, 255,

            0xFF330000,//  51,   0,   0,
            0xFF330033,//  51,   0,  51,
            0xFF330066,//  51,   0, 102,
            0xFF330099,//  51,   0, 153,
            0xFF3300CC,//  51,   0, 204,
            0xFF3300FF,//  51,   0, 255,

            0xFF333300,//  51,  51,   0,
            0xFF333333,//  51,  51,  51,
            0xFF333366,//  51,  51, 102,
            0xFF333399,//  51,  51, 153,
            0xFF3333CC,//  51,  51, 204,
            0xFF3333FF,//  51,  51, 255,

            0xFF336600,//  51, 102,   0,
            0xFF336633,//  51, 102,  51,
            0xFF336666,//  51, 102, 102,
            0xFF336699,//  51, 102, 153,
            0xFF3366CC,//  51, 102, 204,
            0xFF3366FF,//  51, 102, 255,

            0xFF339900,//  51, 153,   0,
            0xFF339933,//  51, 153,  51,
            0xFF339966,//  51, 153, 102,
            0xFF339999,//  51, 153, 153,
            0xFF3399CC,//  51, 153, 204,
            0xFF3399FF,//  51, 153, 255,

            0xFF33CC00,//  51, 204,   0,
            0xFF33CC33,//  51, 204,  51,
            0xFF33CC66,//  51, 204, 102,
            0xFF33CC99,//  51, 204, 153,
            0xFF33CCCC,//  51, 204, 204,
            0xFF33CCFF,//  51, 204, 255,

            0xFF33FF00,//  51, 255,   0,
            0xFF33FF33,//  51, 255,  51,
            0xFF33FF66,//  51, 255, 102,
            0xFF33FF99,//  51, 255, 153,
            0xFF33FFCC,//  51, 255, 204,
            0xFF33FFFF,//  51, 255, 255,

            0xFF660000,// 102,   0,   0,
            0xFF660033,// 102,   0,  51,
            0xFF660066,// 102,   0, 102,
            0xFF660099,// 102,   0, 153,
            0xFF6600CC,// 102,   0, 204,
            0xFF6600FF,// 102,   0, 255,

            0xFF663300,// 102,  51,   0,
            0xFF663333,// 102,  51,  51,
            0xFF663366,// 102,  51, 102,
            0xFF663399,// 102,  51, 153,
            0xFF6633CC,// 102,  51, 204,
            0xFF6633FF,// 102,  51, 255,

            0xFF666600,// 102, 102,   0,
            0xFF666633,// 102, 102,  51,
            0xFF666666,// 102, 102, 102,
            0xFF666699,// 102, 102, 153,
            0xFF6666CC,// 102, 102, 204,
            0xFF6666FF,// 102, 102, 255,

            0xFF669900,// 102, 153,   0,
            0xFF669933,// 102, 153,  51,
            0xFF669966,// 102, 153, 102,
            0xFF669999,// 102, 153, 153,
            0xFF6699CC,// 102, 153, 204,
            0xFF6699FF,// 102, 153, 255,

            0xFF66CC00,// 102, 204,   0,
            0xFF66CC33,// 102, 204,  51,
            0xFF66CC66,// 102, 204, 102,
            0xFF66CC99,// 102, 204, 153,
            0xFF66CCCC,// 102, 204, 204,
            0xFF66CCFF,// 102, 204, 255,

            0xFF66FF00,// 102, 255,   0,
            0xFF66FF33,// 102, 255,  51,
            0xFF66FF66,// 102, 255, 102,
            0xFF66FF99,// 102, 255, 153,
            0xFF66FFCC,// 102, 255, 204,
            0xFF66FFFF,// 102, 255, 255,

            0xFF990000,// 153,   0,   0,
            0xFF990033,// 153,   0,  51,
            0xFF990066,// 153,   0, 102,
            0xFF990099,// 153,   0, 153,
            0xFF9900CC,// 153,   0, 204,
            0xFF9900FF,// 153,   0, 255,

            0xFF993300,// 153,  51,   0,
            0xFF993333,// 153,  51,  51,
            0xFF993366,// 153,  51, 102,
            0xFF993399,// 153,  51, 153,
            0xFF9933CC,// 153,  51, 204,
            0xFF9933FF,// 153,  51, 255,

            0xFF996600,// 153, 102,   0,
            0xFF996633,// 153, 102,  51,
            0xFF996666,// 153, 102, 102,
            0xFF996699,// 153, 102, 153,
            0xFF9966CC,// 153, 102, 204,
            0xFF9966FF,// 153, 102, 255,

            0xFF999900,// 153, 153,   0,
            0xFF999933,// 153, 153,  51,
            0xFF999966,// 153, 153, 102,
            0xFF999999,// 153, 153, 153,
            0xFF9999CC,// 153, 153, 204,
            0xFF9999FF,// 153, 153, 255,

            0xFF99CC00,// 153, 204,   0,
            0xFF99CC33,// 153, 204,  51,
            0xFF99CC66,// 153, 204, 102,
            0xFF99CC99,// 153, 204, 153,
            0xFF99CCCC,// 153, 204, 204,
            0xFF99CCFF,// 153, 204, 255,

            0xFF99FF00,// 153, 255,   0,
            0xFF99FF33,// 153, 255,  51,
            0xFF99FF66,// 153, 255, 102,
            0xFF99FF99,// 153, 255, 153,
            0xFF99FFCC,// 153, 255, 204,
            0xFF99FFFF,// 153, 255, 255,

            0xFFCC0000,// 204,   0,   0,
            0xFFCC0033,// 204,   0,  51,
            0xFFCC0066,// 204,   0, 102,
            0xFFCC0099,// 204,   0, 153,
            0xFFCC00CC,// 204,   0, 204,
            0xFFCC00FF,// 204,   0, 255,

            0xFFCC3300,// 204,  51,   0,
            0xFFCC3333,// 204,  51,  51,
            0xFFCC3366,// 204,  51, 102,
            0xFFCC3399,// 204,  51, 153,
            0xFFCC33CC,// 204,  51, 204,
            0xFFCC33FF,// 204,  51, 255,

            0xFFCC6600,// 204, 102,   0,
            0xFFCC6633,// 204, 102,  51,
            0xFFCC6666,// 204, 102, 102,
            0xFFCC6699,// 204, 102, 153,
            0xFFCC66CC,// 204, 102, 204,
            0xFFCC66FF,// 204, 102, 255,

            0xFFCC9900,// 204, 153,   0,
            0xFFCC9933,// 204, 153,  51,
            0xFFCC9966,// 204, 153, 102,
            0xFFCC9999,// 204, 153, 153,
            0xFFCC99CC,// 204, 153, 204,
            0xFFCC99FF,// 204, 153, 255,

            0xFFCCCC00,// 204, 204,   0,
            0xFFCCCC33,// 204, 204,  51,
            0xFFCCCC66,// 204, 204, 102,
            0xFFCCCC99,// 204, 204, 153,
            0xFFCCCCCC,// 204, 204, 204,
            0xFFCCCCFF,// 204, 204, 255,

            0xFFCCFF00,// 204, 255,   0,
            0xFFCCFF33,// 204, 255,  51,
            0xFFCCFF66,// 204, 255, 102,
            0xFFCCFF99,// 204, 255, 153,
            0xFFCCFFCC,// 204, 255, 204,
            0xFFCCFFFF,// 204, 255, 255,

            0xFFFF0000,// 255,   0,   0,
            0xFFFF0033,// 255,   0,  51,
            0xFFFF0066,// 255,   0, 102,
            0xFFFF0099,// 255,   0, 153,
            0xFFFF00CC,// 255,   0, 204,
            0xFFFF00FF,// 255,   0, 255,

            0xFFFF3300,// 255,  51,   0,
            0xFFFF3333,// 255,  51,  51,
            0xFFFF3366,// 255,  51, 102,
            0xFFFF3399,// 255,  51, 153,
            0xFFFF33CC,// 255,  51, 204,
            0xFFFF33FF,// 255,  51, 255,

            0xFFFF6600,// 255, 102,   0,
            0xFFFF6633,// 255, 102,  51,
            0xFFFF6666,// 255, 102, 102,
            0xFFFF6699,// 255, 102, 153,
            0xFFFF66CC,// 255, 102, 204,
            0xFFFF66FF,// 255, 102, 255,

            0xFFFF9900,// 255, 153,   0,
            0xFFFF9933,// 255, 153,  51,
            0xFFFF9966,// 255, 153, 102,
            0xFFFF9999,// 255, 153, 153,
            0xFFFF99CC,// 255, 153, 204,
            0xFFFF99FF,// 255, 153, 255,

            0xFFFFCC00,// 255, 204,   0,
            0xFFFFCC33,// 255, 204,  51,
            0xFFFFCC66,// 255, 204, 102,
            0xFFFFCC99,// 255, 204, 153,
            0xFFFFCCCC,// 255, 204, 204,
            0xFFFFCCFF,// 255, 204, 255,

            0xFFFFFF00,// 255, 255,   0,
            0xFFFFFF33,// 255, 255,  51,
            0xFFFFFF66,// 255, 255, 102,
            0xFFFFFF99,// 255, 255, 153,
            0xFFFFFFCC,// 255, 255, 204,
            0xFFFFFFFF,// 255, 255, 255,
    };

    /**
     * Builds a gray ramp of numColors entries, each with alpha 255 and equal red, green and blue,
     * with flags FLAG_NONE and isIndexed left at its default true; a count outside 0 to 256 gives
     * null.
     */
    public static TextStyle createGrayscale(int numColors) {
        TextStyle style = new TextStyle();

        // Only 0 to 256 entries are supported.
        if (numColors < 0 || numColors > 256) {
            // Callers must check for null, since a negative count or one above 256 yields no style
            // rather than an exception.
            return null;
        }

        // Create an array to hold the colors.
        style.entries = new ArgbColor[numColors];
        if (style.entries == null) {
            return null;
        }

        // Fill the palette with evenly spaced gray levels.
        style.flags = FLAG_NONE;
        // A full 256-entry table maps index i straight to gray level i; the general formula below
        // gives the same levels at this size, since 255 * i / 255 is exactly i.
        if (numColors == 256) {
            for (int i = 0; i < 256; i += 1) {
                style.entries[i] = ArgbColor.fromArgb(255, i, i, i);
            }
        } else {
            for (int i = 0; i < numColors; i += 1) {
                // Integer math scaled so entry 0 is 0 and the last entry is 255, truncating toward
                // zero: numColors = 4 gives 0, 85, 170, 255, and numColors = 3 gives 0, 127, 255.
                // Math.max keeps the divisor at 1 when numColors is 1, giving a single black entry
                // instead of a division by zero; numColors = 0 skips the loop and leaves an empty
                // array. The product 255 * i stays far below int overflow because i is under 256.
                int v = 255 * i / Math.max(1, numColors - 1);
                style.entries[i] = ArgbColor.fromArgb(255, v, v, v);
            }
        }

        return style;
    }

    /**
     * Starts as a zero-length array, so results of createGrayscale and createEmpty never hold null
     * here; create replaces it with whatever reference it is passed, null included.
     */
    private ArgbColor[] entries =
            ArrayUtil.createArray(ArgbColor.class, 0);

    /**
     * Bit set built from the FLAG_ constants; it is zero unless create supplies a value, since
     * createGrayscale writes FLAG_NONE and createEmpty keeps the default.
     */
    private int flags;

    /**
     * True for results of createGrayscale and create; createEmpty is the only code in the class
     * that sets it to false.
     */
    private boolean isIndexed = true;

    private TextStyle() {
    }
    /**
     * Keeps the caller's array reference rather than a copy, so later writes into that array show
     * through getEntries.
     */
    private TextStyle(int flags, ArgbColor[] entries) {
        this.flags = flags;
        this.entries = entries;
    }

    /**
     * Returns the stored array itself; for a createGrayscale result its length equals the
     * requested count.
     */
    public ArgbColor[] getEntries() {
        return entries;
    }

    public int getFlags() {
        return flags;
    }

    boolean isIndexed() {
        return isIndexed;
    }

    /**
     * Gives a zero-length entry array, flags 0 and isIndexed false, which sets it apart from
     * createGrayscale(0), whose entry array is also empty but which reports isIndexed as true.
     */
    public static TextStyle createEmpty() {
        TextStyle e = new TextStyle();
        e.isIndexed = false;
        return e;
    }

    /**
     * No validation: the flags and the array, whether null or of any length, are kept exactly as
     * passed.
     */
    public static TextStyle create(int aFlags, ArgbColor[] aEntries) {
        return new TextStyle(aFlags, aEntries);
    }
}
