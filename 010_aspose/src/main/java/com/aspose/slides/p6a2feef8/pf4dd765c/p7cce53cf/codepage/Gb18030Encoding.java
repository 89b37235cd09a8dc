/*
 * Exposes the GB18030 codec as a CodePageEncoding constructed with code page number 54936. Each
 * counting and conversion method builds a new Gb18030Encoder or Gb18030Decoder from the current
 * fallback and delegates to it, so no state carries from one call to the next. getEncoder and
 * getDecoder instead return Gb18030StatefulEncoder and Gb18030StatefulDecoder objects built with
 * the same fallbacks.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.ms.convert.text.CodePageEncoding;

/**
 * GB18030 Encoding class
 */
public class Gb18030Encoding extends CodePageEncoding {
    /**
     * Instantiates a new Gb18030Encoding encoding object.
     */
    public Gb18030Encoding() {
        super(54936);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // Reading the fallback on every call means a fallback changed between calls takes effect
        // at once.
        return new Gb18030Encoder(getEncoderFallback()).getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return new Gb18030Encoder(getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return new Gb18030Decoder(getDecoderFallback()).getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new Gb18030Decoder(getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public com.aspose.slides.ms.convert.text.Encoder getEncoder() {
        return new Gb18030StatefulEncoder(getEncoderFallback());
    }

    @Override
    public com.aspose.slides.ms.convert.text.Decoder getDecoder() {
        return new Gb18030StatefulDecoder(getDecoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        return new Gb18030Encoder(getEncoderFallback()).getMaxByteCount(charCount);
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        return new Gb18030Decoder(getDecoderFallback()).getMaxCharCount(byteCount);
    }
}
