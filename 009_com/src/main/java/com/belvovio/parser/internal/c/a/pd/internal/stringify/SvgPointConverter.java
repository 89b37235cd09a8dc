/*
 * Writes a relative vertical line-to segment as its command followed by its y value, formatted by
 * the registry's Float converter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeVerticalLineTo;

public class SvgPointConverter extends ValueConverterBase<RelativeVerticalLineTo> {
    @Override
    public String formatValue(RelativeVerticalLineTo value, ConversionContext context) {
        // The pattern has no separator, so the command and the number are joined directly; the
        // context argument is not used.
        return StringUtils.format("{0}{1}", new Object[]{value.getCommand(), ConverterRegistry.getConverter(TypeKey.of(Float.class)).format(value.getY())});
    }
}
