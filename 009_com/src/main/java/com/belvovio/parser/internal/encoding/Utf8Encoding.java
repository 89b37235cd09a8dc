/*
 * Implements UTF-8, handing counting, encoding and decoding to a new Utf8EncoderImpl or
 * Utf8DecoderImpl built on each call, so calls share no state. Constructor flags decide whether a
 * byte-order mark is emitted and whether invalid input throws or is replaced on both the encoder
 * and decoder side. createEncoder and createDecoder return adapters holding one impl each, for
 * callers that feed data in pieces. Equality depends on the code page, the byte-order-mark flag
 * and both fallbacks.
 */
package com.belvovio.parser.internal.encoding;

import com.belvovio.parser.internal.common.platform.impl.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.common.platform.impl.core.decoders.DecoderAdapter;
import com.belvovio.parser.internal.common.platform.impl.core.decoders.Utf8DecoderImpl;
import com.belvovio.parser.internal.common.platform.impl.core.encoders.EncoderAdapter;
import com.belvovio.parser.internal.common.platform.impl.core.encoders.Utf8EncoderImpl;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Utf8Encoding extends EncodingProvider {
    private boolean emitBom;
    /**
     * Defaults to no byte-order mark and replacing fallbacks.
     */
    public Utf8Encoding()
    {
        this(false, false);
    }

    public Utf8Encoding(boolean emitDefaultBom) {
        this(emitDefaultBom, false);
    }

    public Utf8Encoding(boolean emitDefaultBom, boolean throwsOnInvalid)
    {
        super(65001);
        this.emitBom = emitDefaultBom;
        // Unlike the UTF-16 class, this sets both the encoder and the decoder fallback, either
        // both throwing or both replacing.
        if (throwsOnInvalid) {
            this.setFallbacks(EncoderFallback.exceptionFallback(), DecoderFallback.exceptionFallback());
        } else {
            this.setFallbacks(EncoderFallback.replacementFallback(), DecoderFallback.replacementFallback());
        }
        this.headerName = "utf-8";
        this.bodyName = "utf-8";
        this.webName = "utf-8";
        this.encodingName = "Unicode (UTF-8)";
        this.isBrowserSave = true;
        this.isBrowserDisplay = true;
        this.isMailNewsDisplay = true;
        this.isMailNewsSave = true;
        this.windowsCodePage = 1200;
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int count) {
        // No argument checks here; the encoder impl validates and counts.
        return new Utf8EncoderImpl(this.getEncoderFallback()).getByteCount(chars, charIndex, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return new Utf8EncoderImpl(this.getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return (new Utf8DecoderImpl(this.getDecoderFallback())).getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new Utf8DecoderImpl(this.getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Encoder createEncoder() {
        return new Utf8Encoding.Utf8Encoder(this.getEncoderFallback());
    }

    @Override
    public Decoder createDecoder() {
        return new Utf8Encoding.Utf8Decoder(this.getDecoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException2("charCount", "Non-negative number required.");
        } else {
            // Three bytes per char with room for one extra char; 10 chars give 33.
            return (charCount + 1) * 3;
        }
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException2("byteCount", "Non-negative number required.");
        } else {
            // At most one char per byte plus one; 0 bytes give 1.
            return byteCount + 1;
        }
    }

    @Override
    public byte[] getPreamble() {
        // When emitBom is set, the byte-order mark is EF BB BF, written as signed bytes. Otherwise
        // the result is an empty array.
        return this.emitBom ? new byte[]{(byte)-17, (byte)-69, (byte)-65} : new byte[0];
    }

    @Override
    public boolean equals(Object value)
    {
        // Accepts subclasses through instanceof. Two instances differing only in whether they
        // throw on invalid input are unequal, because their fallbacks differ.
        Utf8Encoding other = value instanceof Utf8Encoding ? (Utf8Encoding)value : null;
        return other != null && this.codePage == other.codePage && this.emitBom == other.emitBom && this.getDecoderFallback().equals(other.getDecoderFallback()) && this.getEncoderFallback().equals(other.getEncoderFallback());
    }

    @Override
    public int hashCode()
    {
        // Uses the base hash alone; the fields compared in equals do not feed into it.
        return super.hashCode();
    }

    /**
     * Wraps one Utf8DecoderImpl with the given fallback, giving each createDecoder caller its own
     * instance.
     */
    @Attribute2
    private static class Utf8Decoder extends DecoderAdapter {
        protected Utf8Decoder(DecoderFallback fallback) {
            super(new Utf8DecoderImpl(fallback));
        }
    }

    @Attribute2
    private static class Utf8Encoder extends EncoderAdapter {
        private Utf8Encoder(EncoderFallback fallback) {
            super(new Utf8EncoderImpl(fallback));
        }
    }


}
