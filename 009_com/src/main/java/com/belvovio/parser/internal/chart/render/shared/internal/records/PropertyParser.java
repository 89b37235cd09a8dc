/*
 * Turns the whole remaining text of a reader into one key/value pair, split at the equals sign.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.core.internal.io.TextReader;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

/// <summary>
/// Represents the class responsible for parsing properties.
/// </summary>
class PropertyParser {
    /**
     * Parse an property item.
     *
     * @param reader The reader
     * @return The property item.
     */
    public static KeyValuePair<String, String> parseProperty(TextReader reader) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }

        // Reading to the end means one call uses up the reader. Leading and trailing newlines,
        // carriage returns and spaces are trimmed, so 'Name=Proj' followed by CR LF becomes
        // 'Name=Proj'.
        String text = StringHelper.trim(reader.readToEnd(), '\n', '\r', ' ');

        if (StringHelper.isNullOrEmpty(text)) {
            return new KeyValuePair<String, String>(StringHelper.EMPTY, StringHelper.EMPTY);
        }

        String[] split = StringHelper.split(text, '=');

        // Exactly two parts are required, so text with more than one equals sign, such as 'A=B=C',
        // which splits into three parts, throws instead of returning a pair.
        if (split.length != 2) {
            throw new SerializationException2();
        }

        return new KeyValuePair<String, String>(split[0], split[1]);
    }
}
