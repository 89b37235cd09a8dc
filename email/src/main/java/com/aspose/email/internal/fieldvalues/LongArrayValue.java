/*
 * Holds an array of long values as a field value, with the same inline-or-extra split as the int
 * and float arrays. A single element is read in place, while larger arrays are reached through a
 * 64-bit offset stored at the current position. writeExtraData writes only arrays of two or more
 * elements through writeInt64s, and writeInlineData writes the array followed by zero padding.
 * getLongs and setLongs give typed access to the same field that getRawValue and setRawValue
 * expose as an Object.
 */
package com.aspose.email.internal.fieldvalues;

import com.aspose.email.internal.arrayutil.ArrayCopier;
import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.fields.FieldValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class LongArrayValue extends ArrayFieldValue {
    private long[] longs;

    /**
     * Returns the stored reference itself, so changes to the returned array change this value.
     */
    public long[] getLongs() {
        return this.longs;
    }

    public void setLongs(long[] value) {
        // Assigns the reference directly, without the type check that setRawValue makes.
        this.longs = value;
    }

    public LongArrayValue(int pT) {
        super(pT);
    }

    @Override
    public Array getValues() {
        return Array.boxing(this.longs);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public int getTypeCode() {
        return 4;
    }

    @Override
    public Object getRawValue() {
        return this.longs;
    }

    @Override
    public void setRawValue(Object value) {
        // Null clears the array; any object that is not a long[] throws ArgumentException.
        if (value != null && !Converter2.isInstanceOf(value, long[].class)) {
            throw new ArgumentException(StringDecoder.decode(""));
        }
        this.longs = Converter2.castTo(value, long[].class);
    }

    @Override
    public long writeExtraData(BinaryArrayStream binaryStream) {
        if (binaryStream == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        }

        long arraySize = 0;
        // Null, empty and single-element arrays are skipped here and return 0, leaving them to
        // writeInlineData.
        if (this.longs != null && this.longs.length > 1) {
            binaryStream.writeInt64s(this.longs);

            arraySize = Converter2.castToInt64(Converter2.castToInt64(Converter2.castToInt64(this.longs.length, 9), 10) *
                    4, 10);
        }

        return arraySize;
    }

    @Override
    protected void readData(BinaryArrayStream binaryStream, long length) {
        // When exactly one element is requested, it is read from the current position; otherwise a
        // 64-bit offset is read first and the stream seeks there before reading length elements.
        if (Converter2.castToInt64(Long.valueOf(length), 10) == 1) {
            this.longs = binaryStream.readInt64s(1);
        } else {
            binaryStream.seek(
                    Converter2.castToUInt32(Long.valueOf(binaryStream.readInt64()), 10), 0);
            this.longs = binaryStream.readInt64s(length);
        }
    }

    @Override
    protected FieldValue createInstance() {
        return new LongArrayValue(this.getTagId());
    }

    @Override
    protected void copyTo(FieldValue target) {
        ((LongArrayValue) target).longs = ArrayCopier.copyOf(this.longs);

        super.copyTo(target);
    }

    @Override
    protected void writeInlineData(BinaryArrayStream binaryStream) {
        binaryStream.writeInt64s(this.longs);
        binaryStream.write(new byte[4 - this.longs.length * 4]);
    }
}
