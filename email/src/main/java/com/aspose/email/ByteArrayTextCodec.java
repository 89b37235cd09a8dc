/*
 * Turns a byte range into a string by mapping each byte to one character through
 * Base64Codec.toChar, exposed as a single shared TextEncoding; count, size and encoding queries
 * are not supported.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.StringBuilderWrapper;

// Decoding only: every other conversion throws.
class ByteArrayTextCodec extends TextEncoding
{
    /**
     * The constructor is private, so callers reach the codec through this shared instance.
     */
    public static ByteArrayTextCodec instance = new ByteArrayTextCodec();

    private ByteArrayTextCodec()
    {
        // Hands the base encoding the US-ASCII charset and the numeric identifier 20127.
        super(java.nio.charset.StandardCharsets.US_ASCII, 20127);
    }
	
    @Override
    public String getString(byte[] data, int offset, int length){
        StringBuilderWrapper sb = new StringBuilderWrapper();
        // Clamps the end to the array: length 5, offset 3, count 10 gives min(4, 12) = 4, so
        // indices 3 and 4 are read. A count of zero makes the loop skip, returning an empty
        // string.
        int lastByteIndex = MathHelper.min(data.length - 1, offset + length-1);
        for (int i = offset; i <= lastByteIndex; i++)
        {
            // One character per byte, so the result length equals the bytes read.
            sb.append(Base64Codec.toChar(Byte.valueOf(data[i])));
        }

        return sb.toString();
    }
    
    @Override
    public int getByteCount(char[] chars, int offset, int charCount){
        // Reports no byte count.
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getBytes(char[] chars, int charCount, int offset, byte[] buffer, int index){
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getCharCount(byte[] buffer, int index, int offset){
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getChars(byte[] sBuffer, int sIndex, int sCount, char[] buffer, int index){
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getMaxByteCount(int charCount){
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getMaxCharCount(int byteCount){
        // Reports no maximum character count.
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));

    }

}
