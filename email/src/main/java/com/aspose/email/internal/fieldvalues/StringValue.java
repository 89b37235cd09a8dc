/*
 * Holds one string field value and decides where it is stored. Its data size is the encoded bytes
 * plus one terminating zero. When that exceeds 4 bytes, writeExtraData writes the bytes apart and
 * writeValueOrOffset writes their position into the value field; otherwise writeValueOrOffset
 * writes the bytes inline, zero-filled to 4. readData mirrors this, seeking to the stored position
 * for long strings.
 */
package com.aspose.email.internal.fieldvalues;

import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.fields.FieldValue;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * String value written as encoded bytes followed by a terminating zero.
 */
public final class StringValue extends FieldValue {
    private String value;

    public StringValue(int pT) {
        super(pT);
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public long getDataSize() {
        // Starts at 1 for the terminator. A value encoding to 3 bytes gives 4 and stays inline;
        // one encoding to 5 bytes gives 6 and is written apart. A null value still counts as 1.
        long stringLen = 1;
        if (this.value != null) {
            stringLen = Converter2.castToInt64(Converter2.castToInt64(stringLen, 10) +
                    Converter2.castToInt64(Converter2.castToInt64(Encoding
                            .getEncodingByName(StringDecoder.decode(""))
                            .getByteCount(this.value), 9), 10), 10);
        }

        return stringLen;
    }

    @Override
    public int getTypeCode() {
        return 2;
    }

    @Override
    public long getExtraDataSize() {
        long length = this.getDataSize();
        if (Converter2.castToInt64(length, 10) <= 4) {
            length = 0;
        }

        return length;
    }

    @Override
    public Object getRawValue() {
        return this.value;
    }

    @Override
    public void setRawValue(Object value) {
        if (!(value == null || Converter2.isInstanceOf(value, String.class))) {
            throw new ArgumentException(MessageDecoder.decode(""));
        }
        this.value = Converter2.castTo(value, String.class);
    }

    @Override
    protected void readData(BinaryArrayStream binaryStream, long length) {
        // strings longer than 4 bytes are stored at an offset read from the
        // stream
        byte[] str;
        // length is the value count from the directory entry, which includes the terminator, so it
        // is held against the same 4-byte limit as getDataSize.
        if (Converter2.castToInt64(length, 10) > 4) {
            binaryStream.seek(
                    Converter2.castToUInt32(Long.valueOf(binaryStream.readInt64()), 10), 0);
            str = binaryStream.readBytes(length);
        } else {
            str = new byte[4];
            binaryStream.read(str);
        }

        if (str != null) {
            // Decodes length - 1 bytes to drop the terminator. With length 0, len is -1 and the
            // previous value is kept.
            int len = Converter2.castToInt32(Long.valueOf(length), 10) - 1;
            if (len >= 0) {
                // there is null at the end, "- 1" does the trick
                this.value = Encoding.getEncodingByName(StringDecoder.decode(""))
                        .getString(str, 0, len);
            }
        }
    }

    @Override
    public long writeExtraData(BinaryArrayStream binaryStream) {
        if (binaryStream == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        }

        long stringLen = 0;
        // Inline strings are written by writeValueOrOffset instead, so here nothing is written and
        // 0 is returned.
        if (Converter2.castToInt64(this.getDataSize(), 10) > 4) {
            stringLen = this.writeStringBytes(binaryStream);
        }

        return stringLen;
    }

    @Override
    protected void writeValueOrOffset(BinaryArrayStream binaryStream, long position) {
        if (Converter2.castToInt64(this.getDataSize(), 10) > 4) {
            binaryStream.writeInt64(position);
        } else {
            this.writeStringBytes(binaryStream);
        }
    }

    @Override
    protected FieldValue createInstance() {
        return new StringValue(this.getTagId());
    }

    @Override
    protected void copyTo(FieldValue target) {
        ((StringValue) target).value = this.value;

        super.copyTo(target);
    }

    private long writeStringBytes(BinaryArrayStream binaryStream) {
        long stringSize = 0;
        if (this.value != null) {
            byte[] bytes = Encoding.getEncodingByName(StringDecoder.decode(""))
                    .encode(this.value);
            binaryStream.write(bytes);

            // At least one zero always terminates the string, and short strings are filled out to
            // 4 bytes: 2 encoded bytes get 2 zeros, 5 encoded bytes get 1.
            int zeroFillSize = MathHelper.max(1, 4 - bytes.length);
            binaryStream.write(new byte[zeroFillSize]);

            stringSize = Converter2.castToInt64(Converter2.castToInt64(Converter2.castToInt64(bytes.length, 9), 10) +
                    Converter2.castToInt64(Converter2.castToInt64(zeroFillSize, 9), 10), 10);
        } else {
            // A null value fills the whole inline field with zeros.
            binaryStream.write(new byte[4]);
            stringSize = 4;
        }

        return stringSize;
    }
}
