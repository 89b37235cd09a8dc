/*
 * Implements UTF-7, handing all counting, encoding and decoding to a new Utf7EncoderImpl or
 * Utf7DecoderImpl built on each call. allowOptionals is passed only to the encoder side, and it
 * also flips the sign of the hash code and takes part in equality. Decoding uses a fallback of its
 * own by default: one byte that cannot be decoded comes out as the char with that byte's unsigned
 * value. createEncoder and createDecoder return adapters holding one impl each.
 */
package com.belvovio.parser.internal.encoding;

import com.belvovio.parser.internal.common.platform.impl.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.common.platform.impl.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.platform.impl.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.common.platform.impl.core.decoders.DecoderAdapter;
import com.belvovio.parser.internal.common.platform.impl.core.decoders.Utf7DecoderImpl;
import com.belvovio.parser.internal.common.platform.impl.core.encoders.EncoderAdapter;
import com.belvovio.parser.internal.common.platform.impl.core.encoders.Utf7EncoderImpl;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Utf7Encoding extends EncodingProvider {
    private boolean allowOptionals;

    public Utf7Encoding()
    {
        this(false);
    }

    /**
     * The decoder fallback is replaced with the byte-to-char fallback below; the encoder fallback
     * keeps whatever the base sets.
     */
    public Utf7Encoding(boolean allowOptional)
    {
        super(65000);
        this.allowOptionals = allowOptional;
        this.bodyName = "utf-7";
        this.encodingName = "Unicode (UTF-7)";
        this.headerName = "utf-7";
        this.isMailNewsDisplay = true;
        this.isMailNewsSave = true;
        this.webName = "utf-7";
        this.windowsCodePage = 1200;
        this.setDecoderFallback(new Utf7Encoding.Utf7DecoderFallback());
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int count)
    {
        // Unlike the UTF-16 class, no argument checks happen here; validation and counting both
        // belong to the encoder impl.
        return (new Utf7EncoderImpl(this.allowOptionals, this.getEncoderFallback())).getByteCount(chars, charIndex, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        return (new Utf7EncoderImpl(this.allowOptionals, this.getEncoderFallback())).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return (new Utf7DecoderImpl(this.getDecoderFallback())).getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return (new Utf7DecoderImpl(this.getDecoderFallback())).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Encoder createEncoder() {
        return new Utf7Encoding.Utf7Encoder(this.allowOptionals, this.getEncoderFallback());
    }

    @Override
    public Decoder createDecoder() {
        return new Utf7Encoding.Utf7Decoder(this.getDecoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException2("charCount", "Non-negative number required.");
        } else {
            // Three bytes per char plus two; 4 chars give 14.
            return charCount * 3 + 2;
        }
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException2("byteCount", "Non-negative number required.");
        } else {
            // Allows at most one char per byte, with a floor of 1 so an empty input still gives
            // room for one char.
            return byteCount == 0 ? 1 : byteCount;
        }
    }

    @Override
    public int hashCode()
    {
        // Negating the base hash when allowOptionals is set helps keep the two modes apart, in
        // line with equals.
        int needsHashCode = super.hashCode();
        return this.allowOptionals ? -needsHashCode : needsHashCode;
    }

    @Override
    public boolean equals(Object value)
    {
        // Accepts subclasses through instanceof, and requires the same allowOptionals and equal
        // encoder and decoder fallbacks.
        Utf7Encoding other = value instanceof Utf7Encoding ? (Utf7Encoding)value : null;
        return other != null && this.allowOptionals == other.allowOptionals && this.getEncoderFallback().equals(other.getEncoderFallback()) && this.getDecoderFallback().equals(other.getDecoderFallback());
    }

    /**
     * Holds at most one pending char. remaining is -1 when idle, 1 after a fallback and 0 once
     * that char has been read. getRemaining reports negatives as 0.
     */
    private static class Utf7DecoderFallbackBuffer extends DecoderFallbackBuffer {
        private char fallbackChar = 0;
        private int remaining = -1;
        private int byteCount;

        @Override
        public void reset() {
            this.remaining = -1;
        }

        @Override
        public int getRemaining() {
            return this.remaining > 0 ? this.remaining : 0;
        }

        @Override
        public boolean fallback(byte[] bytesUnknown, int index) {
            if(bytesUnknown == null) {
                throw new ArgumentNullException2("bytesUnknown");
            } else if(index >= 0 && bytesUnknown.length >= index) {
                // A new fallback while remaining is 0 or 1 throws. The buffer is idle again only
                // after reset or after getNextChar is called once past the pending char.
                if(this.remaining >= 0) {
                    throw new ArgumentException2("[UTF7DecoderFallbackBuffer.Fallback] Can\'t have recursive fallbacks");
                } else if(bytesUnknown.length != 1) {
                    throw new ArgumentException2("[UTF7DecoderFallbackBuffer.Fallback] Only possible fallback case should be 1 unknown byte");
                } else {
                    this.fallbackChar = (char)(bytesUnknown[0] & 255);
                    if(this.fallbackChar == 0) {
                        return false;
                    } else {
                        this.remaining = 1;
                        this.byteCount = 1;
                        return true;
                    }
                }
            } else {
                throw new ArgumentOutOfRangeException2("index");
            }
        }

        @Override
        public char getNextChar() {
            // Post-decrement: from 1 this returns the char and leaves 0, the next call returns 0
            // and leaves -1, which frees the buffer for another fallback.
            return this.remaining-- > 0 ? this.fallbackChar : 0;
        }
    }

    private static class Utf7DecoderFallback extends DecoderFallback {
        @Override
        public int getMaxCharCount() {
            // Matches the buffer, which never yields more than one char per fallback.
            return 1;
        }

        @Override
        public DecoderFallbackBuffer createFallbackBuffer() {
            return new Utf7Encoding.Utf7DecoderFallbackBuffer();
        }
    }

    @Attribute2
    private static class Utf7Decoder extends DecoderAdapter {
        private Utf7Decoder(DecoderFallback fallback) {
            super(new Utf7DecoderImpl(fallback));
        }
    }

    @Attribute2
    private static class Utf7Encoder extends EncoderAdapter {
        private Utf7Encoder(boolean allowOptionals, EncoderFallback fallback) {
            super(new Utf7EncoderImpl(allowOptionals, fallback));
        }
    }

}
