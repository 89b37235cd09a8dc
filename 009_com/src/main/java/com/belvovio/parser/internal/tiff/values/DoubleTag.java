/*
 * Holds an array of doubles for field type 12 with 8-byte components. Since any non-empty value
 * exceeds four bytes, it is never stored inline: readData always follows the offset, and writeData
 * writes the array separately.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.buffers.ArrayCopier;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.shared.imaging.tools.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class DoubleTag extends ArrayTag {

    private double[] value;

    public DoubleTag(int id) {
        super(id);
    }

    @Override
    public NetArray getDataArray() {
        return NetArray.wrap(this.value);
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public long getComponentSize() {
        return 8;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setValue(Object o) {
        if (o == null || TypeHelper.isOfType(o, double[].class)) {
            this.value = TypeHelper.castAs(o, double[].class);
            return;
        }
        throw new ArgumentException2("Only double array is supported.");
    }

    @Override
    public long writeData(ByteWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        }
        double[] dArr = this.value;
        // A null or empty value is still written as one 0.0, so the separate area always holds at
        // least 8 bytes and the method returns 8.
        if (this.value == null || this.value.length == 0) {
            dArr = new double[]{0.0d};
        }
        dataStream.writeDoubles(dArr);
        // The returned byte count is the number of elements times 8, so three doubles give 24.
        return TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Long.valueOf(TypeHelper.castToUInt32(Integer.valueOf(dArr.length),
                9)), 10) * 8L), 10);
    }

    @Override
    protected void writeArray(ByteWriter dataStream) {
        // Reached only when ArrayTag computes a zero byte count, which for 8-byte components
        // happens only with no elements.
        throw new NotImplementedException2("The tag value cannot fit 4 bytes.");
    }

    @Override
    protected void readData(ByteWriter dataStream, long byteCount) {
        // Doubles never fit the four-byte field, so the field is always read as an unsigned offset
        // before seeking.
        dataStream.seek(dataStream.readInt() & 4294967295L, 0);
        this.value = dataStream.readDoubles(byteCount);
    }

    @Override
    protected ExifEntry copy() {
        // Returns an empty copy with the same id; copyTo fills in the value afterwards.
        return new DoubleTag(getId());
    }

    @Override
    protected void copyTo(ExifEntry destination) {
        ((DoubleTag) destination).value = ArrayCopier.cloneDoubles(this.value);
        super.copyTo(destination);
    }
}
