/*
 * Formats a QuadCurveTo segment as its command, the x1,y1 control point and the x,y end point, in
 * the same pattern as QuadraticSegmentFormatter. Each number goes through the registry's Float
 * converter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveTo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class SmoothQuadraticSegmentFormatter extends ValueConverterBase<QuadCurveTo> {
    /**
     * Placeholders {3} to {6} take x1, y1, x and y in that order. With command "Q" and converted
     * values 0, 5, 10, 0, the output is "Q0,5 10,0". A null segment throws NullPointerException
     * before any converter is fetched.
     */
    @Override
    public String formatValue(QuadCurveTo segment, ConversionContext context) {
        // command, then "x1,y1 x,y"
        return StringUtils.format("{2}{3}{0}{4}{1}{5}{0}{6}",
                ',',
                " ",
                segment.getCommand(),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getX1()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getY1()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getX()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getY()));
    }
}
