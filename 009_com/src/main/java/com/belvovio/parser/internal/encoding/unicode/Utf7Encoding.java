/*
 * Provides UTF-7 conversion on top of the shared Encoding base: the constructor stores
 * allowOptionalChars and the naming flags, and installs a UTF-7 specific encoder fallback. Every
 * counting and conversion call builds a fresh implementation object from that shared state, so no
 * partial input survives between calls. Streaming callers instead use createDecoder or
 * createEncoder, whose adapters keep one implementation alive across chunks. The nested fallback
 * buffer replaces a single unreadable byte with the char of the same unsigned value.
 */
package com.belvovio.parser.internal.encoding.unicode;

import com.belvovio.parser.internal.shared.framework.runtime.text.encoders.EncoderAdapter;
import com.belvovio.parser.internal.shared.framework.runtime.text.encoders.Utf7EncoderImpl;
import com.belvovio.parser.internal.shared.framework.runtime.text.decoders.DecoderAdapter;
import com.belvovio.parser.internal.shared.framework.runtime.text.decoders.Utf7DecoderImpl;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

/**
 * Encodes and decodes Unicode (UTF-7) characters.
 */
public class Utf7Encoding extends Encoding
{

    private static class Utf7Encoder extends EncoderAdapter
    {
        private Utf7Encoder(final EncoderFallback fallback)
        {
            super(new Utf7EncoderImpl(fallback));
        }
    }

    /**
     * The oc flag is passed straight to Utf7DecoderImpl and receives allowOptionalChars from
     * createDecoder.
     */
    private static class Utf7Decoder extends DecoderAdapter
    {
        private Utf7Decoder(final boolean oc, final DecoderFallback fallback)
        {
            super(new Utf7DecoderImpl(oc, fallback));
        }
    }

    /**
     * Decoder fallback buffer for UTF-7
     */
    private static class Utf7DecoderFallbackBuffer extends DecoderFallbackBuffer
    {

        /**
         * Holds the single char handed out by getNextChar after a successful fallback.
         */
        private char fallbackChar = 0;
        /**
         * A value of -1 means no fallback is pending; 1 means one char is still to be read; 0
         * means it has been read.
         */
        private int remaining = -1;
        private int count;

        @Override
        public void reset()
        {
            remaining = -1;
        }

        @Override
        public int getRemaining()
        {
            return remaining > 0 ? remaining : 0;
        }

        @Override
        public boolean fallback(byte[] bytesUnknown, int index)
        {
            if (bytesUnknown == null)
                throw new ArgumentNullException2("bytesUnknown");
            if ((index < 0) || (bytesUnknown.length < index))
                throw new ArgumentOutOfRangeException2("index");
            // A second fallback is rejected until getNextChar has run past zero back to -1 or
            // reset has been called.
            if (remaining >= 0)
                throw new ArgumentException2("[UTF7DecoderFallbackBuffer.Fallback] Can't have recursive fallbacks");
            if (bytesUnknown.length != 1)
            {
                // we don't know what this is.
                throw new ArgumentException2("[UTF7DecoderFallbackBuffer.Fallback] Only possible fallback case should be 1 unknown byte");
            }
            else
            {
                // Masking with 0xff reads the byte as unsigned, so byte -128 becomes char 0x80
                // rather than a negative value.
                fallbackChar = (char) (bytesUnknown[0] & 0xff);
                // A zero byte yields no replacement and leaves remaining at -1, so the next
                // fallback is still allowed.
                if (fallbackChar == 0)
                    return false;
                remaining = 1;
                count = 1;
                return true;
            }
        }

        @Override
        public char getNextChar()
        {
            // With remaining at 1, the first call returns fallbackChar and sets 0; the second
            // returns '\0' and sets -1, which re-arms fallback.
            return remaining-- > 0 ? fallbackChar : '\0';
        }
    }

    /**
     * Replacement is at most one char per unknown byte, which matches the single-byte rule in
     * fallback.
     */
    private static class Utf7EncoderFallback extends EncoderFallback
    {
        @Override
        public int getMaxCharCount()
        {
            return 1;
        }

        @Override
        public DecoderFallbackBuffer createFallbackBuffer()
        {
            return new Utf7DecoderFallbackBuffer();
        }
    }

    /**
     * Affects conversion results, hashCode and equals, so two instances differing only in this
     * flag are not equal.
     */
    private boolean allowOptionalChars;

    /**
     * Initializes a new instance of the {@link Utf7Encoding} class.
     */
    public Utf7Encoding()
    {
        this(false);
    }

    /**
     * Initializes a new instance of the {@link Utf7Encoding} class.
     *
     * @param allowOptionalChars the allow optional chars
     */
    public Utf7Encoding(boolean allowOptionalChars)
    {
        // Code page 65000 goes to the base class, while windowsCodePage is set separately to 1200
        // below.
        super(65000);
        this.allowOptionalChars = allowOptionalChars;
        bodyName = "utf-7";
        encodingName = "Unicode (UTF-7)";
        headerName = "utf-7";
        isMailNewsDisplay = true;
        isMailNewsSave = true;
        webName = "utf-7";
        windowsCodePage = 1200;
        setEncoderFallback(new Utf7EncoderFallback());
    }

    /**
     * Builds a new implementation per call from allowOptionalChars and the current decoder
     * fallback, so changing either later affects later calls.
     */
    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        return new Utf7DecoderImpl(allowOptionalChars, getDecoderFallback()).getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        return new Utf7DecoderImpl(allowOptionalChars, getDecoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    /**
     * Decoding direction uses a new Utf7EncoderImpl built with the current encoder fallback, with
     * no carry-over from earlier calls.
     */
    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return new Utf7EncoderImpl(getEncoderFallback()).getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return new Utf7EncoderImpl(getEncoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Decoder2 createDecoder()
    {
        return new Utf7Decoder(allowOptionalChars, getDecoderFallback());
    }

    @Override
    public Decoder createEncoder()
    {
        return new Utf7Encoder(getEncoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException2("charCount", "Non-negative number required.");
        // Worst case allows three bytes per char plus two; for example, 10 chars give 10 * 3 + 2 =
        // 32 bytes.
        return charCount * 3 + 2;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException2("byteCount", "Non-negative number required.");
        // Empty input still reserves one char; otherwise each byte may yield at most one char, so
        // 5 bytes give 5.
        return byteCount == 0 ? 1 : byteCount;
    }

    @Override
    public int hashCode()
    {
        int i = super.hashCode();

        // Negating the base hash makes instances that differ only in allowOptionalChars usually
        // hash differently.
        if (allowOptionalChars)
            return -i;

        return i;
    }

    @Override
    public boolean equals(Object value)
    {
        Utf7Encoding foe = ((value instanceof Utf7Encoding) ? (Utf7Encoding) value : null);

        if (foe != null)
        {
            // Both fallbacks take part in equality, so instances with the same flag but different
            // fallbacks are unequal.
            return
            this.allowOptionalChars == foe.allowOptionalChars
                    && this.getDecoderFallback().equals(foe.getDecoderFallback())
                    && this.getEncoderFallback().equals(foe.getEncoderFallback());
        }

        return false;
    }

}
