/*
 * Holds four shared string constants, each decoded once when the class is initialized.
 */
package com.aspose.email;

class RequestKeys
{
    public static final String keyName = StringDecoder.decode(new byte[] {});
    public static final String keyValue = StringDecoder.decode(new byte[] {});
    public static final String keyType = StringDecoder.decode(new byte[] {});
    public static final String keyExtra = StringDecoder.decode(new byte[] {});
}
