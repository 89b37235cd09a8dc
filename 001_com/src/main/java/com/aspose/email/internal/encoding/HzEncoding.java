/*
 * Converts between chars and bytes for HZ by checking arguments and handing the work to a fresh
 * HzEncoder or HzDecoder on every call. The array-returning getBytes and getChars encode or decode
 * into a worst-case buffer from getMaxByteCount or getMaxCharCount, then trim the result to the
 * count actually written. Because each call gets a new encoder or decoder and passes flush as
 * true, no converter state survives between calls.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * HZ implementation of Encoding.
 * 
 */
public class HzEncoding extends EncodingBase {

    public HzEncoding() {
        super(/* hz */52936);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException(ErrorMessageTable.decrypt(""));
        // Allows four bytes per char plus six spare bytes, more room per char than the double-byte
        // class gives; for example, 5 chars give 26.
        return (charCount * 4) + 6;
    }
    
    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException(TextCipher.decrypt(""));
        // Allows one char per byte plus one spare slot; for example, 10 bytes give 11.
        return (byteCount + 1);
    }

    @Override
    public int getByteCount(final char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));

        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
        // Subtracting from the length instead of adding index and count keeps a large count from
        // overflowing int.
        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        // Counts by running a whole encode with flush on a new encoder and keeping only the number
        // of bytes it reports.
        return getEncoder().encode(chars, index, count, true);
    }

    @Override
    public byte[] getBytes(char[] chars) {
        if (chars == null)
            throw new ArgumentNullException(TextCipher.decrypt(""));
        // Covers the whole array, so an empty array gives an empty byte array.
        return getBytes(chars, 0, chars.length);
    }

    @Override
    public byte[] getBytes(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        // Example: 2 chars give a 14-byte scratch buffer, which is then cut down to however many
        // bytes the encoder reports.
        final int maxByteCount = getMaxByteCount(count);
        byte[] buffer = new byte[maxByteCount];
        int actualBytes = getBytes(chars, index, count, buffer, 0);
        byte[] bytes = new byte[actualBytes];
        System.arraycopy(buffer, 0, bytes, 0, actualBytes);
        return bytes;
    }

    @Override
    public int getBytes(final char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        // Arguments are not checked here; that is left to the encoder.
        return getEncoder().encode(chars, index, count, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(final byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException(ErrorMessageTable.decrypt(""));
        if (index < 0 || index > bytes.length)
          throw new ArgumentOutOfRangeException(ErrorMessageTable.decrypt(""));
        if (count < 0 || index + count > bytes.length)
          throw new ArgumentOutOfRangeException(ErrorMessageTable.decrypt(""));

        // Returns the decoder's count for these bytes with flush set, through a decoder made for
        // this call alone.
        return getDecoder().decode(bytes, index, count, true);
    }
    
    @Override
    public char[] getChars(byte[] bytes, int index, int count)
    {
        if (bytes == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));
        if (index < 0 || bytes.length < index)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
        if (count < 0 || bytes.length < index + count)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
      
        // The buffer is one slot longer than the byte count, and the copy below keeps only the
        // chars actually produced.
        char[] chars = new char[getMaxCharCount(count)];
        int actualChars = getChars(bytes, index, count, chars, 0);
        char[] ret = new char[actualChars];
        System.arraycopy(chars, 0, ret, 0, actualChars);
        return ret;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        // Flush is always on, so any state still open at the end of the input is settled within
        // this call.
        return getDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    @Override
    public Encoder getEncoder() {
      return new HzEncoder();
    }
    
    @Override
    public Decoder getDecoder() {
      return new HzDecoder();
    }

}
