/*
 * Formats a SmoothCurveToRelative segment as its command, the second control point and the end
 * point. Each coordinate is passed through the registry's Float converter before
 * StringUtils.format puts the pieces together.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveToRelative;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class SmoothCubicSegmentFormatter extends ValueConverterBase<SmoothCurveToRelative> {
    /**
     * Only x2,y2 and x,y are read. With command "s" and converted values 4, 5, 8, 0, the output is
     * "s4,5 8,0": the comma comes from argument {0} and the space from {1}. A null segment fails
     * at getCommand with NullPointerException.
     */
    @Override
    public String formatValue(SmoothCurveToRelative segment, ConversionContext context) {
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
