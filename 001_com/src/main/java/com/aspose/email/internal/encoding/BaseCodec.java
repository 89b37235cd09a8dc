/*
 * Validates arguments for the count and conversion calls, then hands the work to the inherited
 * encoder() and decoder(), passing true as the final flag on each delegated call. The
 * array-returning overloads size a scratch array with getMaxByteCount or getMaxCharCount, call the
 * indexed overload that fills it, and copy only the filled prefix into an exactly sized result.
 * The indexed write overloads check nothing themselves.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Declares no abstract members of its own; a subclass only supplies the code page passed to the
 * constructor.
 */
abstract class BaseCodec extends EncodingBase {

    protected BaseCodec(int codePage) {
        super(codePage);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException(StringCipher.decrypt(""));
        }
        // An index equal to the array length is accepted, so an empty range at the end passes;
        // count is compared against chars.length - index rather than index + count, so a large
        // count cannot overflow the check.
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        if (count < 0 || count > chars.length - index) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        }
        return encoder().getByteCount(chars, index, count, true);
    }

    @Override
    public byte[] getBytes(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException(StringCipher.decrypt(""));
        }
        // Covers the whole array; an empty array asks for zero chars and yields a zero-length
        // result.
        return getBytes(chars, 0, chars.length);
    }

    @Override
    public byte[] getBytes(char[] chars, int index, int charCount) {
        if (chars == null) {
            throw new ArgumentNullException(ErrorMessageCatalog.getMessage(""));
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }
        if (charCount < 0 || charCount > chars.length - index) {
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.getMessage(""));
        }

        // The worst-case size comes from getMaxByteCount and the real length from the write below,
        // e.g. a maximum of 12 with 7 bytes written returns a 7-byte array.
        byte[] bytes = new byte[getMaxByteCount(charCount)];
        int actualCount = getBytes(chars, index, charCount, bytes, 0);
        byte[] buffer = new byte[actualCount];
        System.arraycopy(bytes, 0, buffer, 0, actualCount);
        return buffer;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // No range checks here; the arguments go straight to the encoder.
        return encoder().getBytes(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        }

        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException(MessageDecoder.decode(""));
        }

        // As on the encode side, an empty range ending exactly at bytes.length is allowed.
        if (count < 0 || index + count > bytes.length) {
            throw new ArgumentOutOfRangeException(MessageDecoder.decode(""));
        }

        return decoder().getCharCount(bytes, index, count, true);
    }

    @Override
    public char[] getChars(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(ErrorMessageTable.getMessage(""));
        }
        if (index < 0 || bytes.length < index) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        if (count < 0 || bytes.length < index + count) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }

        // Same trimming as the byte side: a worst-case char buffer, then a copy of just the chars
        // written.
        char[] chars = new char[getMaxCharCount(count)];
        int actualCount = getChars(bytes, index, count, chars, 0);
        char[] buffer = new char[actualCount];
        System.arraycopy(chars, 0, buffer, 0, actualCount);
        return buffer;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // No checks here; the arguments are passed to the decoder unchanged.
        return decoder().getChars(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

}
