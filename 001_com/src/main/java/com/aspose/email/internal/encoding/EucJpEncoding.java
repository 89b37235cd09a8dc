/*
 * Converts between char arrays and a double-byte character encoding by checking arguments and
 * handing the work to a newly created encoder or decoder. The sizing methods give upper bounds.
 * The array-returning getBytes and getChars use those bounds to allocate scratch buffers, fill
 * them through the five-argument overloads, and then trim the result to the length actually
 * produced. Because getEncoder and getDecoder return new objects on each call, every conversion
 * starts with empty state and is flushed at its end, so nothing carries over from one call to the
 * next.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder2;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class EucJpEncoding extends EncodingBase
{
    
    public EucJpEncoding()
    {
        super(51932);
    }
    
    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        // Worst case is two bytes per char plus two spare bytes; for 10 chars this reserves 22
        // bytes, which getBytes later trims.
        return charCount * 2 + 2;
    }
    
    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        // At most one char per byte, plus one for a pending lead byte that a flush turns into a
        // replacement char; 5 bytes allow 6 chars.
        return byteCount + 1;
    }
    
    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        if (chars == null)
        {
            throw new ArgumentNullException(StringCipher.decrypt(""));
        }
        if (index < 0 || index > chars.length)
        {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        if (count < 0 || count > chars.length - index)
        {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        // A new encoder is created each time, so earlier calls cannot affect the count; the final
        // true asks the encoder to flush at the end of the range.
        Encoder2 enc = getEncoder();
        return enc.encode(chars, index, count, true);
    }
    
    @Override
    public byte[] getBytes(char[] chars)
    {
        if (chars == null)
        {
            throw new ArgumentNullException(ErrorMessageSource.getMessage(""));
        }
        return getBytes(chars, 0, chars.length);
    }
    
    @Override
    public byte[] getBytes(char[] chars, int index, int count)
    {
        if (chars == null)
        {
            throw new ArgumentNullException(StringCipher.decrypt(""));
        }
        if (index < 0 || index > chars.length)
        {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        if (count < 0 || count > chars.length - index)
        {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        // The buffer is sized by the upper bound, and the count actually written sets the length
        // of the returned copy; 3 chars that encode to 4 bytes get a buffer of 8, which is trimmed
        // to 4.
        byte[] bytes = new byte[getMaxByteCount(count)];
        int len = getBytes(chars, index, count, bytes, 0);
        byte[] newBytes = new byte[len];
        System.arraycopy(bytes, 0, newBytes, 0, len);
        return newBytes;
    }
    
    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        Encoder2 enc = getEncoder();
        // Uses a fresh encoder with flush, so the output is complete for this call alone; bytes
        // must have room from byteIndex for the encoded result.
        return enc.encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }
    
    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException(ErrorMessageTable.getMessage(""));
        }
        if (index < 0 || index > bytes.length)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        if (count < 0 || index + count > bytes.length)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        // Flush true means a trailing lead byte still counts as one replacement char, so {0x41,
        // 0xA4} gives 2.
        Decoder dec = getDecoder();
        return dec.decode(bytes, index, count, true);
    }
    
    @Override
    public char[] getChars(byte[] bytes, int index, int count)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException(ErrorMessageCatalog.getMessage(""));
        }
        if (index < 0 || bytes.length < index)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        if (count < 0 || bytes.length < index + count)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        // count + 1 slots cover one char per byte plus a flushed lead byte, and the returned array
        // is cut to the decoded length.
        char[] chars = new char[getMaxCharCount(count)];
        int len = getChars(bytes, index, count, chars, 0);
        char[] newChars = new char[len];
        System.arraycopy(chars, 0, newChars, 0, len);
        return newChars;
    }
    
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        Decoder dec = getDecoder();
        // Because the decoder is fresh and flushed, a byte pair split at the end of byteCount is
        // not carried into a later call.
        return dec.decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }
    
    @Override
    public Encoder2 getEncoder()
    {
        return new DoubleByteEncoderB();
    }
    
    @Override
    public Decoder getDecoder()
    {
        return new EucJpDecoder();
    }
}
