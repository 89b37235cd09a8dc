/*
 * Provides a code-page encoding whose conversions are passed to the objects from getDecoder() and
 * getEncoder(), each called with a final true flag. The getDecoder() object produces bytes from
 * chars, and the getEncoder() object produces chars from bytes. Methods that return a new byte
 * array first encode into a scratch buffer of six bytes per char. They then copy out only the
 * bytes actually written.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Utf7Encoding extends Encoding {

    Utf7Encoding(int codePage) {
        super(codePage);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException(MessageCipher.decryptString(""));
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(MessageCipher.decryptString(""));
        }
        // The check compares count with chars.length - index, so index + count is never formed and
        // cannot overflow int.
        if (count < 0 || count > chars.length - index) {
            throw new ArgumentOutOfRangeException(MessageCipher.decryptString(""));
        }

        return this.getDecoder().getByteCount(chars, index, count, true);
    }

    @Override
    public byte[] encodeAll(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException(MessageCipher.decryptString(""));
        }

        // n is the number of bytes actually written; for 2 chars that give 5 bytes, the 12-byte
        // scratch buffer is trimmed to 5.
        byte[] bytes = new byte[chars.length * 6];
        int n = getBytes(chars, 0, chars.length, bytes, 0);

        byte[] result = new byte[n];
        System.arraycopy(bytes, 0, result, 0, result.length);
        return result;
    }

    @Override
    public byte[] encodeChars(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException(TextCipher.decryptString(""));
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(TextCipher.decryptString(""));
        }
        if (count < 0 || count > chars.length - index) {
            throw new ArgumentOutOfRangeException(TextCipher.decryptString(""));
        }

        byte[] bytes = new byte[count * 6];
        int n = getBytes(chars, index, count, bytes, 0);

        byte[] result = new byte[n];
        System.arraycopy(bytes, 0, result, 0, result.length);
        return result;
    }

    @Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        // No argument checks are made here; encodeAll and encodeChars check their own arguments
        // before calling this.
        return getDecoder().getBytes(chars, index, count, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(MessageCipher.decryptString(""));
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException(MessageCipher.decryptString(""));
        }
        if (count < 0 || index + count > bytes.length) {
            throw new ArgumentOutOfRangeException(MessageCipher.decryptString(""));
        }

        return this.getEncoder().getCharCount(bytes, index, count, true);

    }

    @Override
    public int decodeBytes(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        // Unlike getCharCount, this passes the arguments on without checking them first.
        return getEncoder().getChars(bytes, index, count, chars, charIndex, true);
    }

    @Override
    public int getMaxByteCount(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(CipherHelper.decryptString(""));
        }

        // Reserves four bytes per char plus four more, so 3 chars give (3+1)*4 = 16.
        return (count + 1) * 4;
    }

    @Override
    public int getMaxCharCount(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(CipherHelper.decryptString(""));
        }
        // Allows one char per byte plus one extra, so 10 bytes give 11.
        return (count + 1);
    }

}
