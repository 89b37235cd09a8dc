package com.aspose.email.internal.text;

/**
 * UTF-16 ("Unicode") in little-endian (code page 1200) or big-endian (1201) byte order, with the byte order mark
 * as preamble.
 */
public class Utf16TextEncoding extends CharsetBackedEncoding {
    public static final Utf16TextEncoding littleEndian = new Utf16TextEncoding(false);
    public static final Utf16TextEncoding bigEndian = new Utf16TextEncoding(true);

    public Utf16TextEncoding(boolean bigEndian) {
        super(Encodings.forCodePage(bigEndian ? 1201 : 1200), true);
    }
}
