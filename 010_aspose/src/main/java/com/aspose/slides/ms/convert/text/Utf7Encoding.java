/*
 * UTF-7 encoding on code page 65000. Each count or conversion call builds a new Utf7Coder or
 * Utf7Transcoder with the current fallback and keeps no state between calls. The constructor
 * installs Utf7DecoderFallback as the decoder fallback. Equality depends on allowOptionals and on
 * both fallbacks.
 */
package com.aspose.slides.ms.convert.text;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;

@ApiExperimental
public class Utf7Encoding extends CodePageEncoding {
    static final int utf7CodePage = 65000;

    /**
     * Passed to Utf7Coder and Utf7Decoder; Utf7Transcoder and Utf7Encoder are built without it.
     */
    private boolean allowOptionals;

    public Utf7Encoding() {
        this(false);
    }
    public Utf7Encoding(boolean allowOptionals) {
        super(utf7CodePage);
        this.allowOptionals = allowOptionals;

        webName = "utf-7";
        headerName = "Unicode (UTF-7)";
        bodyName = "utf-7";
        mailNewsDisplay = true;
        mailNewsSave = true;
        displayName = "utf-7";
        // Mode 1200 matches the UTF-16 char side.
        mode = 1200; // UTF-16
        // Replaces whatever decoder fallback the base constructor set, so undecodable bytes go
        // through Utf7DecoderFallback.
        setDecoderFallback(new Utf7DecoderFallback());
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Decoder/Encoder:
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int getByteCount(char[] chars, int index, int count) {
        return new com.aspose.slides.ms.impl.text.utf8encoding.Utf7Coder(allowOptionals, getEncoderFallback()).getByteCount(chars, index, count);
    }
    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return new com.aspose.slides.ms.impl.text.utf8encoding.Utf7Coder(allowOptionals, getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return new com.aspose.slides.ms.impl.text.decoding.Utf7Transcoder(getDecoderFallback()).getCharCount(bytes, index, count);
    }
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new com.aspose.slides.ms.impl.text.decoding.Utf7Transcoder(getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Decoder getDecoder() { return new Utf7Decoder(allowOptionals, getDecoderFallback()); }
    @Override
    public Encoder getEncoder() { return new Utf7Encoder(getEncoderFallback()); }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        // Three bytes per char plus two: 4 chars give 14.
        return charCount * 3 + 2;
    }
    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        // Zero bytes still report room for one char; otherwise one char per byte, so 5 bytes give
        // 5.
        return (byteCount == 0) ? 1 : byteCount; // At least one
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Hashing and equality:
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean equals(Object o) {
        // Only an exact Utf7Encoding or a subclass can be equal; anything else, including null,
        // becomes null and compares false.
        Utf7Encoding that = o instanceof Utf7Encoding ? (Utf7Encoding)o : null;
        return
            that != null &&
            allowOptionals == that.allowOptionals &&
            getEncoderFallback().equals(that.getEncoderFallback()) &&
            getDecoderFallback().equals(that.getDecoderFallback());
    }
    @Override
    public int hashCode() {
        // The allowOptionals flag negates the base hash, so two instances that differ only in that
        // flag get opposite values unless the base hash is 0.
        int hash = super.hashCode();
        if (allowOptionals)
            hash = -hash;

        return hash;
    }
}
