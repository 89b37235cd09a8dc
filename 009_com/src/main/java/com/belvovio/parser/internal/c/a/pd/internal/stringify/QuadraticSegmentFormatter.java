/*
 * Turns a QuadCurveToRelative segment into its command followed by one control point and the end
 * point. The four coordinates are each formatted by the registry's Float converter and joined by
 * StringUtils.format.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveToRelative;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class QuadraticSegmentFormatter extends ValueConverterBase<QuadCurveToRelative> {
    /**
     * Arguments {0} and {1} supply the comma and the space. With command "q" and converted values
     * 1, 2, 3, 4, the pattern yields "q1,2 3,4", with the command touching the first number. A
     * null segment throws NullPointerException at getCommand.
     */
    @Override
    public String formatValue(QuadCurveToRelative segment, ConversionContext context) {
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
