/*
 * Holds a raw byte array for field type 1. Arrays of up to four bytes sit inline in the value
 * field. Longer ones are written separately by writeData and referenced by offset through
 * ArrayTag.writeValue.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.buffers.ArrayCopier;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class ByteTag extends ArrayTag {

    /**
     * Null until set or read. getValue and the inline writers use this exact array.
     */
    private byte[] value;

    public ByteTag(int id) {
        super(id);
    }

    public void setBytes(byte[] value) {
        this.value = value;
    }

    @Override
    public NetArray getDataArray() {
        return NetArray.wrap(this.value);
    }

    @Override
    public long getComponentSize() {
        return 1;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setValue(Object o) {
        // A null argument is accepted and clears the value; any other type besides byte[] is
        // rejected.
        if (o == null || TypeHelper.isOfType(o, byte[].class)) {
            this.value = TypeHelper.castAs(o, byte[].class);
            return;
        }
        throw new ArgumentException2("Only byte array is supported.");
    }

    @Override
    public long writeData(ByteWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        } else if (this.value == null || this.value.length <= 4) {
            return 0;
        } else {
            dataStream.writeBytes(this.value);
            return TypeHelper.castToUInt32(Integer.valueOf(this.value.length), 9);
        }
    }

    @Override
    protected void writeArray(ByteWriter dataStream) {
        dataStream.writeBytes(this.value);
        // Pads the inline value to four bytes, so 3 bytes get 1 zero byte. This path runs only
        // when the byte count is zero, so 4 minus the length is not negative.
        dataStream.writeBytes(new byte[(4 - this.value.length)]);
    }

    @Override
    protected void readData(ByteWriter dataStream, long byteCount) {
        // A count of four or fewer is read straight from the value field.
        if (TypeHelper.castToUInt32(Long.valueOf(byteCount), 10) <= 4L) {
            this.value = new byte[(int) TypeHelper.castToUInt32(Long.valueOf(byteCount), 10)];
            dataStream.read(this.value);
            return;
        }
        // Otherwise the field holds an offset. The mask turns the signed int into an unsigned
        // value, so 0xFFFFFFF0 seeks to 4294967280 rather than -16.
        dataStream.seek(dataStream.readInt() & 4294967295L, 0);
        this.value = dataStream.readBytes(byteCount);
    }

    @Override
    protected ExifEntry copy() {
        // copy() returns an empty tag with the same id. copyTo then fills in its value and defers
        // to the base class.
        return new ByteTag(getId());
    }

    @Override
    protected void copyTo(ExifEntry destination) {
        ((ByteTag) destination).value = ArrayCopier.cloneBytes(this.value);
        super.copyTo(destination);
    }
}
