/*
 * Maps a fixed list of lowercase system color names to ColorValue results, with any other text
 * falling back to ColorConverter parsing. It also builds opaque colors from packed integers, turns
 * colors back into names or "#RRGGBB" strings, and packs red, green and blue into an integer.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.drawing.convert.StringUtils;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public final class NamedColors {
    /**
     * The position of each name is the index that parseNamedColor switches on, so reordering or
     * inserting names shifts every case. Indices 0 and 1 are aliases, and so are 2 and 3.
     */
    private static final DrawingElementNames namedColorNames = new DrawingElementNames(
            "buttonface", "threedface", "buttonhighlight", "threedlightshadow", "buttonshadow",
            "captiontext", "threeddarkshadow", "threedhighlight", "background", "buttontext",
            "infobackground", "lightgrey");

    private NamedColors() {
    }

    public static ColorValue parseNamedColor(String s) {
        if (s == null || s.length() == 0)
            return ColorValue.EMPTY.copy();

        // The name is lowercased invariantly, so the match ignores case. Every index outside 0 to
        // 11 reaches the default branch, where ColorConverter parses the text with the default
        // culture and can throw on bad input.
        switch (namedColorNames.indexOf(StringUtils.toLowerInvariant(s))) {
            case 0:
            case 1:
                return Result.buttonFace();

            case 2:
            case 3:
                return Result.buttonHighlight();

            case 4:
                return Result.buttonShadow();

            case 5:
                return Result.captionText();

            case 6:
                return Result.threedDarkShadow();

            case 7:
                return Result.threedHighlight();

            case 8:
                return Result.background();

            case 9:
                return Result.buttonText();

            case 10:
                return Result.infoBackground();

            case 11:
                return ColorValue.lightGrey();

            default:
                return (ColorValue) new ColorConverter().convertFrom(CultureInfo.getDefault(), s);
        }
    }

    /**
     * Alpha is forced to 255 and the top byte of the input is dropped. The lowest byte goes to
     * fromArgb's second argument and bits 16 to 23 go to its fourth: 0x00332211 passes 0x11, 0x22,
     * 0x33 in that order. ColorSpace.convert's result is returned when it is non-empty.
     */
    static ColorValue fromOpaqueInt(int numArgb) {
        ColorValue copy = ColorValue.fromArgb(255,
                numArgb & 255,
                numArgb >> 8 & 255,
                numArgb >> 16 & 255).copy();

        ColorValue cs = ColorSpace.convert(copy.copy()).copy();

        return cs.isEmpty() ? copy : cs;
    }

    /**
     * Delegates to fromOpaqueInt exactly as fromRgb does, so any alpha byte in numArgb is ignored.
     */
    public static ColorValue fromArgb(int numArgb) {
        return fromOpaqueInt(numArgb);
    }

    public static ColorValue fromRgb(int numRgb) {
        return fromOpaqueInt(numRgb);
    }

    /**
     * An empty color gives "". Known colors map by index, either to a localized ColorSpace name or
     * to a fixed system name, and unlisted indices give "". Other named colors use their own name,
     * with lightGrey spelled "LightGrey". Every remaining color becomes "#RRGGBB" and loses its
     * alpha.
     */
    public static String toName(ColorValue value) {
        if (value.isEmpty())
            return "";

        if (value.isKnownColor()) {
            switch (value.getKnownIndex()) {
                default:
                    return "";

                case 1:
                case 2:
                case 4:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 18:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                    return StringUtils.localize(ColorSpace.getName(value.getKnownIndex()), CultureInfo.getDefault());

                case 5:
                case 8:
                    return "buttonface";

                case 9:
                    return "buttonhighlight";

                case 6:
                    return "buttonshadow";

                case 3:
                    return "captiontext";

                case 19:
                    return "infobackground";

                case 10:
                    return "buttontext";

                case 11:
                    return "background";

                case 15:
                    return "highlight";

                case 7:
                    return "threeddarkshadow";
            }
        } else {
            if (value.isNamedColor()) {
                if (ColorValue.isEqual(value, ColorValue.lightGrey()))
                    return "LightGrey";
                else
                    return value.toColorName();
            } else {
                return toHex(value.getRed() & 255, value.getGreen() & 255, value.getBlue() & 255);
            }
        }
    }

    /**
     * Expects 0 to 15: 12 gives 'C' and 7 gives '7'.
     */
    static char hexDigit(int v) {
        return (char) (v > 9 ? 'A' + v - 10 : '0' + v);
    }

    /**
     * Each channel fills two uppercase digits, high nibble first: r=255, g=128, b=0 gives
     * "#FF8000".
     */
    static String toHex(int r, int g, int b) {
        char[] d = new char[7];

        d[0] = '#';
        d[1] = hexDigit(r >> 4 & 15);
        d[2] = hexDigit(r & 15);
        d[3] = hexDigit(g >> 4 & 15);
        d[4] = hexDigit(g & 15);
        d[5] = hexDigit(b >> 4 & 15);
        d[6] = hexDigit(b & 15);
        return new String(d);
    }

    /**
     * Packs red into bits 16 to 23, green into bits 8 to 15 and blue into the low byte, dropping
     * alpha. Red 1, green 2, blue 3 gives 66051.
     */
    public static int toRgbInt(ColorValue value) {
        return (value.getRed() & 255) << 16 |
                (value.getGreen() & 255) << 8 |
                value.getBlue() & 255;
    }

    /**
     * Performs the same packing as toRgbInt.
     */
    public static int toRgbValue(ColorValue col) {
        return (col.getRed() & 255) << 16 |
                (col.getGreen() & 255) << 8 |
                col.getBlue() & 255;
    }
}
