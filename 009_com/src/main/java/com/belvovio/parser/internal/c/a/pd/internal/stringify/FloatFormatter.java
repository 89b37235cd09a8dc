/*
 * Formats an SvgNumber by unwrapping its value and handing it to the Float converter from
 * ConverterRegistry, so a standalone number is spelled the same way as the coordinates written by
 * the segment formatters.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class FloatFormatter extends ValueConverterBase<SvgNumber> {
    @Override
    public String formatValue(SvgNumber number, ConversionContext context) {
        // The converter is looked up on each call rather than stored.
        return ConverterRegistry.getConverter(TypeKey.of(Float.class)).format(number.getValue());
    }
}
