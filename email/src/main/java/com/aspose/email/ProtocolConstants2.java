/*
 * Holds eight named string constants, each produced by StringDecoder once, when the class is
 * initialized, and read by other classes by name.
 */
package com.aspose.email;

class ProtocolConstants2
{
    public static final String constant1 = StringDecoder.decode(new byte[] {});
    public static final String constant2 = StringDecoder.decode(new byte[] {});
    public static final String constant3 = StringDecoder.decode(new byte[] {});
    public static final String constant4 = StringDecoder.decode(new byte[] {});
    public static final String constant5 = StringDecoder.decode(new byte[] {});
    public static final String constant6 = StringDecoder.decode(new byte[] {});
    public static final String constant7 = StringDecoder.decode(new byte[] {});
    public static final String constant8 = StringDecoder.decode(new byte[] {});
}
