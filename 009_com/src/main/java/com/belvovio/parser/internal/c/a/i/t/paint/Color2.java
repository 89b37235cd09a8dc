/*
 * Represents a color as one packed 32-bit ARGB int, with alpha in the top byte and blue in the
 * bottom, and keeps a table of named constants built from such literals. The four-argument
 * constructor packs the channels, and the getters read them back by shifting and masking. Equality
 * and hashing compare only the packed int. Conversion to and from the drawing library's Color type
 * goes through ColorConverter, and blend composites one color over another into an opaque result.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.common.imaging.drawing.bitmap.Color;
import com.belvovio.parser.internal.drawing.convert.ColorConverter;
import com.belvovio.parser.internal.drawing.convert.ValueFormatter;
import com.belvovio.parser.internal.core.common.imaging.drawing.math.AbsMath;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class Color2 {
    /**
     * Each literal reads 0xAARRGGBB, and the named colors carry alpha 0xFF, so they are opaque.
     * Some names share a value, such as Aqua and Cyan or Fuchsia and Magenta, and such pairs
     * compare equal.
     */
    public static final Color2 AliceBlue = new Color2(0xFFF0F8FF);
    public static final Color2 AntiqueWhite = new Color2(0xFFFAEBD7);
    public static final Color2 Aqua = new Color2(0xFF00FFFF);
    public static final Color2 Aquamarine = new Color2(0xFF7FFFD4);
    public static final Color2 Azure = new Color2(0xFFF0FFFF);
    public static final Color2 Beige = new Color2(0xFFF5F5DC);
    public static final Color2 Bisque = new Color2(0xFFFFE4C4);
    public static final Color2 Black = new Color2(0xFF000000);
    public static final Color2 BlanchedAlmond = new Color2(0xFFFFEBCD);
    public static final Color2 Blue = new Color2(0xFF0000FF);
    public static final Color2 BlueViolet = new Color2(0xFF8A2BE2);
    public static final Color2 Brown = new Color2(0xFFA52A2A);
    public static final Color2 BurlyWood = new Color2(0xFFDEB887);
    public static final Color2 CadetBlue = new Color2(0xFF5F9EA0);
    public static final Color2 Chartreuse = new Color2(0xFF7FFF00);
    public static final Color2 Chocolate = new Color2(0xFFD2691E);
    public static final Color2 Coral = new Color2(0xFFFF7F50);
    public static final Color2 CornflowerBlue = new Color2(0xFF6495ED);
    public static final Color2 Cornsilk = new Color2(0xFFFFF8DC);
    public static final Color2 Crimson = new Color2(0xFFDC143C);
    public static final Color2 Cyan = new Color2(0xFF00FFFF);
    public static final Color2 DarkBlue = new Color2(0xFF00008B);
    public static final Color2 DarkCyan = new Color2(0xFF008B8B);
    public static final Color2 DarkGoldenrod = new Color2(0xFFB8860B);
    public static final Color2 DarkGray = new Color2(0xFFA9A9A9);
    public static final Color2 DarkGreen = new Color2(0xFF006400);
    public static final Color2 DarkKhaki = new Color2(0xFFBDB76B);
    public static final Color2 DarkMagenta = new Color2(0xFF8B008B);
    public static final Color2 DarkOliveGreen = new Color2(0xFF556B2F);
    public static final Color2 DarkOrange = new Color2(0xFFFF8C00);
    public static final Color2 DarkOrchid = new Color2(0xFF9932CC);
    public static final Color2 DarkRed = new Color2(0xFF8B0000);
    public static final Color2 DarkSalmon = new Color2(0xFFE9967A);
    public static final Color2 DarkSeaGreen = new Color2(0xFF8FBC8B);
    public static final Color2 DarkSlateBlue = new Color2(0xFF483D8B);
    public static final Color2 DarkSlateGray = new Color2(0xFF2F4F4F);
    public static final Color2 DarkTurquoise = new Color2(0xFF00CED1);
    public static final Color2 DarkViolet = new Color2(0xFF9400D3);
    public static final Color2 DeepPink = new Color2(0xFFFF1493);
    public static final Color2 DeepSkyBlue = new Color2(0xFF00BFFF);
    public static final Color2 DimGray = new Color2(0xFF696969);
    public static final Color2 DodgerBlue = new Color2(0xFF1E90FF);
    public static final Color2 Firebrick = new Color2(0xFFB22222);
    public static final Color2 FloralWhite = new Color2(0xFFFFFAF0);
    public static final Color2 ForestGreen = new Color2(0xFF228B22);
    public static final Color2 Fuchsia = new Color2(0xFFFF00FF);
    public static final Color2 Gainsboro = new Color2(0xFFDCDCDC);
    public static final Color2 GhostWhite = new Color2(0xFFF8F8FF);
    public static final Color2 Gold = new Color2(0xFFFFD700);
    public static final Color2 Gray = new Color2(0xFF808080);
    public static final Color2 Green = new Color2(0xFF008000);
    public static final Color2 GreenYellow = new Color2(0xFFADFF2F);
    public static final Color2 Goldenrod = new Color2(0xFFDAA520);
    public static final Color2 Honeydew = new Color2(0xFFF0FFF0);
    public static final Color2 HotPink = new Color2(0xFFFF69B4);
    public static final Color2 IndianRed = new Color2(0xFFCD5C5C);
    public static final Color2 Indigo = new Color2(0xFF4B0082);
    public static final Color2 Ivory = new Color2(0xFFFFFFF0);
    public static final Color2 Khaki = new Color2(0xFFF0E68C);
    public static final Color2 Lavender = new Color2(0xFFE6E6FA);
    public static final Color2 LavenderBlush = new Color2(0xFFFFF0F5);
    public static final Color2 LawnGreen = new Color2(0xFF7CFC00);
    public static final Color2 LemonChiffon = new Color2(0xFFFFFACD);
    public static final Color2 LightBlue = new Color2(0xFFADD8E6);
    public static final Color2 LightCoral = new Color2(0xFFF08080);
    public static final Color2 LightCyan = new Color2(0xFFE0FFFF);
    public static final Color2 LightGoldenrodYellow = new Color2(0xFFFAFAD2);
    public static final Color2 LightGray = new Color2(0xFFD3D3D3);
    public static final Color2 LightGreen = new Color2(0xFF90EE90);
    public static final Color2 LightPink = new Color2(0xFFFFB6C1);
    public static final Color2 LightSalmon = new Color2(0xFFFFA07A);
    public static final Color2 LightSeaGreen = new Color2(0xFF20B2AA);
    public static final Color2 LightSkyBlue = new Color2(0xFF87CEFA);
    public static final Color2 LightSlateGray = new Color2(0xFF778899);
    public static final Color2 LightSteelBlue = new Color2(0xFFB0C4DE);
    public static final Color2 LightYellow = new Color2(0xFFFFFFE0);
    public static final Color2 Lime = new Color2(0xFF00FF00);
    public static final Color2 LimeGreen = new Color2(0xFF32CD32);
    public static final Color2 Linen = new Color2(0xFFFAF0E6);
    public static final Color2 Magenta = new Color2(0xFFFF00FF);
    public static final Color2 Maroon = new Color2(0xFF800000);
    public static final Color2 MediumAquamarine = new Color2(0xFF66CDAA);
    public static final Color2 MediumBlue = new Color2(0xFF0000CD);
    public static final Color2 MediumOrchid = new Color2(0xFFBA55D3);
    public static final Color2 MediumPurple = new Color2(0xFF9370DB);
    public static final Color2 MediumSeaGreen = new Color2(0xFF3CB371);
    public static final Color2 MediumSlateBlue = new Color2(0xFF7B68EE);
    public static final Color2 MediumSpringGreen = new Color2(0xFF00FA9A);
    public static final Color2 MediumTurquoise = new Color2(0xFF48D1CC);
    public static final Color2 MediumVioletRed = new Color2(0xFFC71585);
    public static final Color2 MidnightBlue = new Color2(0xFF191970);
    public static final Color2 MintCream = new Color2(0xFFF5FFFA);
    public static final Color2 MistyRose = new Color2(0xFFFFE4E1);
    public static final Color2 Moccasin = new Color2(0xFFFFE4B5);
    public static final Color2 NavajoWhite = new Color2(0xFFFFDEAD);
    public static final Color2 Navy = new Color2(0xFF000080);
    public static final Color2 OldLace = new Color2(0xFFFDF5E6);
    public static final Color2 Olive = new Color2(0xFF808000);
    public static final Color2 OliveDrab = new Color2(0xFF6B8E23);
    public static final Color2 Orange = new Color2(0xFFFFA500);
    public static final Color2 OrangeRed = new Color2(0xFFFF4500);
    public static final Color2 Orchid = new Color2(0xFFDA70D6);
    public static final Color2 PaleGoldenrod = new Color2(0xFFEEE8AA);
    public static final Color2 PaleGreen = new Color2(0xFF98FB98);
    public static final Color2 PaleTurquoise = new Color2(0xFFAFEEEE);
    public static final Color2 PaleVioletRed = new Color2(0xFFDB7093);
    public static final Color2 PapayaWhip = new Color2(0xFFFFEFD5);
    public static final Color2 PeachPuff = new Color2(0xFFFFDAB9);
    public static final Color2 Peru = new Color2(0xFFCD853F);
    public static final Color2 Pink = new Color2(0xFFFFC0CB);
    public static final Color2 Plum = new Color2(0xFFDDA0DD);
    public static final Color2 PowderBlue = new Color2(0xFFB0E0E6);
    public static final Color2 Purple = new Color2(0xFF800080);
    public static final Color2 Red = new Color2(0xFFFF0000);
    public static final Color2 RosyBrown = new Color2(0xFFBC8F8F);
    public static final Color2 RoyalBlue = new Color2(0xFF4169E1);
    public static final Color2 SaddleBrown = new Color2(0xFF8B4513);
    public static final Color2 Salmon = new Color2(0xFFFA8072);
    public static final Color2 SandyBrown = new Color2(0xFFF4A460);
    public static final Color2 SeaGreen = new Color2(0xFF2E8B57);
    public static final Color2 SeaShell = new Color2(0xFFFFF5EE);
    public static final Color2 Sienna = new Color2(0xFFA0522D);
    public static final Color2 Silver = new Color2(0xFFC0C0C0);
    public static final Color2 SkyBlue = new Color2(0xFF87CEEB);
    public static final Color2 SlateBlue = new Color2(0xFF6A5ACD);
    public static final Color2 SlateGray = new Color2(0xFF708090);
    public static final Color2 Snow = new Color2(0xFFFFFAFA);
    public static final Color2 SpringGreen = new Color2(0xFF00FF7F);
    public static final Color2 SteelBlue = new Color2(0xFF4682B4);
    public static final Color2 Tan = new Color2(0xFFD2B48C);
    public static final Color2 Teal = new Color2(0xFF008080);
    public static final Color2 Thistle = new Color2(0xFFD8BFD8);
    public static final Color2 Tomato = new Color2(0xFFFF6347);
    public static final Color2 Turquoise = new Color2(0xFF40E0D0);
    public static final Color2 Violet = new Color2(0xFFEE82EE);
    public static final Color2 Wheat = new Color2(0xFFF5DEB3);
    public static final Color2 White = new Color2(0xFFFFFFFF);
    public static final Color2 WhiteSmoke = new Color2(0xFFF5F5F5);
    public static final Color2 Yellow = new Color2(0xFFFFFF00);
    public static final Color2 YellowGreen = new Color2(0xFF9ACD32);
    /**
     * Transparent and Empty both have alpha 0 but differ in their color bits, so only Empty
     * satisfies isEmpty, and the two are not equal.
     */
    public static final Color2 Transparent = new Color2(0x00FFFFFF);
    public static final Color2 Empty = new Color2(0x00000000);
    /**
     * This is the only state. It is final, so a Color2 never changes after construction, and
     * callers cannot alter the shared static constants above.
     */
    private final int argb;

    /**
     * Converts to system Color
     */
    public Color toSystemColor() {
        // Passes this instance to ColorConverter, which defines the mapping.
        return ColorConverter.convertColor(this);
    }

    /**
     * Creates color from system Color
     */
    public static Color2 fromSystemColor(Color color) {
        return ColorConverter.toNativeColor(color);
    }

    /**
     * Alpha defaults to 0xFF, so fromRgb(255, 0, 0) packs to 0xFFFF0000 and equals Red.
     */
    public static Color2 fromRgb(int r, int g, int b) {
        return new Color2(r, g, b);
    }

    /**
     * Each channel is masked to its low 8 bits when packed, so out-of-range values wrap instead of
     * failing.
     */
    public static Color2 fromArgb(int a, int r, int g, int b) {
        return new Color2(a, r, g, b);
    }

    /**
     * a1 is c1's alpha as a fraction and a2 is its complement, so each channel is c1 weighted by
     * a1 plus c2 weighted by a2. With c1 = (128, 255, 0, 0) and c2 = (255, 0, 0, 255), a1 =
     * 128/255 and a2 = 127/255, which gives red 128, green 0 and blue 127. A c1 alpha of 255
     * yields c1's channels, and 0 yields c2's. A null argument fails on its getter call.
     */
    public static Color2 blend(Color2 c1, Color2 c2) {
        double a1 = (double) c1.getAlpha() / 255.0;
        double a2 = 1.0 - a1;
        // The weights sum to 1 and the channels lie in 0 to 255, so each weighted sum also lies in
        // 0 to 255 before rounding.
        int r = AbsMath.roundToInt(c1.getRed() * a1 + c2.getRed() * a2);
        int g = AbsMath.roundToInt(c1.getGreen() * a1 + c2.getGreen() * a2);
        int b = AbsMath.roundToInt(c1.getBlue() * a1 + c2.getBlue() * a2);

        // c2's alpha never enters the result, which is always fully opaque.
        return new Color2(0xFF, r, g, b);
    }

    @Override
    public String toString() {
        // The whole packed value goes to the formatter, alpha included, so colors that differ only
        // in alpha print differently.
        return StringHelper.formatWithArgs("DrColor [{0}]", new Object[]{ValueFormatter.formatHex8(argb)});
    }

    /**
     * Stores the int as given with no checks, so a literal written without the alpha byte, such as
     * 0xFF0000, gets alpha 0.
     */
    public Color2(int argb) {
        this.argb = argb;
    }

    public Color2(int a, int r, int g, int b) {
        // Example: a = 128, r = 300, g = -1 and b = 16 pack to 0x802CFF10, because 300 & 0xFF is
        // 0x2C and -1 & 0xFF is 0xFF. An alpha of 128 or more sets the int's sign bit, which the
        // getters mask away.
        this.argb =
                ((a & 0xFF) << 24)
                        | ((r & 0xFF) << 16)
                        | ((g & 0xFF) << 8)
                        | ((b & 0xFF) << 0);
    }

    public Color2(int a, Color2 color) {
        // Keeps the RGB of color and replaces its alpha. A null color throws on the first getter
        // call.
        this(a, color.getRed(), color.getGreen(), color.getBlue());
    }

    public Color2(int r, int g, int b) {
        this(0xFF, r, g, b);
    }

    public int getAlpha() {
        // >> is arithmetic, so for alpha 0x80 and up the shift fills with ones, and the mask drops
        // them. For example, 0xFF000000 >> 24 is -1, and -1 & 0xFF is 255.
        return (argb >> 24) & 0xFF;
    }

    public int getRed() {
        return (argb >> 16) & 0xFF;
    }

    public int getGreen() {
        return (argb >> 8) & 0xFF;
    }

    public int getBlue() {
        return (argb >> 0) & 0xFF;
    }

    public boolean isEmpty() {
        // True only when every bit is zero, not for every fully transparent color; Transparent
        // returns false.
        return argb == 0x00000000;
    }

    public int getArgb() {
        return argb;
    }

    @Override
    public int hashCode() {
        // Returns the packed value, so colors that are equal by argb share a hash code, as equals
        // requires.
        return argb;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for other types, so those return false before areEqual
        // is reached.
        if (!(obj instanceof Color2)) return false;

        return areEqual(this, (Color2) obj);
    }

    /**
     * A static comparison that accepts nulls. The null checks guard the field access below, and
     * two non-null colors match exactly when their packed ints match, alpha included.
     */
    public static boolean areEqual(Color2 color1, Color2 color2) {
        if (ObjectHelper.referenceEquals(color1, color2)) return true;
        if (ObjectHelper.referenceEquals(null, color1)) return false;
        if (ObjectHelper.referenceEquals(null, color2)) return false;

        return color1.argb == color2.argb;
    }

    /**
     * opEquality and opInequality mirror == and != for Color2 by delegating to areEqual, so they
     * always agree with equals.
     */
    public static boolean opEquality(Color2 color1, Color2 color2) {
        return areEqual(color1, color2);
    }

    public static boolean opInequality(Color2 color1, Color2 color2) {
        return !areEqual(color1, color2);
    }
}
