package com.aspose.email.internal.b;

/** The base64 and value conversions of {@link Base64}, under the name some callers use. */
public final class Base64Codec extends Base64
{
    private Base64Codec()
    {
    }

    /** options 1: a line break (CRLF) after every 76 characters; without it one unbroken line. */
    public static String encodeToString(byte[] data, int options)
    {
        return toBase64String(data, options);
    }

    /** Decodes base64 text; white space in it is ignored, and so are the options. */
    public static byte[] decode(String text, int options)
    {
        return decode(text);
    }
}
