package com.aspose.email;

import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.Exception;

// Turns each byte into one character; every other operation is unsupported.
class ByteEncoding extends TextEncoding
{
    public static ByteEncoding INSTANCE = new ByteEncoding();

    private ByteEncoding()
    {
        super(java.nio.charset.StandardCharsets.ISO_8859_1, 28591);
    }

    @Override
    public String getString(byte[] bytes, int startIndex, int count)
    {
        MessageBuilder message = new MessageBuilder();
        int endIndex = MathUtils.min(bytes.length -1, startIndex + count - 1);
        for (int pos = startIndex; pos <= endIndex; pos++)
            message.append((char) (bytes[pos] & 0xFF));
        return message.toString();
    }

    @Override
    public int getByteCount(char[] characters, int charIndex, int charCount)
    {
        throw new Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getBytes(char[] characters, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        throw new Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getCharCount(byte[] bytes, int startIndex, int count)
    {
        throw new Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getChars(byte[] bytes,int startIndex, int count, char[] characters, int charIndex)
    {
        throw new Exception(StringDecoder.decode(new byte[]{}));
    }
    @Override
    public int getMaxByteCount(int value)
    {
        throw new Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getMaxCharCount(int value)
    {
        throw new Exception(StringDecoder.decode(new byte[]{}));
    }

}
