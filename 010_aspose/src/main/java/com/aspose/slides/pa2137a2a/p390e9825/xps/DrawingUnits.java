/*
 * Maps numeric drawing codes to the XPS attribute names for line joins, line caps, dash caps and
 * tile modes, and scales a point length. Every method is static and keeps no state. Each name
 * mapper returns a fixed fallback name for any code it does not list, so callers never get null.
 */
package com.aspose.slides.pa2137a2a.p390e9825.xps;

import com.aspose.slides.binaryio.UnitConverter;

public class DrawingUnits {
    private DrawingUnits() {}

    public static double toPixels(double points) {
        // The input is multiplied by 96 before the points-to-inches conversion, so the result is
        // the converted value scaled by 96, not plain inches.
        points *= 96;
        var inches = UnitConverter.pointsToInches(points);
        return inches;
    }

    public static String joinName(int joinType) {
        // Codes 0 and 3 both give Miter; 1 and any unlisted code, negatives included, give Bevel.
        switch (joinType) {
            case 1:
                return "Bevel";
            case 2:
                return "Round";
            case 0:
                return "Miter";
            case 3:
                return "Miter";
            default:
                return "Bevel";
        }
    }

    // Cap codes include the anchor variants (16 and up), which map onto the basic XPS cap names.
    public static String capName(int cap) {
        // Unlisted codes default to Square, so 4 returns Square while 20, 240 and 255 return Flat.
        switch (cap) {
            case 0:
                return "Flat";
            case 1:
                return "Square";
            case 17:
                return "Square";
            case 16:
                return "Flat";
            case 19:
                return "Flat";
            case 2:
                return "Round";
            case 18:
                return "Round";
            case 3:
                return "Triangle";
            case 20:
                return "Flat";
            case 240:
                return "Flat";
            case 255:
                return "Flat";
            default:
                return "Square";
        }
    }

    public static String dashCapName(int cap) {
        // Only 0, 2 and 3 are listed, so 1 and the anchor codes from 16 up all return Square here,
        // unlike in capName.
        switch (cap) {
            case 0:
                return "Flat";
            case 2:
                return "Round";
            case 3:
                return "Triangle";
            default:
                return "Square";
        }
    }

    public static String tileModeName(int tileMode) {
        // Code 4 and any value outside 0 to 4 return None.
        switch (tileMode) {
            case 0:
                return "Tile";
            case 1:
                return "FlipX";
            case 2:
                return "FlipY";
            case 3:
                return "FlipXY";
            case 4:
                return "None";
            default:
                return "None";
        }
    }
}
