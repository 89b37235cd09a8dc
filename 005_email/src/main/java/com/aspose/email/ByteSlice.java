package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSlice
{
    static final byte[] EMPTY_BYTES = new byte[0];
    private static final ByteSlice EMPTY_SLICE = new ByteSlice(EMPTY_BYTES);

    static final byte[] ENCODED_B = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_C = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_D = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] DASH_DASH = TextBytes.toBytes("--");
    static final byte[] ENCODED_F = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_G = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] EMPTY_TEXT = TextBytes.toBytes("");
    static final byte[] COLON = TextBytes.toBytes(":");
    static final byte[] COMMA = TextBytes.toBytes(",");
    static final byte[] SEMICOLON = TextBytes.toBytes(";");
    static final byte[] SPACE = TextBytes.toBytes(" ");
    static final byte[] LESS_THAN = TextBytes.toBytes("<");
    static final byte[] GREATER_THAN = TextBytes.toBytes(">");
    static final byte[] QUOTE = TextBytes.toBytes("\"");
    static final byte[] TAB = TextBytes.toBytes("\t");
    static final byte[] BACKSLASH = TextBytes.toBytes("\\");
    static final byte[] ASTERISK = TextBytes.toBytes("*");
    static final byte[] EQUALS = TextBytes.toBytes("=");
    static final byte[] ENCODED_T = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_U = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_V = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_W = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_X = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_Y = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_Z = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_A = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_B = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_C = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_D = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_E = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ENCODED_CAP_F = TextBytes.toBytes(EncodedStrings.decode(new byte[]{}));

    static final byte[] ONE_BYTE = new byte[]{49};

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
        this(buf, off, length | 0xf0000000, true);
    }

    ByteSlice(byte[] buf, int off, int length, long flags)
    {
        this(buf, off, length | flags & 0x00000000ffffffffL, true);
    }

    ByteSlice(String s)
    {
        this(TextBytes.toBytes(s), 0, s.length());
    }

    ByteSlice(ByteSlice buf, int off, int length, long flags)
    {
        this(buf.buffer, off, length | flags & 0x00000000ffffffffL, false);
    }

    ByteSlice(byte[] buf, int off, long lengthAndFlags)
    {
        this(buf, off, lengthAndFlags, false);
    }

    private ByteSlice(byte[] buf, int off, long lengthAndFlags, boolean validate)
    {
        if (validate && buf == null) throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        if (validate && buf.length > 0xfffffff) throw new MimeException();

        this.buffer = buf;
        this.offset = off;
        this.lengthAndFlags = lengthAndFlags;
    }

    final int length()
    {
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
        return buffer != null ? AsciiEncoder.getInstance().getString(this.buffer, this.offset, length()) : "";
    }

    final byte[] writeTo(IntPair buf)
    {
        buf.setFirst(this.offset);
        buf.setSecond(length());
        return this.buffer;
    }

    // extends this slice when the other one directly follows it in the same buffer with the same flags
    final boolean tryAppend(ByteSlice value)
    {
        if (buffer == value.buffer && offset + length() == value.offset && getFlags() == value.getFlags())
        {
            this.lengthAndFlags = (lengthAndFlags & 0x00000000ffffffffL) + (value.length() & 0x00000000ffffffffL);
            return true;
        }
        return false;
    }
}
