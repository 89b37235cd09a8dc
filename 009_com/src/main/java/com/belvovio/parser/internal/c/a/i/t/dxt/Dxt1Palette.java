/*
 * Fills the two palette entries that follow the endpoints. In four-color mode they lie one third
 * and two thirds of the way between the endpoints, per channel. In three-color mode the first is
 * the endpoints' midpoint and the second has every component zero.
 */
package com.belvovio.parser.internal.c.a.i.t.dxt;

import com.belvovio.parser.internal.graphics.Color2;

public final class Dxt1Palette {

    public static void buildPalette(boolean isThreeColor, Color2 color0, Color2 color1, Color2[] next2Ref,
                                    Color2[] next3Ref) {
        if (isThreeColor) {
            buildThreeColorPalette(color0, color1, next2Ref);
            // Here next3Ref[0] is replaced with a new object, while the other paths copy into the
            // Color2 already in each slot.
            next3Ref[0] = Color2.fromArgbComponents(0, 0, 0, 0);
        } else {
            buildFourColorPalette(color0, color1, next2Ref, next3Ref);
        }
    }

    private static void buildFourColorPalette(Color2 color0, Color2 color1, Color2[] next2Ref, Color2[] next3Ref) {
        // Red values 255 and 0 give (510 + 0) / 3 = 170 here and (255 + 0) / 3 = 85 below, since
        // integer division truncates.
        Color2.fromRgb(
                        (byte) (((color0.getRedByte() & 0xff) * 2 + (color1.getRedByte() & 0xff)) / 3) & 0xff,
                        (byte) (((color0.getGreenByte() & 0xff) * 2 + (color1.getGreenByte() & 0xff)) / 3) & 0xff,
                        (byte) (((color0.getBlueByte() & 0xff) * 2 + (color1.getBlueByte() & 0xff)) / 3) & 0xff)
                .copyTo(next2Ref[0]);
        Color2.fromRgb(
                        (byte) (((color0.getRedByte() & 0xff) + (color1.getRedByte() & 0xff) * 2) / 3) & 0xff,
                        (byte) (((color0.getGreenByte() & 0xff) + (color1.getGreenByte() & 0xff) * 2) / 3) & 0xff,
                        (byte) (((color0.getBlueByte() & 0xff) + (color1.getBlueByte() & 0xff) * 2) / 3) & 0xff)
                .copyTo(next3Ref[0]);
    }

    private static void buildThreeColorPalette(Color2 color0, Color2 color1, Color2[] next2Ref) {
        // Red values 255 and 0 average to 255 / 2 = 127 after truncation.
        Color2.fromRgb(
                        (byte) (((color0.getRedByte() & 0xff) + (color1.getRedByte() & 0xff)) / 2) & 0xff,
                        (byte) (((color0.getGreenByte() & 0xff) + (color1.getGreenByte() & 0xff)) / 2) & 0xff,
                        (byte) (((color0.getBlueByte() & 0xff) + (color1.getBlueByte() & 0xff)) / 2) & 0xff)
                .copyTo(next2Ref[0]);
    }
}
