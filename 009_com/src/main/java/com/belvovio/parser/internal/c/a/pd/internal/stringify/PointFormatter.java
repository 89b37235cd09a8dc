/*
 * Writes an SvgPoint as its x and y joined by a comma, with no command letter, each coordinate
 * formatted by the Float converter from Converters.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.converters.Converters;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class PointFormatter extends ValueConverterBase<SvgPoint> {

    @Override
    public String format(SvgPoint point, ConversionContext context) {
        // Argument 0 is the comma, so the pattern gives x, comma, y, for example 10,20; the
        // conversion context is not consulted.
        return StringUtils.format(
                "{1}{0}{2}",
                ',',
                Converters.getConverter(TypeKey.of(Float.class)).format(point.getX()),
                Converters.getConverter(TypeKey.of(Float.class)).format(point.getY()));
    }
}
