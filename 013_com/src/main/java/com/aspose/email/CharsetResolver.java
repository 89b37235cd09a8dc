/*
 * Maps an Encodings value to a Java Charset. Null input gives null, two code pages are looked up
 * by a decoded charset name, and every other code page goes to Encodings.toCharset.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;

import java.nio.charset.Charset;

class CharsetResolver {
    // Some code pages are mapped to a Java charset by name.
    public static Charset getCharset(Encodings encoding) {
        if (encoding == null)
            return null;
        
        // The two special code pages are checked before the general conversion, so they never
        // reach Encodings.toCharset.
        if (encoding.getCodePage() == 38598)
            return Charset.forName(ResourceStringDecoder.decode( new byte[] {} ));
        
        if (encoding.getCodePage() == 65000)
            return Charset.forName(ResourceStringDecoder.decode( new byte[] {} ));
        
        return Encodings.toCharset(encoding);
    }
}
