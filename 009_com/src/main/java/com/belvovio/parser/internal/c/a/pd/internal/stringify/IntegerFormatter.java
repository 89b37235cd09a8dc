/*
 * Writes an Integer through NumberFormatter with the shared integerFormat pattern from HtmlTags;
 * the conversion context plays no part in the result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NumberFormatter;

public class IntegerFormatter extends ValueConverterBase<Integer> {

    @Override
    public String format(Integer value, ConversionContext context) {
        return NumberFormatter.format(value, HtmlTags.integerFormat);
    }
}
