/*
 * Provides one shared ASCII text encoding whose only working conversion is getString, which turns
 * each byte into one char; every other overridden conversion method throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.text.TextEncoding;

class AsciiEncoding extends TextEncoding {

    /**
     * Shared instance; the constructor is private, so this field is how callers obtain one.
     */
    public static AsciiEncoding INSTANCE = new AsciiEncoding();

    private AsciiEncoding() {
        super(java.nio.charset.StandardCharsets.US_ASCII, 20127);
    }

    @Override
    public String getString(byte[] buffer, int index, int length) {
        TextBuilder textBuilder = new TextBuilder();
        // Clamps the range to the buffer's end. For a 5-byte buffer with index 2 and length 10,
        // limit is min(4, 11) = 4, so bytes 2 to 4 are read. A length of 0 makes limit index - 1,
        // which returns an empty string.
        int limit = MathHelper.min(buffer.length - 1, index + length - 1);
        int pos = index;
        while (pos <= limit) {
            // Each byte is boxed and passed to Base64.toChar, and the char it returns is appended.
            textBuilder.append(Base64.toChar(Byte.valueOf(buffer[pos++])));
        }
        return textBuilder.toString();
    }

    @Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getMaxByteCount(int charCount) {
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
    }
}
