/*
 * Two static shortcuts that get an EncodingProvider by name or by numeric code, passing the
 * argument on to EncodingProvider without checking it here.
 */
package com.belvovio.parser.internal.text;

import com.belvovio.parser.internal.encoding.EncodingProvider;

public final class TextFactory {
    public static EncodingProvider ofString(String text){
        return EncodingProvider.fromName(text);
    }

    public static EncodingProvider ofIndex(int index) {
        return EncodingProvider.fromCode(index);
    }
}
