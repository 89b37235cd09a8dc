/*
 * Holds an array of 32-bit ints as a field value, stored inline when it has one element and in the
 * extra-data area otherwise. writeExtraData writes arrays of two or more ints and returns 4 bytes
 * per element. readData mirrors that split by reading a single int in place, or by seeking to a
 * 64-bit offset for longer arrays. The target of copyTo gets its array from ArrayCopier.duplicate
 * before the superclass copy runs.
 */
package com.aspose.email.internal.fieldvalues;

import com.aspose.email.internal.arrayutil.ArrayCopier;
import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.fields.FieldValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class IntArrayValue extends ArrayFieldValue {
    private int[] ints;

    public IntArrayValue(int pT) {
        super(pT);
    }

    @Override
    public Array getValues() {
        return Array.boxing(this.ints);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public int getTypeCode() {
        return 9;
    }

    @Override
    public Object getRawValue() {
        return this.ints;
    }

    @Override
    public void setRawValue(Object value) {
        // Null clears the array; a value that is not an int[] throws ArgumentException and leaves
        // the field unchanged.
        if (value != null && !Converter2.isInstanceOf(value, int[].class)) {
            throw new ArgumentException(MessageDecoder.decode(""));
        }
        this.ints = Converter2.castTo(value, int[].class);
    }

    @Override
    public long writeExtraData(BinaryArrayStream binaryStream) {
        if (binaryStream == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        }

        long arraySize = 0;
        // Arrays with fewer than two elements, or null, return 0 because writeInlineData carries
        // them; five ints write 20 bytes and return 20.
        if (this.ints != null && this.ints.length > 1) {
            binaryStream.writeInt32s(this.ints);

            arraySize = Converter2.castToInt64(Converter2.castToInt64(Converter2.castToInt64(this.ints.length, 9), 10) *
                    4, 10);
        }

        return arraySize;
    }

    @Override
    protected void readData(BinaryArrayStream binaryStream, long length) {
        // Length 1 reads a single int from the current position; any other length first reads a
        // 64-bit offset and seeks there, then reads length ints.
        if (Converter2.castToInt64(Long.valueOf(length), 10) == 1) {
            this.ints = binaryStream.readInt32s(1);
        } else {
            binaryStream.seek(
                    Converter2.castToUInt32(Long.valueOf(binaryStream.readInt64()), 10), 0);
            this.ints = binaryStream.readInt32s(length);
        }
    }

    @Override
    protected FieldValue createInstance() {
        return new IntArrayValue(this.getTagId());
    }

    @Override
    protected void copyTo(FieldValue target) {
        ((IntArrayValue) target).ints = ArrayCopier.duplicate(this.ints);

        super.copyTo(target);
    }

    @Override
    protected void writeInlineData(BinaryArrayStream binaryStream) {
        binaryStream.writeInt32s(this.ints);
        // A single int exactly fills the 4-byte slot and adds no padding; an empty array writes 4
        // zero bytes, and ints must be non-null with at most one element.
        binaryStream.write(new byte[4 - this.ints.length * 4]);
    }
}
