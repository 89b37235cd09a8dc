/*
 * Holds eight package-level string constants that other classes read by field name. Each is
 * produced once by StringDecoder when the class initializes, and the class has no other members.
 */
package com.aspose.email;

class RestrictionTag {
    static final String text1 = StringDecoder.decode(new byte [] {});

    static final String text2 = StringDecoder.decode(new byte [] {});

    static final String text3 = StringDecoder.decode(new byte [] {});

    static final String text4 = StringDecoder.decode(new byte [] {});

    static final String text5 = StringDecoder.decode(new byte [] {});

    static final String text6 = StringDecoder.decode(new byte [] {});

    static final String text7 = StringDecoder.decode(new byte [] {});

    static final String text8 = StringDecoder.decode(new byte [] {});

}
