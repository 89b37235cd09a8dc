/*
 * Eight package-visible string constants, each decoded once by StringDecoder when the class is
 * initialized, for other classes to read by field name.
 */
package com.aspose.email;

class StringConstants {
    public final static String constant1 = StringDecoder.decode(new byte[] {});

    public final static String constant2 = StringDecoder.decode(new byte[] {});

    public final static String constant3 = StringDecoder.decode(new byte[] {});

    public final static String constant4 = StringDecoder.decode(new byte[] {});

    public final static String constant5 = StringDecoder.decode(new byte[] {});

    public final static String constant6 = StringDecoder.decode(new byte[] {});

    public final static String constant7 = StringDecoder.decode(new byte[] {});

    public final static String constant8 = StringDecoder.decode(new byte[] {});
}
