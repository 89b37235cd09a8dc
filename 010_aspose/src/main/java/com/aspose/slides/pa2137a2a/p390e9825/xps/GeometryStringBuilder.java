/*
 * Serializes a path segment list into a compact text form. Each entry becomes an optional ratio
 * prefix and a command symbol, followed by up to three values scaled to percentages of a given
 * size, and entries are separated by semicolons.
 */
package com.aspose.slides.pa2137a2a.p390e9825.xps;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

class GeometryStringBuilder extends com.aspose.slides.render.geometry.PathSegmentList {
    public GeometryStringBuilder(com.aspose.slides.render.geometry.GeometryDocument document) {
        super(document);
    }

    /**
     * The fixed en-us culture keeps the decimal separator a dot, whatever the machine's locale.
     */
    private static CultureInfo culture = new CultureInfo("en-us");

    /**
     * Returns value as a percentage of size, rounded to four places: 50 of 200 gives 25, and 1 of
     * 3 gives 33.3333. A size of 0 yields Infinity or NaN from the float division.
     */
    private static String formatPercent(float value, float size) {
        return DoubleUtils.toString(MathHelper.round(value * 100.0f / size, 4), "R", culture);
    }

    public String buildPathData(float size) {
        TextBuilder builder = new TextBuilder();
        for (int index = 0; index < getCount(); index++) {
            com.aspose.slides.render.geometry.PathCommand item = getCommand(index);
            if (item != null) {
                // The prefix appears only when the numerator is not 1, and the denominator appears
                // only inside it. So 2 over 3 gives (2:3), 2 over 1 gives (2), and 1 over 3 gives
                // nothing.
                if (item.getNumerator() != 1) {
                    builder.append(StringHelper.concat("(", item.getNumerator()));
                    if (item.getDenominator() != 1) {
                        builder.append(StringHelper.concat(":", item.getDenominator()));
                    }
                    builder.append(")");
                }
                builder.appendValue(item.getSymbol());
            }
            // Example trace with size 200, symbol L and values -1, 0, 10. The first two checks
            // each add a bare comma and the last adds ,5, so the entry reads L,,,5;.
            float m11 = getM11(index);
            float m12 = getM12(index);
            float m21 = getM21(index);
            // -1 marks an absent first value; empty slots keep their commas while later values follow
            if (m11 != -1) {
                builder.append(StringHelper.concat(",", formatPercent(m11, size)));
            } else if (m12 != 0 || m21 != 0) {
                builder.append(",");
            }
            if (m12 != 0) {
                builder.append(StringHelper.concat(",", formatPercent(m12, size)));
            } else if (m21 != 0) {
                builder.append(",");
            }
            if (m21 != 0)
                builder.append(StringHelper.concat(",", formatPercent(m21, size)));
            builder.append(";");
        }
        // Only the trailing semicolons are trimmed, so empty entries in the middle still leave
        // their separators.
        return StringHelper.trimEnd(builder.toString(), ';');
    }
}
