/*
 * Derives a font size adjustment from a font's metrics: the requested size times the ratio of
 * units per em to the width of a sample string, or to the average width, scaled to 90% for a few
 * named fonts. normalizeSize divides the size by that adjustment.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.typography;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.ArrayUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fonts.ChartTransformMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.graphics.FontInfo;

public final class FontScaling {
    public static float normalizeSize(ChartTransformMatrix glyphInfo, double size) {
        // The adjustment is size times a factor, so the result is 1 / factor up to float rounding;
        // a size of 0 gives 0/0, which is NaN.
        double scaleFactor = computeSizeAdjustment(glyphInfo, size);

        return (float) (size / scaleFactor);
    }

    public static float computeSizeAdjustment(ChartTransformMatrix glyphInfo, double size) {
        final String[] isoFontNames = new String[]{"isocp", "isocp2", "isocp3", "isocpeur", "geniso"};
        final String[] symbolNames = new String[]{"Symath", "Symap", "Symeteo"};
        final String[] cordiaNames = new String[]{"Cordia New"};

        FontInfo fontInfo = new FontInfo(1.0f, 0, glyphInfo);

        // Kept for the name in cordiaNames, and whenever neither width is usable.
        double sizeFactor = 1.38504159450531;
        // The Cordia and symbol lists are matched against the name as given, but the ISO list
        // against its lowercase form. If "AHLMN" measures wider than zero and the font is not in
        // symbolNames, the factor is units per em / that width, for example 1000 / 2500 = 0.4.
        // Otherwise the average width is used when it is nonzero.
        if (ArrayUtils.indexOf(cordiaNames, glyphInfo.getName()) < 0) {
            short w = fontInfo.getMetrics().measureWidth("AHLMN");
            if (w > 0 && ArrayUtils.indexOf(symbolNames, glyphInfo.getName()) < 0) {
                sizeFactor = 1.0 * fontInfo.getMetrics().getUnitsPerEm() / w;
            } else if (fontInfo.getMetrics().getAverageWidth() != 0) {
                sizeFactor = (double) fontInfo.getMetrics().getUnitsPerEm() / fontInfo.getMetrics().getAverageWidth();
            }
        }

        if (ArrayUtils.indexOf(isoFontNames, Strings.toLowerInvariant(glyphInfo.getName())) >= 0) {
            // 90 * 0.01f scales the size to 90% for these fonts: with factor 0.4, size 12 becomes
            // 10.8 and then 4.32.
            size *= 90 * 0.01f;
        }

        return (float) (size * sizeFactor);
    }
}
