/*
 * An offset-and-length view over a shared byte array, with four flag bits packed above a 28-bit
 * length in one word, plus shared byte constants. Copies share the array, which keeps them cheap,
 * and tryAppend lets adjacent views of one array merge into a single longer view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSlice
{
    static final byte[] EMPTY_BYTES = new byte[0];
    private static final ByteSlice EMPTY_SLICE = new ByteSlice(EMPTY_BYTES);

    static final byte[] ENCODED_B = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_C = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_D = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] DASH_DASH = StringBytes.toBytes("--");
    static final byte[] ENCODED_F = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_G = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] EMPTY_TEXT = StringBytes.toBytes("");
    static final byte[] COLON = StringBytes.toBytes(":");
    static final byte[] COMMA = StringBytes.toBytes(",");
    static final byte[] SEMICOLON = StringBytes.toBytes(";");
    static final byte[] SPACE = StringBytes.toBytes(" ");
    static final byte[] LESS_THAN = StringBytes.toBytes("<");
    static final byte[] GREATER_THAN = StringBytes.toBytes(">");
    static final byte[] QUOTE = StringBytes.toBytes("\"");
    static final byte[] TAB = StringBytes.toBytes("\t");
    static final byte[] BACKSLASH = StringBytes.toBytes("\\");
    static final byte[] ASTERISK = StringBytes.toBytes("*");
    static final byte[] EQUALS = StringBytes.toBytes("=");
    static final byte[] ENCODED_T = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_U = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_V = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_W = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_X = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_Y = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_Z = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_A = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_B = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_C = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_D = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_E = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_F = StringBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ONE_BYTE = new byte[]{49};

    /**
     * The copy is a new object over the same array, with the same offset, length and flags.
     */
    static ByteSlice copyOf(ByteSlice obj)
    {
        return new ByteSlice(obj, obj.offset, obj.length(), obj.getFlags());
    }

    private byte[] buffer;
    // low 28 bits hold the length, the next 4 bits hold the flags
    private long lengthAndFlags;
    private int offset;

    ByteSlice()
    {

    }

    ByteSlice(byte[] buf)
    {
        this(buf, 0, buf.length);
    }

    ByteSlice(byte[] buf, int off, int length)
    {
        // Plain slices get all four flag bits. The int OR is negative and widens to a long with
        // its upper 32 bits set. length and getFlags mask with 0xffffffffL first, so only the low
        // word counts.
        this(buf, off, length | 0xf0000000, true);
    }

    ByteSlice(byte[] buf, int off, int length, long flags)
    {
        // Because & binds tighter than |, flags is masked to its low word and OR-ed into length.
        // So length must fit in 28 bits and flags in the top 4 bits of that word.
        this(buf, off, length | flags & 0x00000000ffffffffL, true);
    }

    ByteSlice(String s)
    {
        // The string's char count is taken as the byte length.
        this(StringBytes.toBytes(s), 0, s.length());
    }

    ByteSlice(ByteSlice buf, int off, int length, long flags)
    {
        // Shares the other slice's array but takes the given offset, length and flags, with no
        // validation.
        this(buf.buffer, off, length | flags & 0x00000000ffffffffL, false);
    }

    ByteSlice(byte[] buf, int off, long lengthAndFlags)
    {
        this(buf, off, lengthAndFlags, false);
    }

    private ByteSlice(byte[] buf, int off, long lengthAndFlags, boolean validate)
    {
        // Validation applies only to the byte-array constructors. A null array is rejected, as is
        // one over 0xfffffff bytes, the largest length the 28-bit field can hold.
        if (validate && buf == null) throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        if (validate && buf.length > 0xfffffff) throw new MimeException();

        this.buffer = buf;
        this.offset = off;
        this.lengthAndFlags = lengthAndFlags;
    }

    final int length()
    {
        // Example: a low word of 0xF000000A gives length 10 and flags 0xF0000000.
        return (int) (lengthAndFlags & 0x00000000ffffffffL & 0x0fffffff);
    }

    final int getOffset()
    {
        return this.offset;
    }

    final byte[] getBuffer()
    {
        return this.buffer;
    }

    final long getFlags()
    {
        return this.lengthAndFlags & 0x00000000ffffffffL & 0xf0000000L;
    }

    /**
     * index counts from offset, so byteAt(0) reads buffer[offset].
     */
    final byte byteAt(int index)
    {
        return this.buffer[this.offset + index];
    }

    final long getLengthAndFlags()
    {
        return this.lengthAndFlags;
    }

    @Override
    public String toString()
    {
        // A slice with no array, such as a default one, prints as an empty string; otherwise the
        // bytes decode as ASCII.
        return buffer != null ? AsciiEncoder.getInstance().getString(this.buffer, this.offset, length()) : "";
    }

    final byte[] writeTo(IntPair buf)
    {
        // Fills the pair with offset and length and hands back the shared array itself.
        buf.setFirst(this.offset);
        buf.setSecond(length());
        return this.buffer;
    }

    // extends this slice when the other one directly follows it in the same buffer with the same flags
    final boolean tryAppend(ByteSlice value)
    {
        // Adding the other length to the packed word leaves the flag bits as they are. Example:
        // offset 0 with length 10, and offset 10 with length 5, over the same array give length
        // 15. Arrays are compared by identity, not content.
        if (buffer == value.buffer && offset + length() == value.offset && getFlags() == value.getFlags())
        {
            this.lengthAndFlags = (lengthAndFlags & 0x00000000ffffffffL) + (value.length() & 0x00000000ffffffffL);
            return true;
        }
        return false;
    }
}
