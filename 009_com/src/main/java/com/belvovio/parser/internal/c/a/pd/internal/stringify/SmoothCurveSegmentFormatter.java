/*
 * Writes a SmoothCurveTo segment as the command, the x2,y2 control point and the x,y end point, in
 * the same layout as SmoothCubicSegmentFormatter. Each value comes from the registry's Float
 * converter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveTo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class SmoothCurveSegmentFormatter extends ValueConverterBase<SmoothCurveTo> {
    /**
     * If the converter returns "2","3","6","7" and the command is "S", the result is "S2,3 6,7".
     * The four coordinates are read in the order x2, y2, x, y, matching placeholders {3} to {6}. A
     * null segment throws NullPointerException.
     */
    @Override
    public String formatValue(SmoothCurveTo segment, ConversionContext context) {
        // command, then "x2,y2 x,y"
        return StringUtils.format("{2}{3}{0}{4}{1}{5}{0}{6}",
                ',',
                " ",
                segment.getCommand(),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getX2()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getY2()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getX()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getY()));
    }
}
