package com.aspose.email.internal.core;

import java.nio.charset.StandardCharsets;

/** Base64 as bytes: encode gives the ASCII bytes of the base64 text; decode reads base64 text. */
public final class Base64Encoder
{
    private Base64Encoder()
    {
    }

    public static byte[] encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encode(data);
    }

    /** Decodes base64 text; white space in it (as in PEM blocks) is ignored. */
    public static byte[] decode(String text)
    {
        return java.util.Base64.getMimeDecoder().decode(text.getBytes(StandardCharsets.US_ASCII));
    }
}
