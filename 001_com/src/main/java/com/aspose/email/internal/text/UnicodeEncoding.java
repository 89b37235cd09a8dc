/*
 * Converts between chars and bytes by handing the work to the Utf32CharEncoder and
 * Utf32ByteDecoder. Byte order is fixed at construction, and a byte order mark may be emitted. The
 * constructors set the code page, the fallback pair and the descriptive names. Each conversion
 * method checks its arguments where shown, then builds a fresh coder from the same byte order and
 * the current fallback, so no conversion state is kept between calls. Streaming callers get
 * UnicodeEncoder and UnicodeDecoder instances that are set up the same way.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.decoders.Utf32ByteDecoder;
import com.aspose.email.internal.encoders.Utf32CharEncoder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class UnicodeEncoding extends EncodingBase {
    private boolean bigEndian;
    private boolean emitBom;

    /**
     * Defaults to little-endian order, a byte order mark, and replacement fallbacks rather than
     * exceptions.
     */
    public UnicodeEncoding() {
        this(false, true, false);
    }

    public UnicodeEncoding(boolean bigEndian, boolean byteOrderMark) {
        this(bigEndian, byteOrderMark, false);
    }

    public UnicodeEncoding(boolean bigEndian, boolean byteOrderMark, boolean throwOnInvalidBytes) {
        // The base receives 12001 for big-endian and 12000 otherwise, while windowsCodePage below
        // is set to 12000 in both cases.
        super(bigEndian ? 12001 : 12000);
        this.bigEndian = bigEndian;
        this.emitBom = byteOrderMark;
        // With throwOnInvalidBytes, chars that cannot be encoded and bytes that cannot be decoded
        // raise exceptions through the exception fallbacks; otherwise they are replaced.
        if (throwOnInvalidBytes) {
            setFallbacks(EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
        } else {
            setFallbacks(new EncoderReplacementFallback(StringTable.decrypt("")),
                    new DecoderReplacementFallback(StringTable.decrypt("")));
        }

        if (bigEndian) {
            bodyName = StringTable.decrypt("");
            encodingName = StringTable.decrypt("");
            headerName = StringTable.decrypt("");
            webName = StringTable.decrypt("");
        } else {
            bodyName = StringTable.decrypt("");
            encodingName = StringTable.decrypt("");
            headerName = StringTable.decrypt("");
            webName = StringTable.decrypt("");
        }

        windowsCodePage = 12000;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException(StringTable.decrypt(""));
        }

        // index may equal chars.length, which together with count 0 is a valid empty range at the
        // end.
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""),
                    getResourceString(StringTable.decrypt("")));
        }

        // count must not run past the end of the array; for example, length 10 with index 7 allows
        // count 0 to 3.
        if (count < 0 || count > chars.length - index) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""),
                    getResourceString(StringTable.decrypt("")));
        }

        Utf32CharEncoder d = new Utf32CharEncoder(bigEndian, getEncoderFallback());
        return d.getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // The required size is computed first, which also runs the argument checks in
        // getByteCount, so a buffer that is too small is rejected before any byte is written. The
        // value returned is that computed size, not a count reported back by the encoder.
        int capacity = bytes.length - byteIndex;
        int required = getByteCount(chars, charIndex, charCount);
        if (capacity < required) {
            throw new ArgumentException(getResourceString(EncoderFallbackStringTable.decrypt("")));
        }

        Utf32CharEncoder encoder = new Utf32CharEncoder(bigEndian, getEncoderFallback());
        encoder.getBytes(chars, charIndex, charCount, bytes, byteIndex);
        return required;
    }

    @Override
    public Encoder getEncoder() {
        // Each call returns a new encoder bound to the fallback in effect at that moment.
        return new UnicodeEncoder(bigEndian, getEncoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(EncodingBaseStringTable.decrypt(""),
                    EncodingBaseStringTable.decrypt(""));
        }

        // Reserves four bytes per char plus four more; for example, 3 chars give (3 + 1) * 4 = 16
        // bytes.
        return (charCount + 1) * 4;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""), StringTable.decrypt(""));
        }

        // Uses integer division: 7 bytes give 7 / 2 + 2 = 5 chars.
        return byteCount / 2 + 2;
    }

    @Override
    public byte[] getPreamble() {
        // The mark is 00 00 FE FF in big-endian order and FF FE 00 00 in little-endian order;
        // without emitBom an empty array is returned.
        if (emitBom) {
            byte[] preamble = new byte[4];
            if (bigEndian) {
                preamble[2] = (byte) 0xFE;
                preamble[3] = (byte) 0xFF;
            } else {
                preamble[0] = (byte) 0xFF;
                preamble[1] = (byte) 0xFE;
            }
            return preamble;
        } else {
            return new byte[0];
        }
    }

    @Override
    public boolean equals(Object value) {
        // Null and any object that is not a UnicodeEncoding compare unequal, and the base
        // comparison runs last.
        UnicodeEncoding other = (value instanceof UnicodeEncoding) ? (UnicodeEncoding) value : null;
        return (other != null &&
                codePage == other.codePage &&
                bigEndian == other.bigEndian &&
                emitBom == other.emitBom &&
                super.equals(value));
    }

    @Override
    public int hashCode() {
        // Both flags are folded in, so instances that equals accepts, which must have matching
        // flags, also get the same hash.
        int hashCode = super.hashCode();
        if (bigEndian) {
            hashCode ^= 0x1F;
        }
        if (emitBom) {
            hashCode ^= 0x3F;
        }
        return hashCode;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // A new decoder is built on every call from the current fallback, so a change of fallback
        // takes effect on the next call.
        Utf32ByteDecoder d = new Utf32ByteDecoder(bigEndian, getDecoderFallback());
        return d.getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        Utf32ByteDecoder d = new Utf32ByteDecoder(bigEndian, getDecoderFallback());
        return d.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Decoder getDecoder() {
        return new UnicodeDecoder(bigEndian, getDecoderFallback());
    }
}
