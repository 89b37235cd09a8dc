/*
 * Writes a RelativeHorizontalLineTo segment as its command immediately followed by its single x
 * coordinate, with the number written by the Float converter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.converters.Converters;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class HorizontalLineToFormatter extends
        ValueConverterBase<com.belvovio.parser.internal.html.dom.svg.paths.RelativeHorizontalLineTo> {

    @Override
    public String format(
            com.belvovio.parser.internal.html.dom.svg.paths.RelativeHorizontalLineTo horizontalLineTo,
            ConversionContext context) {
        // No separator sits between command and number, so command h with x 5 gives h5; only x is
        // written, and the context is ignored.
        return StringUtils.format(
                "{0}{1}",
                horizontalLineTo.getCommand(),
                Converters.getConverter(TypeKey.of(Float.class)).format(
                        horizontalLineTo.getX()));
    }
}
