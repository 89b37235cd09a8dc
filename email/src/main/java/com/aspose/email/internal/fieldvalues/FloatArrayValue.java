/*
 * Holds an array of floats as a field value, stored inline when it holds a single element and in
 * the extra-data area otherwise. writeExtraData writes only arrays of two or more floats and
 * reports 4 bytes per element. readData reads one float in place when asked for exactly one, and
 * otherwise follows a 64-bit offset to read the rest. writeInlineData writes the floats and
 * zero-pads the 4-byte slot.
 */
package com.aspose.email.internal.fieldvalues;

import com.aspose.email.internal.arrayutil.ArrayCopier;
import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.fields.FieldValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class FloatArrayValue extends ArrayFieldValue {
    private float[] floats;

    public FloatArrayValue(int pT) {
        super(pT);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public Array getValues() {
        return Array.boxing(this.floats);
    }

    @Override
    public int getTypeCode() {
        return 11;
    }

    @Override
    public Object getRawValue() {
        return this.floats;
    }

    @Override
    public void setRawValue(Object value) {
        // Null clears the array; any value that is not a float[] throws ArgumentException.
        if (value != null && !Converter2.isInstanceOf(value, float[].class)) {
            throw new ArgumentException(StringDecoder.decode(""));
        }
        this.floats = Converter2.castTo(value, float[].class);
    }

    @Override
    public long writeExtraData(BinaryArrayStream binaryStream) {
        if (binaryStream == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        }

        long arraySize = 0;
        // Null, empty and one-element arrays write nothing here and return 0; three floats write
        // 12 bytes and return 12.
        if (this.floats != null && this.floats.length > 1) {
            binaryStream.writeFloats(this.floats);

            arraySize = Converter2.castToInt64(Converter2.castToInt64(Converter2.castToInt64(this.floats.length, 9), 10) *
                    4, 10);
        }

        return arraySize;
    }

    @Override
    protected void readData(BinaryArrayStream binaryStream, long length) {
        // A length of exactly 1 reads one float from the current position; any other length reads
        // a 64-bit offset, seeks to it and reads length floats.
        if (Converter2.castToInt64(Long.valueOf(length), 10) == 1) {
            this.floats = binaryStream.readFloats(1);
        } else {
            binaryStream.seek(
                    Converter2.castToUInt32(Long.valueOf(binaryStream.readInt64()), 10), 0);
            this.floats = binaryStream.readFloats(length);
        }
    }

    @Override
    protected FieldValue createInstance() {
        return new FloatArrayValue(this.getTagId());
    }

    @Override
    protected void copyTo(FieldValue target) {
        ((FloatArrayValue) target).floats = ArrayCopier.copyOf(this.floats);

        super.copyTo(target);
    }

    @Override
    protected void writeInlineData(BinaryArrayStream binaryStream) {
        binaryStream.writeFloats(this.floats);
        // One float fills the 4-byte slot, so no padding is added, while an empty array writes 4
        // zero bytes; floats must be non-null with at most one element.
        binaryStream.write(new byte[4 - this.floats.length * 4]);
    }
}
