/*
 * Formats a CurveTo segment in the same layout as CubicSegmentFormatter: the command, then three
 * coordinate pairs in the order x1,y1, x2,y2 and x,y. Each number passes through the registry's
 * Float converter before StringUtils.format assembles the text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveTo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class CurveSegmentFormatter extends ValueConverterBase<CurveTo> {
    /**
     * Argument {0} is the comma inside a pair and {1} is the space between pairs. If the converter
     * gives "0","0","5","10","10","0" and the command is "C", the result is "C0,0 5,10 10,0". A
     * null segment fails with NullPointerException at its first getter call.
     */
    @Override
    public String formatValue(CurveTo segment, ConversionContext context) {
        // command, then "x1,y1 x2,y2 x,y"
        return StringUtils.format("{2}{3}{0}{4}{1}{5}{0}{6}{1}{7}{0}{8}",
                ',',
                " ",
                segment.getCommand(),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getX1()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getY1()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getX2()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getY2()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getX()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getY()));
    }
}
