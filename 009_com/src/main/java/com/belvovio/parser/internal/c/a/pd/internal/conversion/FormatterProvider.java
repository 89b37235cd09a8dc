/*
 * Service contract for turning values into text by type key: getConverter returns the ValueParser
 * registered for a key, and format writes an item using a key and context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.conversion;

import com.belvovio.parser.internal.html.services.Service;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.ValueParser;

public interface FormatterProvider extends Service {
    <T> ValueParser<T> getConverter(TypeKey typeKey);

    <T> String format(T item, TypeKey typeKey, ConversionContext context);
}
