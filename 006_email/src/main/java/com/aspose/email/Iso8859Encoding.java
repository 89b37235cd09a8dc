/*
 * Splits encoding work between two delegates chosen from the code page. Char-to-byte calls, the
 * encoder, the preamble, the names and getWindowsCodePage go to primary. Byte-to-char calls, the
 * decoder and getString go to windowsFallback. The constructor is the only place the pair is
 * picked, and both fields are final, so an instance never changes pairing.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Encodes with the ISO code page and decodes with the matching Windows code page.
 */
class Iso8859Encoding extends com.aspose.email.internal.text.EncodingHelper implements Cloneable {
    /**
     * Serves every byte-to-char path: getCharCount, getChars, getDecoder, getMaxCharCount and
     * getString.
     */
    private final  com.aspose.email.internal.text.EncodingHelper windowsFallback;
    /**
     * Serves every char-to-byte path, plus the name, single-byte, Windows code page and code page
     * queries.
     */
    private final  com.aspose.email.internal.text.EncodingHelper primary;

    /**
     * Initializes a new instance of the {@link Iso8859Encoding} class.
     * 
     * @param codePage The code page.
     */
    public Iso8859Encoding(int codePage) {
                super(codePage);
                // 28591 is paired with 1252 and 28599 with 1254. Any other code page throws
                // ArgumentException, but only after super has already run with that code page.
                if (codePage == 28591) //Iso-8859-1
                {
                                primary = EncodingUtils.getEncodingById(28591);
                                windowsFallback = EncodingUtils.getEncodingById(1252);
                }
                else if (codePage == 28599) //Iso-8859-9
                {
                                primary = EncodingUtils.getEncodingById(28599);
                                windowsFallback = EncodingUtils.getEncodingById(1254);
                }
                else
                {
                                throw new ArgumentException();
                }
    }

    @Override
    public Object deepClone() {
        // The if (false) block never runs. The result of super.clone() is returned, and
        // super.deepClone() is used only when clone throws CloneNotSupportedException.
        try {
            if (false) {
                throw (CloneNotSupportedException) null;
            }
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return  super.deepClone();
        }
    }

    @Override
    public int getByteCount(String s) {
        return primary.getByteCount(s);
    }

    @Override
    public int getByteCount(char[] chars) {
        return primary.getByteCount(chars);
    }

    @Override
    public int getByteCount(char[] source, int sourceOffset, int sourceCount) {
        return primary.getByteCount(source, sourceOffset, sourceCount);
    }

    @Override
    public int getBytes(char[] charArray, int charIndex, int charCount, byte[] byteArray, int byteIndex) {
        return primary.getBytes(charArray, charIndex, charCount, byteArray, byteIndex);
    }

    @Override
    public int getBytes(String str, int charIndex, int charCount, byte[] byteArray, int byteIndex) {
        return primary.getBytes(str, charIndex, charCount, byteArray, byteIndex);
    }

    @Override
    public int getCharCount(byte[] buffer, int byteIndex, int count) {
            // Counts chars with the same delegate that getChars and getString use, so a buffer
            // sized from this count matches what decoding produces.
            return windowsFallback.getCharCount(buffer, byteIndex, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return windowsFallback.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public  com.aspose.email.internal.text.Decoder getDecoder() {
        return windowsFallback.getDecoder();
    }

    @Override
    public  com.aspose.email.internal.text.Encoder getEncoder() {
        return primary.getEncoder();
    }

    @Override
    public int getMaxByteCount(int ch) {
        return primary.getMaxByteCount(ch);
    }

    @Override
    public int getMaxCharCount(int ch) {
        // Uses the decoding delegate, unlike getMaxByteCount above, which asks the encoding
        // delegate.
        return windowsFallback.getMaxCharCount(ch);
    }

    @Override
    public byte[] getPreamble() {
        return primary.getPreamble();
    }

    @Override
    public String getString(byte[] a, int index, int count) {
        return windowsFallback.getString(a, index, count);
    }

    @Override
    public int getWindowsCodePage() {
        // Answered by the encoding delegate, not by windowsFallback, even though the fallback is
        // the Windows code page.
        return primary.getWindowsCodePage();
    }

    @Override
    public String getBodyName() {
        return primary.getBodyName();
    }

    @Override
    public boolean isSingleByte() {
        return primary.isSingleByte();
    }

    @Override
    public String getHeaderName() {
        return primary.getHeaderName();
    }

    @Override
    public String getWebName() {
        return primary.getWebName();
    }

    @Override
    public String getEncodingName() {
        return primary.getEncodingName();
    }
    @Override
    public int getCodePage() { return EncodingUtils.getCodePageId(primary); }
}
