package com.aspose.email.internal.text;

/**
 * ISO-8859-1 (code page 28591): characters above 0xFF are written as '?'.
 */
public class Latin1Encoding extends CharsetBackedEncoding {
    public static final Latin1Encoding instance = new Latin1Encoding();

    public Latin1Encoding() {
        super(Encodings.forCodePage(28591), false);
    }
}
