/*
 * Provides one shared TextEncoding, built on US-ASCII with code page 20127, that only turns bytes
 * into text. getString maps each byte in a range to one character through Base64Util.toChar, and
 * every other method it overrides throws.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

class HexEncoding extends TextEncoding
{
    public static HexEncoding INSTANCE = new HexEncoding();

    /**
     * Because the constructor is private, callers use INSTANCE rather than building their own.
     */
    private HexEncoding()
    {
        super(java.nio.charset.StandardCharsets.US_ASCII, 20127);
    }

    @Override
    public String getString(byte[] bytes, int index, int count)
    {
        TextBuilder builder = new TextBuilder();
        // stop at whichever comes first: the requested range end or the array end
        int lastIndex = IntRange.min(bytes.length - 1, index + count - 1);
        // With a 4-byte array, index 2 and count 5, lastIndex is min(3, 6) = 3, so only bytes 2
        // and 3 are converted. A count of 0 makes lastIndex equal index - 1, and nothing is
        // appended.
        for (int i = index; i <= lastIndex; i++)
        {
            builder.append(Base64Util.toChar(Byte.valueOf(bytes[i])));
        }
        return builder.toString();
    }

    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        // This method throws on every call, as do all the methods below it, so only getString can
        // be used.
        throw new com.aspose.email.system.exceptions.Exception(XorStringDecoder.decode(new byte[] {}));
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        throw new com.aspose.email.system.exceptions.Exception(XorStringDecoder.decode(new byte[] {}));
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        throw new com.aspose.email.system.exceptions.Exception(XorStringDecoder.decode(new byte[] {}));
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
    {
        throw new com.aspose.email.system.exceptions.Exception(XorStringDecoder.decode(new byte[] {}));
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        throw new com.aspose.email.system.exceptions.Exception(XorStringDecoder.decode(new byte[] {}));
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        throw new com.aspose.email.system.exceptions.Exception(XorStringDecoder.decode(new byte[] {}));
    }
}
