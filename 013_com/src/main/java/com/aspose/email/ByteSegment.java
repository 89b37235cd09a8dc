package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a lightweight reference to a contiguous range of bytes within an underlying buffer.
 * This class does not own or allocate the underlying byte array. Multiple instances may reference
 * the same underlying buffer. The {@link #copyOf(ByteSegment)} method creates an independent copy
 * of the segment parameters but does not copy the underlying buffer.
 */
class ByteSegment {
    /**
     * Creates an independent copy of a ByteSegment.  Creates a new ByteSegment referencing the same underlying byte
     * array, and initialized from the specified segment.
     * 
     * @param segment The ByteSegment to copy.
     * @return A ByteSegment that has the same value as the original segment.
     */
    static ByteSegment copyOf(ByteSegment segment) {
        return new ByteSegment(segment, segment.offset(), segment.length(), segment.flags());
    }

    private static final ByteSegment EMPTY;

    /**
     * Construct an uninitialized ByteSegment.
     */
    ByteSegment() {
    }

    /**
     * Construct a ByteSegment to reference a range of an existing buffer.
     * 
     * @param bytes buf to wrap
     * @param offset segment offset
     * @param length segment length
     */
    ByteSegment(final byte[] bytes, final int offset, final int length) {
        this(bytes, offset, ((long)0xF0000000) | ((long)length), true);
    }

    /**
     * Construct a ByteSegment to reference a range of an existing buffer.
     * 
     * @param bytes buf to wrap
     * @param offset segment offset
     * @param length segment length
     * @param flags segment flags
     */
    ByteSegment(final byte[] bytes, final int offset, final int length, final long flags) {
        this(bytes, offset, ((long)length) | (flags & 0x0FFFFFFFFL), true);
    }

    /**
     * Construct a ByteSegment to reference a range of an existing buffer.
     * 
     * @param bytes buf to wrap
     * @param offset segment offset
     * @param flagsAndLength packed flags and segment length
     */
    ByteSegment(final byte[] bytes, final int offset, final long flagsAndLength) {
        this(bytes, offset, flagsAndLength, false);
    }

    private ByteSegment(final byte[] bytes, final int offset, final long flagsAndLength, final boolean safe) {
        if (safe && (bytes == null)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (safe && (bytes.length) > (0x0FFFFFFFL)) {
            throw new MimeException();
        }

        this.bytes = bytes;
        this.offset = offset;
        this.packed = flagsAndLength;
    }

    /**
     * Construct a new ByteSegment to wrap an existing segment.
     * 
     * @param original source segment
     * @param offset new segment offset (relative to the source segment)
     * @param length new segment length
     * @param flags new segment flags
     */
    ByteSegment(
            final ByteSegment original, final int offset, final int length, final long flags) {
        this(original.bytes, offset, ((long)length) | (flags & 0x0FFFFFFFFL), false);
    }

    /**
     * Construct a ByteSegment to wrap a byte array beginning at 0 and of the specified length.
     * 
     * @param bytes array to wrap
     */
    ByteSegment(final byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    /**
     * Construct a ByteSegment to wrap the bytes of a string.
     * 
     * @param text the string to wrap
     */
    ByteSegment(final String text) {
        this(StringBytes.getBytes(text), 0, text.length());
    }

    /**
     * Gets the length.
     * 
     * @return integer
     */
    final int length() {
        return ((int)(packed & 0x0FFFFFFFFL)) & (0x0FFFFFFF);
    }

    final int offset() {
        return offset;
    }

    final byte[] array() {
        return bytes;
    }

    final long flags() {
        return (packed & 0x0FFFFFFFFL) & 0xF0000000L;
    }

    final byte byteAt(final int index) {
        return bytes[offset + index];
    }

    final long packed() {
        return packed;
    }

    @Override
    public String toString() {
        return (bytes) != null ? Encodings.mimeEncoding().getString(bytes, offset, length()) : "";
    }

    final byte[] bindTo(final BufferCursor reader) {
        reader.setOffset(offset);
        reader.setLength(length());
        return bytes;
    }

    final boolean appendIfContiguous(final ByteSegment segment) {
        if (((bytes) == (segment.bytes)) &&
                    // same buffer
                    (offset + length() == segment.offset) &&
                    // abutting segment
                    (flags() == segment.flags())) {
            // same segment type
            packed = (packed & 0xFFFFFFFFL) + (((long)segment.length()) & 0xFFFFFFFFL);
            return true;
        }

        return false;
    }

    /**
     * An empty byte array.
     */
    static final byte[] EMPTY_BYTES = new byte[0];
    static final byte[] BYTES_B;
    static final byte[] BYTES_C;
    static final byte[] BYTES_D;
    static final byte[] BYTES_E;
    static final byte[] BYTES_F;
    static final byte[] BYTES_G;
    static final byte[] BYTES_H;
    static final byte[] BYTES_I;
    static final byte[] BYTES_J;
    static final byte[] BYTES_K;
    static final byte[] BYTES_L;
    static final byte[] BYTES_M;
    static final byte[] BYTES_N;
    static final byte[] BYTES_O;
    static final byte[] BYTES_P;
    static final byte[] BYTES_Q;
    static final byte[] BYTES_R;
    static final byte[] BYTES_S;
    static final byte[] BYTES_T;
    static final byte[] BYTES_U;
    static final byte[] BYTES_V;
    static final byte[] BYTES_W;
    static final byte[] BYTES_X;
    static final byte[] BYTES_Y;
    static final byte[] BYTES_Z;
    static final byte[] BYTES_AA;
    static final byte[] BYTES_AB;
    static final byte[] BYTES_AC;
    static final byte[] BYTES_AD;
    static final byte[] BYTES_AE;
    static final byte[] BYTES_AF;
    static final byte[] BYTES_AG;
    private byte[] bytes;
    private int offset;
    private long packed;

    static {
        EMPTY = new ByteSegment(EMPTY_BYTES);
        BYTES_B = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_C = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_D = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_E = StringBytes.getBytes("--");
        BYTES_F = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_G = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_H = StringBytes.getBytes("");
        BYTES_I = StringBytes.getBytes(":");
        BYTES_J = StringBytes.getBytes(",");
        BYTES_K = StringBytes.getBytes(";");
        BYTES_L = StringBytes.getBytes(" ");
        BYTES_M = StringBytes.getBytes("<");
        BYTES_N = StringBytes.getBytes(">");
        BYTES_O = StringBytes.getBytes("\"");
        BYTES_P = StringBytes.getBytes("\t");
        BYTES_Q = StringBytes.getBytes("\\");
        BYTES_R = StringBytes.getBytes("*");
        BYTES_S = StringBytes.getBytes("=");
        BYTES_T = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_U = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_V = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_W = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_X = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_Y = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_Z = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_AA = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_AB = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_AC = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_AD = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_AE = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_AF = StringBytes.getBytes(ResourceStringDecoder.decode(new byte[]{}));
        BYTES_AG = new byte[]{ '1' };
    }
}
