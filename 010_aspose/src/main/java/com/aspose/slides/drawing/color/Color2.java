/*
 * Color2 is an immutable colour that packs alpha, red, green and blue into one final int, eight
 * bits each, with alpha in the top byte. The named instances take raw ints from NamedColors
 * through the single-int constructor. The other constructors and fromRgb/fromArgb mask each
 * channel to 0..255 before shifting it into place. The getters shift and mask the same bytes back
 * out. equals, hashCode and the static comparison helpers all go by that one int, so two colours
 * built different ways are equal exactly when their packed values match. Conversion to and from
 * ColorValue is handed to ColorConverter, and blend mixes two colours by the first one's alpha.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.drawing.util.ColorConverter;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Because argb is final and there are no setters, the shared static instances below can be handed
 * out freely without a caller changing them.
 */
public class Color2 {
    /**
     * Each constant copies the packed int from NamedColors unchanged. AQUA and CYAN, like FUCHSIA
     * and MAGENTA, receive the same int, so they are distinct objects that compare equal and hash
     * alike.
     */
    public static final Color2 ALICE_BLUE = new Color2(NamedColors.ALICE_BLUE);
    public static final Color2 ANTIQUE_WHITE = new Color2(NamedColors.ANTIQUE_WHITE);
    public static final Color2 AQUA = new Color2(NamedColors.AQUA);
    public static final Color2 AQUAMARINE = new Color2(NamedColors.AQUAMARINE);
    public static final Color2 AZURE = new Color2(NamedColors.AZURE);
    public static final Color2 BEIGE = new Color2(NamedColors.BEIGE);
    public static final Color2 BISQUE = new Color2(NamedColors.BISQUE);
    public static final Color2 BLACK = new Color2(NamedColors.BLACK);
    public static final Color2 BLANCHED_ALMOND = new Color2(NamedColors.BLANCHED_ALMOND);
    public static final Color2 BLUE = new Color2(NamedColors.BLUE);
    public static final Color2 BLUE_VIOLET = new Color2(NamedColors.BLUE_VIOLET);
    public static final Color2 BROWN = new Color2(NamedColors.BROWN);
    public static final Color2 BURLY_WOOD = new Color2(NamedColors.BURLY_WOOD);
    public static final Color2 CADET_BLUE = new Color2(NamedColors.CADET_BLUE);
    public static final Color2 CHARTREUSE = new Color2(NamedColors.CHARTREUSE);
    public static final Color2 CHOCOLATE = new Color2(NamedColors.CHOCOLATE);
    public static final Color2 CORAL = new Color2(NamedColors.CORAL);
    public static final Color2 CORNFLOWER_BLUE = new Color2(NamedColors.CORNFLOWER_BLUE);
    public static final Color2 CORNSILK = new Color2(NamedColors.CORNSILK);
    public static final Color2 CRIMSON = new Color2(NamedColors.CRIMSON);
    public static final Color2 CYAN = new Color2(NamedColors.CYAN);
    public static final Color2 DARK_BLUE = new Color2(NamedColors.DARK_BLUE);
    public static final Color2 DARK_CYAN = new Color2(NamedColors.DARK_CYAN);
    public static final Color2 DARK_GOLDENROD = new Color2(NamedColors.DARK_GOLDENROD);
    public static final Color2 DARK_GRAY = new Color2(NamedColors.DARK_GRAY);
    public static final Color2 DARK_GREEN = new Color2(NamedColors.DARK_GREEN);
    public static final Color2 DARK_KHAKI = new Color2(NamedColors.DARK_KHAKI);
    public static final Color2 DARK_MAGENTA = new Color2(NamedColors.DARK_MAGENTA);
    public static final Color2 DARK_OLIVE_GREEN = new Color2(NamedColors.DARK_OLIVE_GREEN);
    public static final Color2 DARK_ORANGE = new Color2(NamedColors.DARK_ORANGE);
    public static final Color2 DARK_ORCHID = new Color2(NamedColors.DARK_ORCHID);
    public static final Color2 DARK_RED = new Color2(NamedColors.DARK_RED);
    public static final Color2 DARK_SALMON = new Color2(NamedColors.DARK_SALMON);
    public static final Color2 DARK_SEA_GREEN = new Color2(NamedColors.DARK_SEA_GREEN);
    public static final Color2 DARK_SLATE_BLUE = new Color2(NamedColors.DARK_SLATE_BLUE);
    public static final Color2 DARK_SLATE_GRAY = new Color2(NamedColors.DARK_SLATE_GRAY);
    public static final Color2 DARK_TURQUOISE = new Color2(NamedColors.DARK_TURQUOISE);
    public static final Color2 DARK_VIOLET = new Color2(NamedColors.DARK_VIOLET);
    public static final Color2 DEEP_PINK = new Color2(NamedColors.DEEP_PINK);
    public static final Color2 DEEP_SKY_BLUE = new Color2(NamedColors.DEEP_SKY_BLUE);
    public static final Color2 DIM_GRAY = new Color2(NamedColors.DIM_GRAY);
    public static final Color2 DODGER_BLUE = new Color2(NamedColors.DODGER_BLUE);
    public static final Color2 FIREBRICK = new Color2(NamedColors.FIREBRICK);
    public static final Color2 FLORAL_WHITE = new Color2(NamedColors.FLORAL_WHITE);
    public static final Color2 FOREST_GREEN = new Color2(NamedColors.FOREST_GREEN);
    public static final Color2 FUCHSIA = new Color2(NamedColors.FUCHSIA);
    public static final Color2 GAINSBORO = new Color2(NamedColors.GAINSBORO);
    public static final Color2 GHOST_WHITE = new Color2(NamedColors.GHOST_WHITE);
    public static final Color2 GOLD = new Color2(NamedColors.GOLD);
    public static final Color2 GRAY = new Color2(NamedColors.GRAY);
    public static final Color2 GREEN = new Color2(NamedColors.GREEN);
    public static final Color2 GREEN_YELLOW = new Color2(NamedColors.GREEN_YELLOW);
    public static final Color2 GOLDENROD = new Color2(NamedColors.GOLDENROD);
    public static final Color2 HONEYDEW = new Color2(NamedColors.HONEYDEW);
    public static final Color2 HOT_PINK = new Color2(NamedColors.HOT_PINK);
    public static final Color2 INDIAN_RED = new Color2(NamedColors.INDIAN_RED);
    public static final Color2 INDIGO = new Color2(NamedColors.INDIGO);
    public static final Color2 IVORY = new Color2(NamedColors.IVORY);
    public static final Color2 KHAKI = new Color2(NamedColors.KHAKI);
    public static final Color2 LAVENDER = new Color2(NamedColors.LAVENDER);
    public static final Color2 LAVENDER_BLUSH = new Color2(NamedColors.LAVENDER_BLUSH);
    public static final Color2 LAWN_GREEN = new Color2(NamedColors.LAWN_GREEN);
    public static final Color2 LEMON_CHIFFON = new Color2(NamedColors.LEMON_CHIFFON);
    public static final Color2 LIGHT_BLUE = new Color2(NamedColors.LIGHT_BLUE);
    public static final Color2 LIGHT_CORAL = new Color2(NamedColors.LIGHT_CORAL);
    public static final Color2 LIGHT_CYAN = new Color2(NamedColors.LIGHT_CYAN);
    public static final Color2 LIGHT_GOLDENROD_YELLOW = new Color2(NamedColors.LIGHT_GOLDENROD_YELLOW);
    public static final Color2 LIGHT_GRAY = new Color2(NamedColors.LIGHT_GRAY);
    public static final Color2 LIGHT_GREEN = new Color2(NamedColors.LIGHT_GREEN);
    public static final Color2 LIGHT_PINK = new Color2(NamedColors.LIGHT_PINK);
    public static final Color2 LIGHT_SALMON = new Color2(NamedColors.LIGHT_SALMON);
    public static final Color2 LIGHT_SEA_GREEN = new Color2(NamedColors.LIGHT_SEA_GREEN);
    public static final Color2 LIGHT_SKY_BLUE = new Color2(NamedColors.LIGHT_SKY_BLUE);
    public static final Color2 LIGHT_SLATE_GRAY = new Color2(NamedColors.LIGHT_SLATE_GRAY);
    public static final Color2 LIGHT_STEEL_BLUE = new Color2(NamedColors.LIGHT_STEEL_BLUE);
    public static final Color2 LIGHT_YELLOW = new Color2(NamedColors.LIGHT_YELLOW);
    public static final Color2 LIME = new Color2(NamedColors.LIME);
    public static final Color2 LIME_GREEN = new Color2(NamedColors.LIME_GREEN);
    public static final Color2 LINEN = new Color2(NamedColors.LINEN);
    public static final Color2 MAGENTA = new Color2(NamedColors.MAGENTA);
    public static final Color2 MAROON = new Color2(NamedColors.MAROON);
    public static final Color2 MEDIUM_AQUAMARINE = new Color2(NamedColors.MEDIUM_AQUAMARINE);
    public static final Color2 MEDIUM_BLUE = new Color2(NamedColors.MEDIUM_BLUE);
    public static final Color2 MEDIUM_ORCHID = new Color2(NamedColors.MEDIUM_ORCHID);
    public static final Color2 MEDIUM_PURPLE = new Color2(NamedColors.MEDIUM_PURPLE);
    public static final Color2 MEDIUM_SEA_GREEN = new Color2(NamedColors.MEDIUM_SEA_GREEN);
    public static final Color2 MEDIUM_SLATE_BLUE = new Color2(NamedColors.MEDIUM_SLATE_BLUE);
    public static final Color2 MEDIUM_SPRING_GREEN = new Color2(NamedColors.MEDIUM_SPRING_GREEN);
    public static final Color2 MEDIUM_TURQUOISE = new Color2(NamedColors.MEDIUM_TURQUOISE);
    public static final Color2 MEDIUM_VIOLET_RED = new Color2(NamedColors.MEDIUM_VIOLET_RED);
    public static final Color2 MIDNIGHT_BLUE = new Color2(NamedColors.MIDNIGHT_BLUE);
    public static final Color2 MINT_CREAM = new Color2(NamedColors.MINT_CREAM);
    public static final Color2 MISTY_ROSE = new Color2(NamedColors.MISTY_ROSE);
    public static final Color2 MOCCASIN = new Color2(NamedColors.MOCCASIN);
    public static final Color2 NAVAJO_WHITE = new Color2(NamedColors.NAVAJO_WHITE);
    public static final Color2 NAVY = new Color2(NamedColors.NAVY);
    public static final Color2 OLD_LACE = new Color2(NamedColors.OLD_LACE);
    public static final Color2 OLIVE = new Color2(NamedColors.OLIVE);
    public static final Color2 OLIVE_DRAB = new Color2(NamedColors.OLIVE_DRAB);
    public static final Color2 ORANGE = new Color2(NamedColors.ORANGE);
    public static final Color2 ORANGE_RED = new Color2(NamedColors.ORANGE_RED);
    public static final Color2 ORCHID = new Color2(NamedColors.ORCHID);
    public static final Color2 PALE_GOLDENROD = new Color2(NamedColors.PALE_GOLDENROD);
    public static final Color2 PALE_GREEN = new Color2(NamedColors.PALE_GREEN);
    public static final Color2 PALE_TURQUOISE = new Color2(NamedColors.PALE_TURQUOISE);
    public static final Color2 PALE_VIOLET_RED = new Color2(NamedColors.PALE_VIOLET_RED);
    public static final Color2 PAPAYA_WHIP = new Color2(NamedColors.PAPAYA_WHIP);
    public static final Color2 PEACH_PUFF = new Color2(NamedColors.PEACH_PUFF);
    public static final Color2 PERU = new Color2(NamedColors.PERU);
    public static final Color2 PINK = new Color2(NamedColors.PINK);
    public static final Color2 PLUM = new Color2(NamedColors.PLUM);
    public static final Color2 POWDER_BLUE = new Color2(NamedColors.POWDER_BLUE);
    public static final Color2 PURPLE = new Color2(NamedColors.PURPLE);
    public static final Color2 RED = new Color2(NamedColors.RED);
    public static final Color2 ROSY_BROWN = new Color2(NamedColors.ROSY_BROWN);
    public static final Color2 ROYAL_BLUE = new Color2(NamedColors.ROYAL_BLUE);
    public static final Color2 SADDLE_BROWN = new Color2(NamedColors.SADDLE_BROWN);
    public static final Color2 SALMON = new Color2(NamedColors.SALMON);
    public static final Color2 SANDY_BROWN = new Color2(NamedColors.SANDY_BROWN);
    public static final Color2 SEA_GREEN = new Color2(NamedColors.SEA_GREEN);
    public static final Color2 SEA_SHELL = new Color2(NamedColors.SEA_SHELL);
    public static final Color2 SIENNA = new Color2(NamedColors.SIENNA);
    public static final Color2 SILVER = new Color2(NamedColors.SILVER);
    public static final Color2 SKY_BLUE = new Color2(NamedColors.SKY_BLUE);
    public static final Color2 SLATE_BLUE = new Color2(NamedColors.SLATE_BLUE);
    public static final Color2 SLATE_GRAY = new Color2(NamedColors.SLATE_GRAY);
    public static final Color2 SNOW = new Color2(NamedColors.SNOW);
    public static final Color2 SPRING_GREEN = new Color2(NamedColors.SPRING_GREEN);
    public static final Color2 STEEL_BLUE = new Color2(NamedColors.STEEL_BLUE);
    public static final Color2 TAN = new Color2(NamedColors.TAN);
    public static final Color2 TEAL = new Color2(NamedColors.TEAL);
    public static final Color2 THISTLE = new Color2(NamedColors.THISTLE);
    public static final Color2 TOMATO = new Color2(NamedColors.TOMATO);
    public static final Color2 TURQUOISE = new Color2(NamedColors.TURQUOISE);
    public static final Color2 VIOLET = new Color2(NamedColors.VIOLET);
    public static final Color2 WHEAT = new Color2(NamedColors.WHEAT);
    public static final Color2 WHITE = new Color2(NamedColors.WHITE);
    public static final Color2 WHITE_SMOKE = new Color2(NamedColors.WHITE_SMOKE);
    public static final Color2 YELLOW = new Color2(NamedColors.YELLOW);
    public static final Color2 YELLOW_GREEN = new Color2(NamedColors.YELLOW_GREEN);
    /**
     * TRANSPARENT's packed value has a zero top byte, so getAlpha returns 0 while red, green and
     * blue read 255. Its argb is not 0, so it is neither empty nor equal to EMPTY.
     */
    public static final Color2 TRANSPARENT = new Color2(NamedColors.TRANSPARENT);
    /**
     * EMPTY wraps 0, the value isEmpty tests for. A colour built with all four channels 0, such as
     * fromArgb(0, 0, 0, 0), equals it.
     */
    public static final Color2 EMPTY = new Color2(NamedColors.EMPTY);

    /**
     * The converter receives this whole Color2 rather than just its int.
     */
    public ColorValue toDevice() {
        return ColorConverter.toDevice(this);
    }

    /**
     * Only the int from colorValue.getValue() reaches the converter; a null colorValue throws
     * NullPointerException here.
     */
    public static Color2 fromDevice(ColorValue colorValue) {
        return ColorConverter.fromDevice(colorValue.getValue());
    }

    /**
     * Alpha is fixed at 255 through the three-argument constructor, so fromRgb(10, 20, 30) equals
     * fromArgb(255, 10, 20, 30).
     */
    public static Color2 fromRgb(int r, int g, int b) {
        return new Color2(r, g, b);
    }

    /**
     * Each argument is masked to its low eight bits, so out-of-range values wrap instead of
     * failing: fromArgb(256, 0, 0, 0) has alpha 0.
     */
    public static Color2 fromArgb(int a, int r, int g, int b) {
        return new Color2(a, r, g, b);
    }

    /**
     * This composites c0 over c1 with only c0's alpha as the weight; c1's alpha is ignored.
     * Example: c0 with alpha 128 and red 200 over c1 with red 0 gives factor 128/255 ≈ 0.502, so
     * red ≈ 100.4, which MathHelper.round brings to 100. With c0 alpha 255 the result takes c0's
     * channels, and with alpha 0 it takes c1's.
     */
    public static Color2 blend(Color2 c0, Color2 c1) {
        // Casting to double before dividing matters: integer division would give 0 for every alpha
        // below 255 and drop c0 entirely.
        double factor = (double)c0.getAlpha() / 255d;
        double factor1 = 1.0 - factor;

        int red = (int)MathHelper.round(c0.getRed() * factor + c1.getRed() * factor1);
        int green = (int)MathHelper.round(c0.getGreen() * factor + c1.getGreen() * factor1);
        int blue = (int)MathHelper.round(c0.getBlue() * factor + c1.getBlue() * factor1);
        // The result is opaque regardless of either input's alpha; the weighted sums stay within
        // 0..255 because both inputs do.
        return new Color2(255, red, green, blue);
    }

    @Override
    public String toString() {
        // The text is built from argb alone, so equal colours always print the same.
        return StringHelper.format("DrColor [{0}]", ValueFormatter.formatHexUpper8(argb));
    }

    /**
     * A single int is taken as the whole packed value, not as one channel, and is stored without
     * masking: new Color2(255) has alpha, red and green 0 and blue 255.
     */
    public Color2(int uint) {
        argb = uint;
    }

    /**
     * Bits 24 to 31 hold alpha, 16 to 23 red, 8 to 15 green and 0 to 7 blue. This int is the only
     * state of a colour.
     */
    private final int argb;
    /**
     * These bit offsets are shared by the four-channel constructor and the four getters, so
     * packing and unpacking stay in step.
     */
    private final static int ALPHA_SHIFT = 24;
    private final static int RED_SHIFT = 16;
    private final static int GREEN_SHIFT = 8;
    private final static int BLUE_SHIFT = 0;

    /**
     * Masking with 0xFF keeps each channel in its own byte; without it a negative or oversized
     * value would spill into the neighbouring channels. Example: red 300 becomes 300 & 0xFF = 44,
     * and red -1 becomes 255.
     */
    public Color2(int alpha, int red, int green, int blue) {
        this.argb = ((alpha & 0xFF) << ALPHA_SHIFT) | ((red & 0xFF) << RED_SHIFT) | ((green & 0xFF) << GREEN_SHIFT) | ((blue & 0xFF) << BLUE_SHIFT);
    }

    /**
     * This keeps c's red, green and blue but replaces its alpha, which is masked like any other
     * channel. A null c throws NullPointerException.
     */
    public Color2(int alpha, Color2 c) {
        this(alpha, c.getRed(), c.getGreen(), c.getBlue());
    }

    /**
     * This is the opaque shorthand, with alpha 255.
     */
    public Color2(int red, int green, int blue) {
        this(255, red, green, blue);
    }

    /**
     * The right shift is arithmetic, so for a negative argb the upper bits fill with ones, and the
     * 0xFF mask removes them. Example: argb -1 shifts to -1 and masks to 255.
     */
    public int getAlpha() {
        return (argb >> ALPHA_SHIFT) & 0xFF;
    }

    public int getRed() {
        return (argb >> RED_SHIFT) & 0xFF;
    }

    public int getGreen() {
        return (argb >> GREEN_SHIFT) & 0xFF;
    }

    public int getBlue() {
        return (argb >> BLUE_SHIFT) & 0xFF;
    }

    /**
     * This is true only when all 32 bits are 0. A colour with alpha 0 but any non-zero red, green
     * or blue, such as TRANSPARENT, is not empty.
     */
    public boolean isEmpty() {
        return argb == 0;
    }

    /**
     * This returns the raw packed value, the same int that equals, hashCode and toString use.
     */
    public int getArgb() {
        return argb;
    }

    /**
     * Returning the packed value keeps hashCode consistent with equals, which compares nothing
     * else.
     */
    @Override public int hashCode() {
        return argb;
    }
    /**
     * When the cast yields null the result is false; otherwise the comparison is left to
     * isSameColor.
     */
    @Override public boolean equals(Object obj) {
        Color2 other = ValueConverter.cast(obj, Color2.class);
        if (other == null) return false;
        return isSameColor(this, other);
    }

    /**
     * The identity check comes first; the two checks against null come before argb is read, so a
     * single null argument returns false instead of failing on the field access.
     */
    public static boolean isSameColor(Color2 e1, Color2 e2) {
        if (NumberComparer.isSame(e1, e2)) return true;
        if (NumberComparer.isSame(null, e1)) return false;
        if (NumberComparer.isSame(null, e2)) return false;
        return e1.argb == e2.argb;
    }

    /**
     * This is an operator-style alias with the same null handling as isSameColor.
     */
    public static boolean isEqual(Color2 e1, Color2 e2) {
        return isSameColor(e1, e2);
    }

    /**
     * This is the exact negation of isSameColor, including for null arguments.
     */
    public static boolean isNotEqual(Color2 e1, Color2 e2) {
        return !isSameColor(e1, e2);
    }
}
