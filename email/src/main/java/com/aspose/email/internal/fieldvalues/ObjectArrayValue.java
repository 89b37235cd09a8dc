/*
 * Holds an array of LongPair items as a field value that is always written to and read from the
 * extra-data area of a BinaryArrayStream. writeExtraData writes the pairs through writeLongPairs
 * and returns the byte count at 8 bytes per pair. readData always follows a 64-bit offset before
 * reading length pairs. copyTo gives the target a new array that shares the same LongPair objects.
 */
package com.aspose.email.internal.fieldvalues;

import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.fields.FieldValue;
import com.aspose.email.internal.pairs.LongPair;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class ObjectArrayValue extends ArrayFieldValue {
    private LongPair[] items;

    /**
     * Returns the stored array itself rather than a copy, so edits to it change this value.
     */
    public LongPair[] getItems() {
        return this.items;
    }

    public void setItems(LongPair[] value) {
        this.items = value;
    }

    public ObjectArrayValue(int pT) {
        super(pT);
    }

    @Override
    public Array getValues() {
        return Array.boxing(this.items);
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public int getTypeCode() {
        return 5;
    }

    @Override
    public Object getRawValue() {
        return this.items;
    }

    @Override
    public void setRawValue(Object value) {
        // Null is allowed and clears the items; any value that is not a LongPair[] throws
        // ArgumentException.
        if (value != null && !Converter2.isInstanceOf(value, LongPair[].class)) {
            throw new ArgumentException(StringDecoder.decode(""));
        }
        this.items = Converter2.castTo(value, LongPair[].class);
    }

    @Override
    public long writeExtraData(BinaryArrayStream binaryStream) {
        if (binaryStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(""));
        }

        LongPair[] obj = this.items;
        // A null or empty array is written as a single LongPair(0, 0) placeholder, so null still
        // writes one pair and returns 8.
        if (this.items == null || this.items.length == 0) {
            obj = new LongPair[] { new LongPair(0, 0) };
        }

        binaryStream.writeLongPairs(obj);

        // The size is the pair count times 8, so two pairs give 16.
        long arraySize = Converter2.castToInt64(Converter2.castToInt64(Converter2.castToInt64(obj.length, 9), 10) *
                8, 10);
        return arraySize;
    }

    @Override
    protected void readData(BinaryArrayStream binaryStream, long length) {
        // No inline case exists: the current position always holds a 64-bit offset, which is read
        // and sought to before length pairs are read.
        binaryStream.seek(
                Converter2.castToUInt32(Long.valueOf(binaryStream.readInt64()), 10), 0);
        this.items = binaryStream.readLongPairs(length);
    }

    @Override
    protected FieldValue createInstance() {
        return new ObjectArrayValue(this.getTagId());
    }

    @Override
    protected void copyTo(FieldValue target) {
        ((ObjectArrayValue) target).items = copyItems(this.items);

        super.copyTo(target);
    }

    @Override
    protected void writeInlineData(BinaryArrayStream binaryStream) {
        throw new NotImplementedException(StringDecoder.decode(""));
    }

    // shallow copy: the new array shares the element objects with the source
    private static LongPair[] copyItems(LongPair[] collection) {
        // A null source stays null, so a copy of an unset value is also unset.
        LongPair[] resultArray = null;
        if (collection != null) {
            resultArray = new LongPair[collection.length];
            // The index is a long cast to int for each access, and the loop stops at
            // collection.length, so an empty source gives an empty array.
            for (long i = 0; Converter2.castToInt64(i, 10) < collection.length; i++) {
                resultArray[(int) i] = collection[(int) i];
            }
        }

        return resultArray;
    }
}
