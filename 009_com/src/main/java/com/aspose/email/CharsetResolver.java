/*
 * Converts an l encoding to a Java Charset: null input gives null, and one d() code value gets
 * special handling through Charset.forName.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;

import java.nio.charset.Charset;

class CharsetResolver {
    public static Charset resolveCharset(l encoding) {
        if (null == encoding) {
            return null;
        }
        return encoding.d() != 38598 ? l.a(encoding) : Charset.forName(StringDecoder.decodeString(new byte[]{}));
    }
}
