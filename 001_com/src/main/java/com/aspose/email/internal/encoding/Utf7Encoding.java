/*
 * Validates arguments and delegates every conversion to the inherited encoder() and decoder(),
 * passing true as the flush flag. The array-returning overloads encode into a scratch buffer of
 * six bytes per char and return a trimmed copy. getMaxByteCount and getMaxCharCount give bounds
 * with a constant allowance, so a zero count still reports room.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Utf7Encoding extends EncodingBase {

    Utf7Encoding(int codePage) {
        super(codePage);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException(ErrorMessageTable.getMessage(""));
        }

        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }

        if (count < 0 || count > chars.length - index) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }

        // Counting goes through the encoder, not through getBytes.
        return encoder().getByteCount(chars, index, count, true);
    }


    @Override
    public byte[] getBytes(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException(ErrorMessageTable.getMessage(""));
        }
        // The scratch size is fixed at six bytes per char, independent of getMaxByteCount; e.g. 3
        // chars get 18 bytes, trimmed to the count actually written.
        byte[] bytes = new byte[chars.length * 6];

        int actualCount = getBytes(chars, 0, chars.length, bytes, 0);
        byte[] buffer = new byte[actualCount];
        System.arraycopy(bytes, 0, buffer, 0, actualCount);
        return buffer;
    }

    @Override
    public byte[] getBytes(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(MessageDecoder.decode(""));
        }
        if (count < 0 || count > chars.length - index) {
            throw new ArgumentOutOfRangeException(MessageDecoder.decode(""));
        }

        // The same six-bytes-per-char sizing applies to the slice, so a count of 0 gives an empty
        // buffer and an empty result.
        byte[] bytes = new byte[count * 6];
        int actualCount = getBytes(chars, index, count, bytes, 0);
        byte[] buffer = new byte[actualCount];
        System.arraycopy(bytes, 0, buffer, 0, actualCount);
        return buffer;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // No checks here; arguments pass straight to the encoder.
        return encoder().getBytes(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(ErrorMessageTable.getMessage(""));
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        if (count < 0 || index + count > bytes.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }

        return decoder().getCharCount(bytes, index, count, true);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // No checks here; arguments pass straight to the decoder.
        return decoder().getChars(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }

        // For example, 10 chars give 44 and 0 chars give 4.
        return 4 * (1 + charCount);
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }

        // For example, 8 bytes give 9.
        return byteCount + 1;
    }
}
