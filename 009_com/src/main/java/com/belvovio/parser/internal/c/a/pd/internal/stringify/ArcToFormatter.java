/*
 * Writes a LineTo path segment as text: its command letter followed by its x and y coordinates,
 * with each number produced by the shared Float converter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.converters.Converters;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class ArcToFormatter extends ValueConverterBase<LineTo> {

    @Override
    public String format(LineTo arcTo, ConversionContext context) {
        // Argument 0 is the comma and arguments 1 to 3 are command, x and y, so the pattern gives
        // command, x, comma, y, for example L3,4; the context is not read.
        return StringUtils.format(
                "{1}{2}{0}{3}",
                ',',
                arcTo.getCommand(),
                Converters.getConverter(TypeKey.of(Float.class)).format(
                        arcTo.getX()),
                Converters.getConverter(TypeKey.of(Float.class)).format(
                        arcTo.getY()));
    }
}
