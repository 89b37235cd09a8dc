/*
 * Converts an encoding, given as either of two encoding types, to a java.nio Charset. Null gives
 * null, code pages 38598 and 65000 are looked up by fixed names through Charset.forName, and every
 * other code page goes through the type's own toCharset.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextEncoding;
import java.nio.charset.Charset;

class CharsetResolver {

    /**
     * Get Charset
     *
     * @param encoding Encoding type
     * @return Charset
     */
    public static Charset getCharset(TextEncoding encoding) {
        if (encoding == null) {
            return null;
        }
        if (encoding.getCodePage() == 38598) {
        	// Charset.forName throws when the running JVM does not support the named charset.
        	return Charset.forName(StringDecoder.decode(new byte[] {}));
        }
        else if (encoding.getCodePage() == 65000) {
        	return Charset.forName(StringDecoder.decode(new byte[] {}));
        }
        else return TextEncoding.toCharset(encoding);
    }

    // Some code pages are mapped to a Java charset by name.
    public static Charset getCharset(Encodings encoding) {
        // Same checks in the same order as the TextEncoding overload, applied to the other
        // encoding type.
        if (encoding == null)
            return null;

        if (encoding.getCodePage() == 38598)
            return Charset.forName(StringDecoder.decode(new byte[] {}));

        if (encoding.getCodePage() == 65000)
            return Charset.forName(StringDecoder.decode(new byte[] {}));

        return Encodings.toCharset(encoding);
    }

}
