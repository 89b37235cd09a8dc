/*
 * Holds an array of 4-byte floats for field type 11. A single float exactly fills the value field
 * and is written inline by writeArray. Two or more floats are written by writeData elsewhere, and
 * the field then holds their offset.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.buffers.ArrayCopier;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class FloatTag extends ArrayTag {

    private float[] value;

    public FloatTag(int id) {
        super(id);
    }

    @Override
    public long getComponentSize() {
        return 4;
    }

    @Override
    public NetArray getDataArray() {
        return NetArray.wrap(this.value);
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setValue(Object o) {
        if (o == null || TypeHelper.isOfType(o, float[].class)) {
            this.value = TypeHelper.castAs(o, float[].class);
            return;
        }
        throw new ArgumentException2("Only float array is supported.");
    }

    @Override
    public long writeData(ByteWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        } else if (this.value == null || this.value.length <= 1) {
            return 0;
        } else {
            dataStream.writeFloats(this.value);
            // Returns the element count times 4, so three floats give 12 bytes.
            return TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Integer.valueOf(this.value.length),
                    9)), 10) * 4L), 10);
        }
    }

    @Override
    protected void writeArray(ByteWriter dataStream) {
        dataStream.writeFloats(this.value);
        // The padding is 4 minus 4 times the length. One float needs no padding, and an empty
        // array writes four zero bytes.
        dataStream.writeBytes(new byte[(4 - (this.value.length * 4))]);
    }

    @Override
    protected void readData(ByteWriter dataStream, long byteCount) {
        // A count of 1 means the single float sits in the value field itself.
        if (TypeHelper.castToUInt32(Long.valueOf(byteCount), 10) == 1L) {
            this.value = dataStream.readFloatValues(1);
            return;
        }
        // For any other count, the field holds an unsigned offset to the floats.
        dataStream.seek(dataStream.readInt() & 4294967295L, 0);
        this.value = dataStream.readFloats(byteCount);
    }

    @Override
    protected ExifEntry copy() {
        // Returns an empty copy with the same id; copyTo fills in the value afterwards.
        return new FloatTag(getId());
    }

    @Override
    protected void copyTo(ExifEntry destination) {
        ((FloatTag) destination).value = ArrayCopier.cloneFloats(this.value);
        super.copyTo(destination);
    }
}
