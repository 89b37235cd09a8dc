package com.aspose.email.internal.text;

/**
 * UTF-8 (code page 65001): instance gives the byte order mark as its preamble, unmarked gives none.
 */
public class UTF8Encoding extends CharsetBackedEncoding {
    public static final UTF8Encoding instance = new UTF8Encoding(true);
    public static final UTF8Encoding unmarked = new UTF8Encoding(false);

    public UTF8Encoding(boolean encoderShouldEmitUTF8Identifier) {
        super(Encodings.forCodePage(65001), encoderShouldEmitUTF8Identifier);
    }

    /** The encoding handed out as the default one. */
    public static class DefaultUTF8Encoding extends UTF8Encoding {
        public DefaultUTF8Encoding(boolean encoderShouldEmitUTF8Identifier) {
            super(encoderShouldEmitUTF8Identifier);
        }
    }
}
