/*
 * Writes a SmoothQuadCurveTo segment as its command followed by x, a comma and y, and formats each
 * coordinate with the converter that Converters supplies for Float.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.converters.Converters;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class LineToFormatter extends
        ValueConverterBase<com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveTo> {

    @Override
    public String format(
            com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveTo lineTo,
            ConversionContext context) {
        // Because the comma is argument 0 and the pattern orders it third, command T with x 7 and
        // y 8 becomes T7,8; the context argument is unused.
        return StringUtils.format(
                "{1}{2}{0}{3}",
                ',',
                lineTo.getCommand(),
                Converters.getConverter(TypeKey.of(Float.class)).format(
                        lineTo.getX()),
                Converters.getConverter(TypeKey.of(Float.class)).format(
                        lineTo.getY()));
    }
}
