/*
 * UTF-8 encoding on code page 65001. One flag chooses whether getPreamble returns the three-byte
 * mark, and another chooses exception or replacement fallbacks for both directions. Each count or
 * conversion call builds a new Utf8Coder or Utf8Transcoder with the current fallback, so nothing
 * carries over between calls. getDecoder and getEncoder return new Utf8Decoder and Utf8Encoder
 * objects instead.
 */
package com.aspose.slides.ms.convert.text;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;

@ApiExperimental
public class Utf8Encoding extends CodePageEncoding {
    static final int utf8CodePage = 65001;
    private boolean emitBom; // Need to know to implement getPreamble

    public Utf8Encoding() {
        // The default writes no byte order mark and replaces invalid data rather than throwing.
        this(false, false);
    }

    public Utf8Encoding(boolean encoderShouldEmitUTF8Identifier) {
        this(encoderShouldEmitUTF8Identifier, false);
    }

    public Utf8Encoding(boolean encoderShouldEmitUTF8Identifier, boolean throwOnInvalid) {
        super(utf8CodePage);
        emitBom = encoderShouldEmitUTF8Identifier;

        // Both fallbacks switch together: exception fallbacks when throwing is requested,
        // replacement fallbacks otherwise.
        if (throwOnInvalid)
            setFallbacks(DecoderFallbacks.exceptionFallback(), EncoderFallbacks.exceptionFallback());
        else
            setFallbacks(DecoderFallbacks.replacementFallback(), EncoderFallbacks.replacementFallback());

        bodyName = "utf-8";
        webName = "utf-8";
        displayName = "utf-8";
        headerName = "Unicode (UTF-8)";
        browserSave = true;
        browserDisplay = true;
        mailNewsDisplay = true;
        mailNewsSave = true;

        // Mode 1200 names the UTF-16 char side, not UTF-8.
        mode = 1200; // UTF-16
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Decoder/Encoder:
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // The coder applies the encoder fallback, so the count can change with the fallback in
        // use.
        return new com.aspose.slides.ms.impl.text.utf8encoding.Utf8Coder(getEncoderFallback()).getByteCount(chars, index, count);
    }
    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return new com.aspose.slides.ms.impl.text.utf8encoding.Utf8Coder(getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // The count also depends on the decoder fallback, since invalid bytes are counted as the
        // fallback's output.
        return new com.aspose.slides.ms.impl.text.decoding.Utf8Transcoder(getDecoderFallback()).getCharCount(bytes, index, count);
    }
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new com.aspose.slides.ms.impl.text.decoding.Utf8Transcoder(getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Decoder getDecoder() { return new Utf8Decoder(getDecoderFallback()); }
    @Override
    public Encoder getEncoder() { return new Utf8Encoder(getEncoderFallback()); }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        // Int arithmetic with three bytes per char plus one spare char: 2 chars give 9.
        return (charCount + 1) * 3;
    }
    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        // One char per byte plus one: 4 bytes give 5.
        return byteCount + 1;
    }

    @Override
    public byte[] getPreamble() {
        // A new array is built on each call: EF BB BF when the mark is on, otherwise an empty
        // array.
        return emitBom ? new byte[] {(byte)0xEF, (byte)0xBB, (byte)0xBF} : new byte[0];
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Hashing & equals:
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean equals(Object o) {
        // Instances that differ in emitBom or in either fallback are not equal, even on the same
        // code page.
        Utf8Encoding that = o instanceof Utf8Encoding ? (Utf8Encoding)o : null;
        return
            that != null &&
            codePage == that.codePage &&
            emitBom == that.emitBom &&
            getDecoderFallback().equals(that.getDecoderFallback()) &&
            getEncoderFallback().equals(that.getEncoderFallback());
    }

    @Override
    public int hashCode() {
        // emitBom never enters the hash, so encodings that differ only in it can share a hash
        // value.
        return super.hashCode();
    }
}
