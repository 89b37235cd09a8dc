package com.aspose.email.internal.text;

/**
 * UTF-32 in little-endian (code page 12000) or big-endian (12001) byte order, with the byte order mark as preamble.
 */
public class UTF32Encoding extends CharsetBackedEncoding {
    public static final UTF32Encoding littleEndian = new UTF32Encoding(false);
    public static final UTF32Encoding bigEndian = new UTF32Encoding(true);

    public UTF32Encoding(boolean bigEndian) {
        super(Encodings.forCodePage(bigEndian ? 12001 : 12000), true);
    }
}
