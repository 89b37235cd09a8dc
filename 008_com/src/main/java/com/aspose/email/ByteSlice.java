package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSlice
{
    static ByteSlice copy(ByteSlice slice)
    {
        return new ByteSlice(slice, slice.offset, slice.getLength(), slice.getFlags());
    }

    static final byte[] EMPTY_BYTES = new byte[0];
    private static final ByteSlice EMPTY = new ByteSlice(EMPTY_BYTES);

    /**
     * Allows to omit empty validation checks.
     */
    ByteSlice()
    {
    }

    /**
     * Creates a {@link ByteSlice} from a complete byte array.
     * @param data the bytes to wrap; must not be null.
     */
    ByteSlice(byte[] data)
    {
        this(data, 0, data.length);
    }

    /**
     * Creates a {@link ByteSlice} due a valid data, offset, length.
     * @param data the bytes to wrap.
     * @param offset where this segment starts in the array.
     * @param length how many bytes are in the segment.
     */
    ByteSlice(byte[] data, int offset, int length)
    {
        this(data, offset, length | 0xf0000000, true);
    }


    ByteSlice(byte[] data, int offset, int length, long flags)
    {
        this(data, offset, length | flags & 0xffffffffL, true);
    }

    ByteSlice(String data)
    {
        this(ByteConverter.toBytes(data), 0, data.length());
    }

    /**
     * Does not validate anything.
     * @param data the bytes to wrap
     * @param offset where this segment starts in the array.
     * @param length how many bytes are in the segment.
     * @param flags it can be any value.
     */
    ByteSlice(ByteSlice data, int offset, int length, long flags)
    {
        this(data.data, offset, length | flags & 0xffffffffL, false);
    }

    /**
     * Does not validate anything.
     * @param data the bytes to wrap
     * @param offset where this segment starts in the array.
     * @param length how many bytes are in the segment.
     */
    ByteSlice(byte[] data, int offset, long length)
    {
        this(data, offset, length, false);
    }

    private ByteSlice(byte[] data, int offset, long length, boolean validation)
    {
        if (validation && data == null)
        {
            throw new ArgumentNullException(StringExtensions.newString(new byte[] {}));
        }

        if (validation && data.length > 0x0fffFFffL/*268435455*/)
        {
            throw new MimeException();
        }

        this.data = data;
        this.offset = offset;
        this.packed = length;
    }


    final int getLength()
    {
        return (int)(this.packed & 0xffffffffL) & 0x0fffffff;
    }

    final int getOffset()
    {
        return this.offset;
    }

    final byte[] getData()
    {
        return this.data;
    }

    final long getFlags()
    {
        return (this.packed & 0xffffffffL) & 0xf0000000L;
    }

    final byte byteAt(int position)
    {
        return this.data[this.offset + position];
    }

    final long getRaw()
    {
        return this.packed;
    }

    @Override
    public String toString()
    {
        return this.data != null
            ? EncodingProvider.getDefaultEncoding().getString(this.data, offset, getLength())
            : "";
    }

    final byte[] writeTo(Cursor2 cursor)
    {
        cursor.setOffset(offset);
        cursor.setLength(getLength());
        return data;
    }

    static final byte[] ENCODED_B = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_C = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_D = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] DOUBLE_DASH = ByteConverter.toBytes("--");

    static final byte[] ENCODED_F = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_G = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] EMPTY_STRING = ByteConverter.toBytes("");

    static final byte[] COLON = ByteConverter.toBytes(":");

    static final byte[] COMMA = ByteConverter.toBytes(",");

    static final byte[] SEMICOLON = ByteConverter.toBytes(";");

    static final byte[] SPACE = ByteConverter.toBytes(" ");

    static final byte[] LESS_THAN = ByteConverter.toBytes("<");

    static final byte[] GREATER_THAN = ByteConverter.toBytes(">");

    static final byte[] QUOTE = ByteConverter.toBytes("\"");

    static final byte[] TAB = ByteConverter.toBytes("\t");

    static final byte[] BACKSLASH = ByteConverter.toBytes("\\");

    static final byte[] STAR = ByteConverter.toBytes("*");

    static final byte[] EQUALS = ByteConverter.toBytes("=");

    static final byte[] ENCODED_T = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_U = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_V = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_W = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_X = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_Y = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_Z = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_UPPER_A = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_UPPER_B = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_UPPER_C = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_UPPER_D = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_UPPER_E = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] ENCODED_UPPER_F = ByteConverter.toBytes(StringExtensions.newString(new byte[] {}));

    static final byte[] DIGIT_ONE = { (byte)'1' };

    /**
     * Appends a byte slice to the current one.
     * @param value the slice to append; must have same flags and exactly adjacent offsets.
     * @return {@code true} if the append succeeded; {@code false} otherwise.
     */
    final boolean append(ByteSlice value)
    {
        boolean result = false;

        if (this.data == value.data && this.offset + this.getLength() == value.offset
            && this.getFlags() == value.getFlags())
        {
            this.packed = (this.packed & 0xffffffffL) + (value.getLength() & 0xffffffffL);
            result = true;
        }

        return result;
    }

    private byte[] data;
    private int offset;
    private long packed;
}
