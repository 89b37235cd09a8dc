/*
 * Wraps two encodings chosen by code page: 28591 paired with 1252, or 28599 paired with 1254. Byte
 * counts, getBytes, the maximum byte count and the preamble go to the ISO encoding. Character
 * counts, getChars, decode and the maximum character count go to the Windows one. The code page,
 * the names and the single-byte query all report the ISO encoding, while decoding of text goes
 * through the paired Windows encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextEncoder;
import com.aspose.email.internal.text.TextDecoder;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Encodes with an ISO-8859 code page and decodes with the matching Windows code page.
 */
class Iso8859Encoding extends Encoding implements Cloneable {
    /**
     * Returns the copy made by super.clone(), and falls back to the inherited deepClone only if
     * cloning throws CloneNotSupportedException.
     */
    @Override
    public Object deepClone() {
        try {
            return (Encoding) super.clone();
        } catch (CloneNotSupportedException e) {
            return super.deepClone();
        }
    }

    private final Encoding cp1252Encoding;
    private final Encoding isoEncoding;

    /**
     * Only the two listed code pages are accepted. Any other value throws ArgumentException, after
     * the base constructor has already run with that value.
     */
    public Iso8859Encoding(int codePage) {
        super(codePage);

        if(codePage == 28591) {  // Latin-1
            isoEncoding = TextEncodingUtils.getEncoding(28591);
            cp1252Encoding = TextEncodingUtils.getEncoding(1252);
        } else if(codePage == 28599) { // Turkish
            isoEncoding = TextEncodingUtils.getEncoding(28599);
            cp1252Encoding = TextEncodingUtils.getEncoding(1254);
        } else {
            throw new ArgumentException();
        }
    }

    @Override
    public int getByteCount(String s) {
        return isoEncoding.getByteCount(s);
    }

    @Override
    public int getByteCount(char[] chars) {
        return isoEncoding.getByteCount(chars);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        return isoEncoding.getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return isoEncoding.getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return isoEncoding.getBytes(s, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return cp1252Encoding.getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return cp1252Encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public TextEncoder getEncoder() {
        return cp1252Encoding.getEncoder();
    }

    @Override
    public TextDecoder getDecoder() {
        return isoEncoding.getDecoder();
    }

    @Override
    public int getMaxByteCount(int s) {
        return isoEncoding.getMaxByteCount(s);
    }

    @Override
    public int getMaxCharCount(int s) {
        return cp1252Encoding.getMaxCharCount(s);
    }

    @Override
    public byte[] getPreamble() {
        return isoEncoding.getPreamble();
    }

    /**
     * Bytes are read through the Windows encoding, so input marked 28599 is decoded with the 1254
     * table rather than the ISO one.
     */
    @Override
    public String decode(byte[] bytes, int index, int count) {
        return cp1252Encoding.decode(bytes, index, count);
    }

    /**
     * Reports the ISO code page, 28591 or 28599, not the 1252 or 1254 used for decoding.
     */
    @Override
    public int getCodePage() {
        return isoEncoding.getCodePage();
    }

    @Override
    public String getEncodingName() {
        return isoEncoding.getEncodingName();
    }

    @Override
    public boolean isSingleByte() {
        return isoEncoding.isSingleByte();
    }

    @Override
    public String getBodyName() {
        return isoEncoding.getBodyName();
    }

    /**
     * These three go through TextEncodingUtils with the ISO encoding instead of asking that
     * encoding directly.
     */
    @Override
    public String getWebName() {
        return TextEncodingUtils.getWebName(isoEncoding);
    }

    @Override
    public String getHeaderName() {
        return TextEncodingUtils.getDisplayName(isoEncoding);
    }

    @Override
    public int getWindowsCodePage() {
        return TextEncodingUtils.getCodePage(isoEncoding);
    }
}
