/*
 * Backs UTF-7 with the code page 65000 charset, passing false where UTF-8 passes its preamble
 * flag.
 */
package com.aspose.email.internal.text;

/**
 * UTF-7 (code page 65000, RFC 2152).
 */
public class UTF7Encoding extends CharsetBackedEncoding {
    public static final UTF7Encoding instance = new UTF7Encoding();

    public UTF7Encoding() {
        super(Encodings.forCodePage(65000), false);
    }
}
