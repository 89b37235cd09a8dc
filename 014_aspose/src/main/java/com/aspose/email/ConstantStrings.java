/*
 * Holds nine package-level string constants, each produced once, when the class is initialized, by
 * passing a byte array to StringDecoder.decodeString; other code reads them as static fields.
 */
package com.aspose.email;

class ConstantStrings
{
    static final String text1 = StringDecoder.decodeString(new byte[] {});

    static final String text2 = StringDecoder.decodeString(new byte[] {});

    static final String text3 = StringDecoder.decodeString(new byte[] {});

    static final String text4 = StringDecoder.decodeString(new byte[] {});

    static final String text5 = StringDecoder.decodeString(new byte[] {});

    static final String text6 = StringDecoder.decodeString(new byte[] {});

    static final String text7 = StringDecoder.decodeString(new byte[] {});

    static final String text8 = StringDecoder.decodeString(new byte[] {});

    static final String text9 = StringDecoder.decodeString(new byte[] {});
}
