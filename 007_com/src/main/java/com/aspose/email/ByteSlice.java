/*
 * Describes a window into a byte array as a buffer, an offset and one packed long that holds a
 * 28-bit length with four flag bits above it. Constructors that take a raw array check it and set
 * all four flags by default. Those that take a packed value or another slice share the buffer and
 * run no checks. Readers use getLength, getFlags and byteAt, and tryAppend joins two slices that
 * sit back to back in the same array with equal flags. The class also keeps static byte arrays for
 * separators and literals.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSlice
{
    private static final ByteSlice emptySlice;
    static final byte[] emptyBytes = new byte[0];
    static final byte[] literal1;
    static final byte[] literal2;
    static final byte[] literal3;
    static final byte[] doubleDash;
    static final byte[] literal4;
    static final byte[] literal5;
    static final byte[] emptyString;
    static final byte[] colon;
    static final byte[] comma;
    static final byte[] semicolon;
    static final byte[] space;
    static final byte[] lessThan;
    static final byte[] greaterThan;
    static final byte[] quote;
    static final byte[] tab;
    static final byte[] backslash;
    static final byte[] asterisk;
    static final byte[] equals;
    static final byte[] literal6;
    static final byte[] literal7;
    static final byte[] literal8;
    static final byte[] literal9;
    static final byte[] literal10;
    static final byte[] literal11;
    static final byte[] literal12;
    static final byte[] literal13;
    static final byte[] literal14;
    static final byte[] literal15;
    static final byte[] literal16;
    static final byte[] literal17;
    static final byte[] literal18;
    static final byte[] one;
    private byte[] buffer;
    private int offset;
    /**
     * Only the low 32 bits are read by the getters; the array constructors pass a negative int, so
     * the upper 32 bits can hold sign-extension ones that getLength and getFlags mask off.
     */
    private long lengthAndFlags;

    static ByteSlice copyOf(final ByteSlice byteSlice) {
        // Keeps offset, length and flags but shares the buffer; because getLength is non-negative,
        // the copy's packed value has its upper 32 bits cleared.
        return new ByteSlice(byteSlice, byteSlice.offset, byteSlice.getLength(), byteSlice.getFlags());
    }
    
    ByteSlice() {
    }
    
    ByteSlice(final byte[] array) {
        this(array, 0, array.length);
    }
    
    ByteSlice(final byte[] array, final int n, final int n2) {
        // Default flags are all four bits, so a length of 12 packs to 0xF000000C in the low word.
        this(array, n, n2 | 0xF0000000, true);
    }
    
    ByteSlice(final byte[] array, final int n, final int n2, final long n3) {
        // n3 is expected in the packed layout: its low 32 bits are ORed in whole, so any length
        // bits it carries combine with n2.
        this(array, n, n2 | (n3 & 0xFFFFFFFFL), true);
    }
    
    ByteSlice(final String s) {
        // The length is the character count of s.
        this(BytesHelper.fromString(s), 0, s.length());
    }
    
    ByteSlice(final ByteSlice byteSlice, final int n, final int n2, final long n3) {
        // Only the buffer is taken from byteSlice; the offset comes from n, and no null or size
        // check runs.
        this(byteSlice.buffer, n, n2 | (n3 & 0xFFFFFFFFL), false);
    }
    
    ByteSlice(final byte[] array, final int n, final long n2) {
        // The packed value is stored as given, with no checks; Chunk.toSlice rebuilds slices
        // through this path.
        this(array, n, n2, false);
    }
    
    private ByteSlice(final byte[] buffer, final int offset, final long lengthAndFlags, final boolean b) {
        if (b && buffer == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // 268435455 is the largest value the 28-bit length field can hold; the limit applies to
        // the whole array, not to the window.
        if (b && buffer.length > 268435455L) {
            throw new MimeException();
        }
        this.buffer = buffer;
        this.offset = offset;
        this.lengthAndFlags = lengthAndFlags;
    }
    
    // The low 28 bits hold the length, the next 4 bits the flags
    int getLength() {
        return (int)this.lengthAndFlags & 0xFFFFFFF;
    }
    
    int getOffset() {
        return this.offset;
    }
    
    byte[] getBuffer() {
        return this.buffer;
    }
    
    long getFlags() {
        // Keeps only bits 28 to 31, so the array constructors yield 0xF0000000 and the no-argument
        // constructor yields 0.
        return (this.lengthAndFlags & 0xFFFFFFFFL) & 0xF0000000L;
    }
    
    byte byteAt(final int n) {
        // The index is relative to offset and is not checked against getLength, only against the
        // array bounds.
        return this.buffer[this.offset + n];
    }
    
    long getPackedLength() {
        // Returns the raw field, upper 32 bits included.
        return this.lengthAndFlags;
    }
    
    @Override
    public String toString() {
        if (this.buffer != null) {
            // Decodes just the window as ASCII; a slice with no buffer gives an empty string.
            return Encoding.getAscii().getString(this.buffer, this.offset, this.getLength());
        }
        return "";
    }
    
    byte[] writeTo(final BufferCursor bufferCursor) {
        // Points the cursor at the window and returns the backing array itself, so the caller
        // reads buffer from offset for count bytes.
        bufferCursor.setOffset(this.offset);
        bufferCursor.setCount(this.getLength());
        return this.buffer;
    }
    
    boolean tryAppend(final ByteSlice byteSlice) {
        // Merges only when both use the same array object, byteSlice starts exactly where this
        // slice ends, and the flags match.
        if (this.buffer == byteSlice.buffer && this.offset + this.getLength() == byteSlice.offset && this.getFlags() == byteSlice.getFlags()) {
            // Adds the lengths in the low word and keeps the flags: offset 10 length 5 plus offset
            // 15 length 3 gives length 8; the sum must stay below 2^28 or it spills into the flag
            // bits.
            this.lengthAndFlags = ((this.lengthAndFlags & 0xFFFFFFFFL) + ((long)byteSlice.getLength() & 0xFFFFFFFFL));
            return true;
        }
        return false;
    }
    
    static {
        // Goes through the checking constructor with the zero-length array, so it has length 0 and
        // all four flag bits.
        emptySlice = new ByteSlice(ByteSlice.emptyBytes);
        literal1 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal2 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal3 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        doubleDash = BytesHelper.fromString("--");
        literal4 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal5 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        emptyString = BytesHelper.fromString("");
        colon = BytesHelper.fromString(":");
        comma = BytesHelper.fromString(",");
        semicolon = BytesHelper.fromString(";");
        space = BytesHelper.fromString(" ");
        lessThan = BytesHelper.fromString("<");
        greaterThan = BytesHelper.fromString(">");
        quote = BytesHelper.fromString("\"");
        tab = BytesHelper.fromString("\t");
        backslash = BytesHelper.fromString("\\");
        asterisk = BytesHelper.fromString("*");
        equals = BytesHelper.fromString("=");
        literal6 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal7 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal8 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal9 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal10 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal11 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal12 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal13 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal14 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal15 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal16 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal17 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        literal18 = BytesHelper.fromString(StringDecoder.decode(new byte[] {}));
        // Built directly as a one-byte array instead of through BytesHelper.fromString.
        one = new byte[] { 49 };
    }
}
