/*
 * Describes a range of a byte array by its backing array, a start offset and a packed word. In
 * that word the low 28 bits give the length and bits 28 to 31 carry flags. The static initializer
 * builds shared byte-array constants once. Constructors that take a raw array check it; those that
 * take a packed word or another segment store their inputs unchecked. Segments share the array
 * they view, and appendContiguous grows a segment in place when the next one starts exactly where
 * it ends.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSegment {
    static final byte[] CONST_A_UPPER;
    static final byte[] CONST_B;
    static final byte[] CONST_B_UPPER;
    static final byte[] CONST_C;
    static final byte[] CONST_C_UPPER;
    static final byte[] CONST_D;
    static final byte[] CONST_D_UPPER;
    static final byte[] CONST_E_UPPER;
    static final byte[] CONST_F;
    static final byte[] CONST_F_UPPER;
    static final byte[] CONST_G;
    static final byte[] CONST_T;
    static final byte[] CONST_U;
    static final byte[] CONST_V;
    static final byte[] CONST_W;
    static final byte[] CONST_X;
    static final byte[] CONST_Y;
    static final byte[] CONST_Z;
    static final byte[] COLON;
    static final byte[] COMMA;
    static final byte[] DASHES;
    static final byte[] EMPTY;
    static final byte[] EMPTY_STRING;
    private static final ByteSegment EMPTY_SLICE;
    static final byte[] EQUALS;
    static final byte[] GREATER_THAN;
    static final byte[] LESS_THAN;
    static final byte[] ONE_BYTE;
    static final byte[] SEMICOLON;
    static final byte[] SPACE;
    static final byte[] TAB;
    static final byte[] QUOTE;
    static final byte[] BACKSLASH;
    static final byte[] ASTERISK;
    /**
     * Shared with whoever built the segment; it is null only after the no-argument constructor, a
     * case toString turns into an empty string.
     */
    private byte[] data;
    /**
     * byteAt adds this to every index, and nothing checks it against the array beyond Java's own
     * bounds check.
     */
    private int offset;
    // Low 28 bits hold the length, the top 4 bits of the low word hold flags.
    private long packed;

    static {
        // EMPTY must be assigned before EMPTY_SLICE, because the single-array constructor reads
        // data.length; swapping the two lines would fail during class initialization.
        EMPTY = new byte[0];
        EMPTY_SLICE = new ByteSegment(EMPTY);
        CONST_B = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_C = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_D = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        DASHES = StringEncoder.toBytes("--");
        CONST_F = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_G = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        EMPTY_STRING = StringEncoder.toBytes("");
        COLON = StringEncoder.toBytes(":");
        COMMA = StringEncoder.toBytes(",");
        SEMICOLON = StringEncoder.toBytes(";");
        SPACE = StringEncoder.toBytes(" ");
        LESS_THAN = StringEncoder.toBytes("<");
        GREATER_THAN = StringEncoder.toBytes(">");
        QUOTE = StringEncoder.toBytes("\"");
        TAB = StringEncoder.toBytes("\t");
        BACKSLASH = StringEncoder.toBytes("\\");
        ASTERISK = StringEncoder.toBytes("*");
        EQUALS = StringEncoder.toBytes("=");
        CONST_T = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_U = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_V = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_W = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_X = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_Y = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_Z = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_A_UPPER = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_B_UPPER = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_C_UPPER = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_D_UPPER = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_E_UPPER = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        CONST_F_UPPER = StringEncoder.toBytes(ByteStringDecoder.decode(new byte[]{}));
        ONE_BYTE = new byte[]{(byte) 49};
    }

    /**
     * Leaves data null and packed 0, so length() and getFlags() both return 0.
     */
    ByteSegment() {
    }

    ByteSegment(byte[] data) {
        this(data, 0, data.length);
    }

    /**
     * ORs 0xF0000000 into the length, so all four flag bits are set; the negative int widens to a
     * long with its upper 32 bits set, which the accessors ignore because they mask to the low 32
     * bits.
     */
    ByteSegment(byte[] data, int offset, int length) {
        this(data, offset, length | 0xF0000000, true);
    }

    /**
     * Any flag bit below bit 28 would change the value length() reads, so flags must lie within
     * 0xF0000000.
     */
    ByteSegment(byte[] data, int offset, int length, long flags) {
        this(data, offset, length | flags & 4294967295L, true);
    }

    ByteSegment(String value) {
        this(StringEncoder.toBytes(value), 0, value.length());
    }

    /**
     * Reuses original's array with the offset and length given and skips the null and size checks.
     */
    ByteSegment(ByteSegment original, int offset, int length, long flags) {
        this(original.data, offset, length | flags & 4294967295L, false);
    }

    ByteSegment(byte[] data, int offset, long packed) {
        this(data, offset, packed, false);
    }

    /**
     * With check true, a null array throws ArgumentNullException, and an array longer than
     * 268435455 (the largest 28-bit length) throws MimeException; with check false the fields are
     * stored without either test.
     */
    private ByteSegment(byte[] data, int offset, long packed, boolean check) {
        if (check && data == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        } else if (!check || ((long) data.length) <= 268435455) {
            this.data = data;
            this.offset = offset;
            this.packed = packed;
        } else {
            throw new MimeException();
        }
    }

    /**
     * For example, a low word of 0xF000000C gives 12.
     */
    final int length() {
        return ((int) (this.packed & 4294967295L)) & 268435455;
    }

    final int getOffset() {
        return this.offset;
    }

    final byte[] getData() {
        return this.data;
    }

    /**
     * For example, 0xF000000C gives 0xF0000000; appendContiguous compares these values.
     */
    final long getFlags() {
        return this.packed & 4294967295L & 4026531840L;
    }

    final byte byteAt(int index) {
        return this.data[this.offset + index];
    }

    final long getPacked() {
        return this.packed;
    }

    /**
     * The result views the same array as other; only offset and packed belong to the new object.
     */
    static ByteSegment copy(ByteSegment other) {
        return new ByteSegment(other, other.offset, other.length(), other.getFlags());
    }

    @Override
    public String toString() {
        return this.data != null ? com.aspose.email.internal.text.TextEncoding.getByteEncoding().getString(this.data, this.offset, length()) : "";
    }

    /**
     * The caller gets the backing array and reads the range that segment now describes, not a
     * copy.
     */
    final byte[] writeTo(Segment segment) {
        segment.setPosition(this.offset);
        segment.setLength(length());
        return this.data;
    }

    // Extends this segment when the other one directly follows it in the same buffer.
    final boolean appendContiguous(ByteSegment right) {
        // Merging needs the same array instance (equal contents are not enough), right starting at
        // this segment's end, and equal flags. For example, offset 10 length 5 and right at offset
        // 15 length 7 become one segment of length 12.
        if (this.data != right.data || this.offset + length() != right.offset || getFlags() != right.getFlags()) {
            return false;
        }
        this.packed = (4294967295L & this.packed) + (4294967295L & right.length());
        return true;
    }
}
