/*
 * Encodes and decodes UTF-32 text in either byte order, with an optional byte-order mark and a
 * choice between throwing or replacing on invalid input. The constructor picks the code page
 * (12001 big-endian, 12000 little-endian), installs the fallbacks and sets the names. Each
 * conversion method then builds a fresh Utf32CharEncoder or Utf32ByteDecoder from the stored byte
 * order and fallback, so no conversion state carries over between calls. getBytes relies on
 * getByteCount both to check its arguments and to confirm the target has room before anything is
 * written.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class Utf32Encoding extends Encoding {
    private boolean bigEndian;
    private boolean emitPreamble;

    /**
     * Defaults to little-endian with a byte-order mark, replacing invalid input rather than
     * throwing.
     */
    public Utf32Encoding() {
        this(false, true, false);
    }

    public Utf32Encoding(boolean bigEndian, boolean byteOrderMark) {
        this(bigEndian, byteOrderMark, false);
    }

    public Utf32Encoding(boolean bigEndian, boolean byteOrderMark, boolean throwOnInvalid) {
        super(bigEndian ? 12001 : 12000);
        this.bigEndian = bigEndian;
        this.emitPreamble = byteOrderMark;

        if (throwOnInvalid) {
            // With throwOnInvalid, malformed input raises an exception instead of being replaced.
            setFallbacks(DecoderFallback.getExceptionFallback(), DecoderSettings.getExceptionFallback());
        } else {
            setFallbacks(new DecoderReplacementFallback(AesStringCipher.decrypt("")), new DecoderReplacementSettings(AesStringCipher.decrypt("")));
        }

        if (bigEndian) {
            this.bodyName = AesStringCipher.decrypt("");
            this.headerName = AesStringCipher.decrypt("");
            this.webName = AesStringCipher.decrypt("");
            this.displayName = AesStringCipher.decrypt("");
        } else {
            this.bodyName = AesStringCipher.decrypt("");
            this.headerName = AesStringCipher.decrypt("");
            this.webName = AesStringCipher.decrypt("");
            this.displayName = AesStringCipher.decrypt("");
        }

        // kind is 12000 for both byte orders, so only the code page passed to the base tells them
        // apart.
        this.kind = 12000;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // index may equal chars.length only when count is 0, and count must fit in what remains;
        // for a 10-char array, index 8 allows count 0 to 2.
        if (chars == null) {
            throw new ArgumentNullException(ExceptionMessages.decrypt(""));
        } else if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.decrypt(""), identity(ExceptionMessages.decrypt("")));
        } else if (count < 0 || count > chars.length - index) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.decrypt(""), identity(ExceptionMessages.decrypt("")));
        }

        com.aspose.email.internal.encoders.Utf32CharEncoder decoder = new com.aspose.email.internal.encoders.Utf32CharEncoder(bigEndian, getDecoderFallback());
        return decoder.getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // max is the room left after byteIndex; with a 16-byte array and byteIndex 8, a byte count
        // of 12 throws before any byte is written.
        int max = bytes.length - byteIndex;
        int bc = getByteCount(chars, charIndex, charCount);

        if (max < bc) {
            throw new ArgumentException(identity(MessageResources.decrypt("")));
        }

        com.aspose.email.internal.encoders.Utf32CharEncoder decoder = new com.aspose.email.internal.encoders.Utf32CharEncoder(bigEndian, getDecoderFallback());
        decoder.getBytes(chars, charIndex, charCount, bytes, byteIndex);
        // Returns the count computed up front, not the encoder's own return value.
        return bc;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // No argument checks are made here; bounds handling is left to the decoder.
        com.aspose.email.internal.decoders.Utf32ByteDecoder decoder = new com.aspose.email.internal.decoders.Utf32ByteDecoder(bigEndian, getEncoderFallback());
        return decoder.getCharCount(bytes, index, count);
    }

    @Override
    public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        com.aspose.email.internal.decoders.Utf32ByteDecoder decoder = new com.aspose.email.internal.decoders.Utf32ByteDecoder(bigEndian, getEncoderFallback());
        return decoder.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Decoder2 getDecoder() {
        return new Utf32Encoder(bigEndian, getDecoderFallback());
    }

    @Override
    public Decoder getEncoder() {
        return new Utf32Decoder(bigEndian, getEncoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.decrypt(""), ExceptionMessages.decrypt(""));
        }

        // Reserves one extra 4-byte unit beyond the chars themselves; charCount 3 gives 16.
        return (charCount + 1) * 4;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException(ErrorMessages.decrypt(""), ErrorMessages.decrypt(""));
        }
        // byteCount 8 gives 6.
        return (byteCount / 2) + 2;
    }

    @Override
    public byte[] getPreamble() {
        if (emitPreamble) {
            // Unset slots stay zero, so big-endian yields 00 00 FE FF and little-endian FF FE 00
            // 00.
            byte[] preamble = new byte[4];
            if (bigEndian) {
                preamble[2] = (byte)0xFE;
                preamble[3] = (byte)0xFF;
            } else {
                preamble[0] = (byte)0xFF;
                preamble[1] = (byte)0xFE;
            }
            return preamble;
        } else {
            return new byte[0];
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A null or a different type yields false.
        Utf32Encoding other = obj instanceof Utf32Encoding ? (Utf32Encoding)obj : null;

        return (other != null)
               && this.codePage == other.codePage
               && this.bigEndian == other.bigEndian
               && this.emitPreamble == other.emitPreamble
               && super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();

        // Each flag flips its own set of bits, so the four flag combinations hash differently on
        // the same base value.
        if (bigEndian) {
            hashCode ^= 0x1F;
        }

        if (emitPreamble) {
            hashCode ^= 0x3F;
        }

        return hashCode;
    }
}
