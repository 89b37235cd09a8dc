/*
 * Holds a text tag value encoded as Latin1 with a null terminator. getCount counts the encoded
 * bytes plus one, and getDataLength turns that into the out-of-line byte count, which is zero up
 * to 4. writeData and readValues both branch on the same count > 4 test. Above it, the entry holds
 * prevCount as an offset and readValues writes the text into the data stream. Otherwise writeData
 * writes the padded text inline and readValues writes nothing.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public final class AsciiTagValue extends TiffTagValue {
    private String value;
    public String getTypedValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Byte count of the Latin1 text plus the null terminator.
    @Override
    public long getCount() {
        // Starts at 1 for the terminator, so a null value counts 1 and "abc" counts 4, which still
        // fits inline.
        long count = 1;
        if (value != null) {
            count = (count & 0xffffffffL) + (CodePageEncoding.getEncodingByName("Latin1").getByteCount(value) & 0xffffffffL);
        }

        return count;
    }


    @Override
    public int getType() {
        return 2;
    }

    @Override
    public long getDataLength() {
        long count = getCount();
        if ((count & 0xffffffffL) <= 4L) {
            count = 0;
        }

        return count;
    }


    @Override
    public Object getValue() {
        return value;
    }
    @Override
    public void setValue(Object value) {
        // Null passes the type check and clears the value.
        if (value != null) {
            if (!ValueConverter.isInstanceOf(value, String.class)) {
                throw new ArgumentException("Only string is supported.");
            }
        }

        this.value = ValueConverter.cast(value, String.class);
    }

    public AsciiTagValue(int tagId) {
        super(tagId);
    }

    // Values longer than 4 bytes are stored at an offset, shorter ones inline.
    @Override
    protected void readData(BinaryStream stream, long length) {
        byte[] bytes;
        if ((length & 0xffffffffL) > 4L) {
            stream.seek((stream.readLong() & 0xffffffffL), 0);
            bytes = stream.readBytes(length);
        } else {
            bytes = new byte[4];
            stream.readBuffer(bytes);
        }

        // Drops the terminator from the decoded length and clamps it to the buffer: length 4 with
        // a 4-byte buffer decodes 3 characters, and length 0 decodes none rather than -1.
        int textLength = (int) Math.min(Math.max((length & 0xffffffffL) - 1L, 0L), (long) bytes.length);
        value = CodePageEncoding.getEncodingByName("Latin1").getString(bytes, 0, textLength);
    }

    @Override
    public void readValues(BinaryStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        if ((getCount() & 0xffffffffL) > 4L) {
            writeOutOfLine(dataStream);
        }
    }

    @Override
    protected void writeData(BinaryStream stream, long prevCount) {
        if ((getCount() & 0xffffffffL) > 4L) {
            stream.writeLong(prevCount);
        } else {
            writeOutOfLine(stream);
        }
    }

    @Override
    protected TiffTagValue createInstance() {
        return new AsciiTagValue(getTagId());
    }

    @Override
    protected void copyTo(TiffTagValue dest) {
        ((AsciiTagValue)dest).value = this.value;
        super.copyTo(dest);
    }

    // Writes the text followed by padding to 4 bytes, with at least one null terminator.
    private void writeOutOfLine(BinaryStream stream) {
        if (this.value != null) {
            byte[] strData = CodePageEncoding.getEncodingByName("Latin1").getBytes(this.value);
            stream.writeBytes(strData);
            // Pads with max(1, 4 - n) zero bytes, so 3 bytes of text get one zero and 2 bytes get
            // two, while text of 4 or more bytes gets a single terminator.
            stream.writeBytes(new byte[MathHelper.max(1, 4 - ArrayUtil2.of(strData).length())]);
        } else {
            stream.writeBytes(new byte[4]);
        }
    }
}
