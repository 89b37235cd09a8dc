/*
 * Holds a byte-array field value and moves it to and from a BinaryArrayStream, choosing by length
 * between a 4-byte inline slot and a separate extra-data area. Arrays of at most 4 bytes go
 * through writeInlineData, and longer ones through writeExtraData, which returns how many bytes it
 * wrote. readData mirrors the same split when loading. createInstance builds an empty value with
 * the same tag id, and copyTo fills a target's array before handing it on to the superclass copy.
 */
package com.aspose.email.internal.fieldvalues;

import com.aspose.email.internal.arrayutil.ArrayCopier;
import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.fields.FieldValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ByteArrayValue extends ArrayFieldValue {
    private byte[] bytes;

    public ByteArrayValue(int pT) {
        super(pT);
    }

    /**
     * Stores the given reference as is, with no type or length check, unlike setRawValue.
     */
    public void setBytes(byte[] value) {
        this.bytes = value;
    }

    @Override
    public Array getValues() {
        return Array.boxing(this.bytes);
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public int getTypeCode() {
        return 1;
    }

    @Override
    public Object getRawValue() {
        return this.bytes;
    }

    @Override
    public void setRawValue(Object value) {
        // Null is accepted and clears the value; any object that is not a byte[] is rejected with
        // ArgumentException before the field changes.
        if (value != null && !Converter2.isInstanceOf(value, byte[].class)) {
            throw new ArgumentException(StringDecoder.decode(""));
        }
        this.bytes = Converter2.castTo(value, byte[].class);
    }

    @Override
    public long writeExtraData(BinaryArrayStream binaryStream) {
        if (binaryStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(""));
        }

        long byteLen = 0;
        // Writes nothing and returns 0 for null or for arrays of 4 bytes or fewer, because those
        // fit the inline slot; a 10-byte array writes 10 bytes and returns 10.
        if (this.bytes != null && this.bytes.length > 4) {
            binaryStream.write(this.bytes);
            byteLen = Converter2.castToInt64(this.bytes.length, 9);
        }

        return byteLen;
    }

    @Override
    protected void readData(BinaryArrayStream binaryStream, long length) {
        // A length of 3 reads 3 bytes from the current position, while a length of 20 first reads
        // a 64-bit offset, seeks to it, then reads 20 bytes there.
        if (Converter2.castToInt64(length, 10) <= 4) {
            this.bytes = new byte[(int)Converter2.castToInt64(length, 10)];
            binaryStream.read(this.bytes);
        } else {
            binaryStream.seek(
                    Converter2.castToUInt32(Long.valueOf(binaryStream.readInt64()), 10), 0);
            this.bytes = binaryStream.readBytes(length);
        }
    }

    @Override
    protected FieldValue createInstance() {
        return new ByteArrayValue(this.getTagId());
    }

    @Override
    protected void copyTo(FieldValue target) {
        ((ByteArrayValue) target).bytes = ArrayCopier.copyOf(this.bytes);

        super.copyTo(target);
    }

    @Override
    protected void writeInlineData(BinaryArrayStream binaryStream) {
        binaryStream.write(this.bytes);
        // Pads with zeros so the inline slot is always 4 bytes long, e.g. a 3-byte array adds 1
        // zero byte; bytes must be non-null and at most 4 long here.
        binaryStream.write(new byte[4 - this.bytes.length]);
    }
}
