package com.aspose.email.internal.text;

/**
 * US-ASCII (code page 20127): characters above 0x7F are written as '?'.
 */
public class ASCIIEncoding extends CharsetBackedEncoding {
    public static final ASCIIEncoding instance = new ASCIIEncoding();

    public ASCIIEncoding() {
        super(Encodings.forCodePage(20127), false);
    }
}
