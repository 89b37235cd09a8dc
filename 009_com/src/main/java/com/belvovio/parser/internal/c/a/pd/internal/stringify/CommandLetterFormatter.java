/*
 * Writes a ClosePath segment as its command text alone, and nothing else of the segment is output.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;

public class CommandLetterFormatter extends ValueConverterBase<ClosePath> {
    @Override
    public String formatValue(ClosePath path, ConversionContext context) {
        // The command string is returned as it is, without going through any converter from
        // ConverterRegistry.
        return path.getCommand();
    }
}
