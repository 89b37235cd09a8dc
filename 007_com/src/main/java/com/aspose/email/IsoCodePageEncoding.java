/*
 * Wraps two TextEncoding instances so that an ISO code page drives encoding and a fixed Windows
 * partner drives decoding. Only code pages 28591 and 28599 are accepted, paired with 1252 and 1254
 * respectively. Byte counts, getBytes calls, the encoder, names, preamble, code page and
 * single-byte flag all go to the primary encoding. Char counts, getChars, the decoder, getString
 * and the max char count go to the secondary one. Both delegates are final and set once in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

class IsoCodePageEncoding extends com.aspose.email.internal.text.TextEncoding implements Cloneable {

    private final com.aspose.email.internal.text.TextEncoding secondaryEncoding;

    private final com.aspose.email.internal.text.TextEncoding primaryEncoding;

    /**
     * super(codePage) runs before the check, and any code page other than the two listed throws
     * ArgumentException. For example, 28599 produces an object that encodes through 28599 and
     * decodes through 1254.
     */
    public IsoCodePageEncoding(int codePage) {
        super(codePage);

        // encodes with the ISO code page, decodes with its Windows counterpart
        if (codePage == 28591) {
            primaryEncoding = com.aspose.email.internal.text.TextEncoding.getEncoding(28591);
            secondaryEncoding = com.aspose.email.internal.text.TextEncoding.getEncoding(1252);
        } else if (codePage == 28599) {
            primaryEncoding = com.aspose.email.internal.text.TextEncoding.getEncoding(28599);
            secondaryEncoding = com.aspose.email.internal.text.TextEncoding.getEncoding(1254);
        } else {
            throw new ArgumentException();
        }

    }

    /**
     * Tries a shallow Object.clone first, so the copy shares both final delegate fields with this
     * instance. If cloning is refused, it falls back to the base deepClone.
     */
    @Override
    public Object deepClone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return super.deepClone();
        }
    }

    @Override
    public String getBodyName() {
        return primaryEncoding.getBodyName();
    }

    @Override
    public int getByteCount(String chars) {
        return primaryEncoding.getByteCount(chars);
    }

    @Override
    public int getByteCountChars(char[] chars) {
        return primaryEncoding.getByteCountChars(chars);
    }

    @Override
    public int getByteCountRange(char[] chars, int index, int count) {
        return primaryEncoding.getByteCountRange(chars, index, count);
    }

    @Override
    public int getBytesChars(char[] chars, int charIndex, int count, byte[] bytes, int byteIndex) {
        return primaryEncoding.getBytesChars(chars, charIndex, count, bytes, byteIndex);
    }

    @Override
    public int getBytesString(String chars, int charIndex, int count, byte[] bytes, int byteIndex) {
        return primaryEncoding.getBytesString(chars, charIndex, count, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // Char counts come from the Windows partner, the same encoding that getCharsBytes and
        // getString use. This keeps the sizes in line with what decoding actually produces.
        return secondaryEncoding.getCharCount(bytes, index, count);
    }

    @Override
    public int getCharsBytes(byte[] bytes, int byteIndex, int count, char[] chars, int charIndex) {
        return secondaryEncoding.getCharsBytes(bytes, byteIndex, count, chars, charIndex);
    }

    @Override
    public int getCodePage() {
        // Reports the ISO code page, for example 28591, not the 1252 partner used for decoding.
        return primaryEncoding.getCodePage();
    }

    @Override
    public com.aspose.email.internal.text.Decoder getDecoder() {
        return secondaryEncoding.getDecoder();
    }

    @Override
    public com.aspose.email.internal.text.Encoder getEncoder() {
        return primaryEncoding.getEncoder();
    }

    @Override
    public String getEncodingName() {
        return primaryEncoding.getEncodingName();
    }

    @Override
    public String getHeaderName() {
        return primaryEncoding.getHeaderName();
    }

    @Override
    public int getMaxByteCount(int count) {
        return primaryEncoding.getMaxByteCount(count);
    }

    @Override
    public int getMaxCharCount(int count) {
        // Taken from the secondary encoding because that is the one that turns bytes into chars
        // here.
        return secondaryEncoding.getMaxCharCount(count);
    }

    @Override
    public byte[] getPreamble() {
        return primaryEncoding.getPreamble();
    }

    @Override
    public String getString(byte[] bytes, int index, int count) {
        return secondaryEncoding.getString(bytes, index, count);
    }

    @Override
    public int getWindowsCodePage() {
        // The resolver is given the primary encoding, not the secondary encoding used for
        // decoding.
        return EncodingResolver.getWindowsCodePage(primaryEncoding);
    }

    @Override
    public String getWebName() {
        return primaryEncoding.getWebName();
    }

    @Override
    public boolean isSingleByte() {
        return primaryEncoding.isSingleByte();
    }

}
