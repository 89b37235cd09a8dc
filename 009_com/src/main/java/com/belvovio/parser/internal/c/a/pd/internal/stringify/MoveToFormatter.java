/*
 * Writes a SmoothQuadCurveToRelative segment as its command followed by its two coordinates, using
 * the Float converter looked up from Converters for each number.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.converters.Converters;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class MoveToFormatter extends
        ValueConverterBase<com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveToRelative> {

    @Override
    public String format(
            com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveToRelative moveTo,
            ConversionContext context) {
        // The pattern places command, x, comma, y in that order, so command t with x 2 and y 9
        // yields t2,9 when the Float converter writes whole numbers plainly.
        return StringUtils.format(
                "{1}{2}{0}{3}",
                ',',
                moveTo.getCommand(),
                Converters.getConverter(TypeKey.of(Float.class)).format(
                        moveTo.getX()),
                Converters.getConverter(TypeKey.of(Float.class)).format(
                        moveTo.getY()));
    }
}
