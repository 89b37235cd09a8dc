/*
 * Holds a Latin1 string for field type 2 and serializes it with a terminating zero byte. getSize
 * counts the encoded bytes plus that terminator. When the total is four or fewer, writeValue puts
 * the string inline. Otherwise writeData writes it elsewhere and writeValue stores the offset.
 * writeData and writeValue both test getSize above 4, so a string is written inline or out of
 * line, never both.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.io.ByteWriter;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class StringTag extends ExifEntry {

    private String value;

    public StringTag(int id) {
        super(id);
    }

    public String getString() {
        return this.value;
    }

    @Override
    public long getSize() {
        // The size starts at 1 for the terminator, so a null string reports 1. "abc" gives 3+1=4
        // and is inline, while "abcd" gives 5 and is not.
        long size = 1L;
        if (this.value != null) {
            size = TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Long.valueOf(size), 10)
                    + TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Integer.valueOf(EncodingProvider.getEncoding("Latin1")
                    .getByteCount(this.value)), 9)), 10)), 10);
        }
        return size;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public long getByteCount() {
        long size = getSize();
        // Uses the same four-byte rule as ArrayTag: a size that fits the value field needs no
        // separate bytes.
        if (TypeHelper.castToUInt32(Long.valueOf(size), 10) <= 4L) {
            size = 0L;
        }
        return size;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setValue(Object o) {
        if (o == null || TypeHelper.isOfType(o, String.class)) {
            this.value = TypeHelper.castAs(o, String.class);
            return;
        }
        throw new ArgumentException2("Only string is supported.");
    }

    @Override
    protected void readData(ByteWriter dataStream, long byteCount) {
        byte[] bArr;
        if (TypeHelper.castToUInt32(Long.valueOf(byteCount), 10) > 4L) {
            // Values longer than four bytes are stored at an offset.
            dataStream.seek(dataStream.readInt() & 4294967295L, 0);
            bArr = dataStream.readBytes(byteCount);
        } else {
            // A short value is read as the whole four-byte field whatever the count, so the stream
            // always moves past the field.
            bArr = new byte[4];
            dataStream.read(bArr);
        }
        if (bArr != null) {
            // Drops the terminator from the count, so a count of 4 for "abc" decodes 3 characters.
            // A count of 0 gives -1, and the value is then left unchanged.
            int length = TypeHelper.castToInt32(byteCount, 10) - 1;
            if (length >= 0) {
                this.value = EncodingProvider.getEncoding("Latin1").getString(bArr, 0, length);
            }
        }
    }

    @Override
    public long writeData(ByteWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        }
        long written = 0L;
        // A string that fits the field was already written inline by writeValue, so 0 is returned
        // here.
        if (TypeHelper.castToUInt32(Long.valueOf(getSize()), 10) > 4L) {
            written = writeString(dataStream);
        }
        return written;
    }

    @Override
    protected void writeValue(ByteWriter dataStream, long length) {
        // The same size test as writeData keeps the two paths consistent: a long string gets its
        // offset here, and a short one is written directly.
        if (TypeHelper.castToUInt32(Long.valueOf(getSize()), 10) > 4L) {
            dataStream.writeUInt(length);
        } else {
            writeString(dataStream);
        }
    }

    @Override
    protected ExifEntry copy() {
        return new StringTag(getId());
    }

    /**
     * Strings are immutable, so the copy can share this reference.
     */
    @Override
    protected void copyTo(ExifEntry destination) {
        ((StringTag) destination).value = this.value;
        super.copyTo(destination);
    }

    private long writeString(ByteWriter dataStream) {
        long written;
        if (this.value != null) {
            byte[] bytes = EncodingProvider.getEncoding("Latin1").getBytes(this.value);
            dataStream.writeBytes(bytes);
            // Always writes at least one zero byte as the terminator, and pads short strings to
            // four bytes. "ab" writes 2+2=4 bytes, while "abcdef" writes 6+1=7, which matches
            // getSize.
            int max = MathHelper.max(1, 4 - bytes.length);
            dataStream.writeBytes(new byte[max]);
            written = TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Integer.valueOf(bytes.length),
                    9)), 10)
                    + TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Integer.valueOf(max),
                    9)), 10)), 10);
        } else {
            // A null string fills the value field with four zero bytes. writeData never gets here
            // for null, because getSize is then 1.
            dataStream.writeBytes(new byte[4]);
            written = 4L;
        }
        return written;
    }
}
