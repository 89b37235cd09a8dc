/*
 * Checks arguments for each char-to-byte and byte-to-char entry point of an Encoding, then hands
 * the work to the object from getDecoder() for encoding or from getEncoder() for decoding, always
 * with flush set to true. The array-returning methods size a scratch buffer from getMaxByteCount
 * or getMaxCharCount, fill it through getBytes or getChars, and copy out only the part that was
 * written. Subclasses pass their code page to the base constructor.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

abstract class ScsuCodec extends Encoding
{
    protected ScsuCodec(int codePage)
    {
        super(codePage);
    }

    
    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        if (chars == null) throw new ArgumentNullException(AesCipher.decryptString(""));
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException(AesCipher.decryptString(""));

        // The bound is written as chars.length - index rather than index + count, so a very large
        // count cannot wrap around; for example, index 3 with length 10 allows count up to 7.
        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException(AesCipher.decryptString(""));

        // Counts by running a full conversion through the decoder object's encode and returning
        // the count it reports, so counting costs as much as encoding.
        return getDecoder().encode(chars, index, count, true);
    }

    @Override
    public byte[] encodeAll(char[] chars)
    {
        if (chars == null) throw new ArgumentNullException(StringCipher.decryptString(""));
        // The whole-array case uses index 0 and the full length, which always pass the range
        // checks in encodeChars.
        return encodeChars(chars, 0, chars.length);
    }

    
    @Override
    public byte[] encodeChars(char[] chars, int index, int count)
    {
        if (chars == null) throw new ArgumentNullException(AesCipher.decryptString(""));
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException(AesCipher.decryptString(""));

        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException(AesCipher.decryptString(""));

        // getMaxByteCount(count) has to cover the real output, because getBytes writes straight
        // into this array. The copy below drops the unused tail, so 5 bytes written into a 20-byte
        // buffer give a 5-byte result.
        byte[] buffer = new byte[getMaxByteCount(count)];
        int n = getBytes(chars, index, count, buffer, 0);

        byte[] bytes = new byte[n];
        System.arraycopy(buffer, 0, bytes, 0, n);

        return bytes;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        // This method does no checks of its own and relies on the encode call to validate its
        // arguments.
        return getDecoder().encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        if (bytes == null) throw new ArgumentNullException(CipherHelper.decryptString(""));
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException(CipherHelper.decryptString(""));

        if (count < 0 || index + count > bytes.length)
            throw new ArgumentOutOfRangeException(CipherHelper.decryptString(""));

        // Counts chars by running a full decode through getEncoder() and returning the count it
        // reports.
        return getEncoder().decode(bytes, index, count, true);
    }

    @Override
    public char[] decodeChars(byte[] bytes, int index, int count)
    {
        if (bytes == null) throw new ArgumentNullException(CipherHelper.decryptString(""));
        if (index < 0 || bytes.length < index)
            throw new ArgumentOutOfRangeException(CipherHelper.decryptString(""));

        if (count < 0 || bytes.length < index + count)
            throw new ArgumentOutOfRangeException(CipherHelper.decryptString(""));

        // This mirrors encodeChars: getMaxCharCount(count) has to cover the decoded length, and
        // only the first n chars that getChars reports are copied out.
        char[] buffer = new char[getMaxCharCount(count)];
        int n = getChars(bytes, index, count, buffer, 0);

        char[] chars = new char[n];
        System.arraycopy(buffer, 0, chars, 0, n);

        return chars;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return getEncoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }
    
}
