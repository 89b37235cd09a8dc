package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * The bytes of protocol text (tokens, delimiters): one byte per char.
 */
final class StringBytes
{
    private StringBytes()
    {
    }

    /** @return one byte per char of the text (chars above 0xFF become '?'). */
    static byte[] toBytes(String text)
    {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
