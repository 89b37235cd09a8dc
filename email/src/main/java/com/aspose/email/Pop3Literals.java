/*
 * Declares two public string constants, each produced by StringDecoder.decode when the class is
 * initialised.
 */
package com.aspose.email;

class Pop3Literals extends ContentTypeConstants2 {
    public static final String stringConstantOne = StringDecoder.decode(new byte[] {});
    public static final String stringConstantTwo = StringDecoder.decode(new byte[] {});
}
